package com.garrovo.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The outcome handed back to the merchant app as the Parcelable extra "Response": the gateway's
 * respCode ("00" approved), its channel and, when not approved, the reason.
 */
public final class My2c2pResponse implements Parcelable {

    private final String respCode, paymentChannel, failReason;

    My2c2pResponse(String respCode, String paymentChannel, String failReason) {
        this.respCode = respCode;
        this.paymentChannel = paymentChannel;
        this.failReason = failReason;
    }

    /** From a gateway reply, or from an SDK error code and message when there is no reply. */
    static My2c2pResponse of(String code, String message, JSONObject result) {
        return result == null || !result.has("respCode") ? new My2c2pResponse(code, "", message)
                : new My2c2pResponse(result.optString("respCode"), result.optString("paymentChannel"), result.optString("failReason"));
    }

    public String getRespCode() {
        return respCode;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getFailReason() {
        return failReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(respCode);
        dest.writeString(paymentChannel);
        dest.writeString(failReason);
    }

    public static final Creator<My2c2pResponse> CREATOR = new Creator<My2c2pResponse>() {
        @Override
        public My2c2pResponse createFromParcel(Parcel source) {
            return new My2c2pResponse(source.readString(), source.readString(), source.readString());
        }

        @Override
        public My2c2pResponse[] newArray(int size) {
            return new My2c2pResponse[size];
        }
    };
}
