package com.garrovo.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.my2c2psdk.model.SubMerchant;

import java.io.Serializable;
import java.util.List;

/**
 * One payment request as the merchant app fills it in: merchant and transaction, amount, card or
 * channel data, installment and recurring terms. It travels to My3DSActivity as the Parcelable
 * extra "My2c2pSDK". Text fields start empty and -1 marks an unset number.
 */
public final class My2c2pSDK implements Parcelable, Serializable, Cloneable {

    public enum PaymentChannel {
        CREDIT_CARD("CC"), ONE_TWO_THREE("123"), KBZ("KBZ"), MPU("MPU"), MASTER_PASS("MASTERPASS"),
        SAMSUNG_PAY("SAMSUNGPAY"), GCASH("GCASH");

        private final String channelName;

        PaymentChannel(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelName() {
            return channelName;
        }
    }

    /** NORMAL is an installment plan on a credit card, LOAN_CARD one on a bank's loan card. */
    public enum InstallmentType {
        NORMAL(""), LOAN_CARD("loanCard");

        private final String installmentTypeName;

        InstallmentType(String installmentTypeName) {
            this.installmentTypeName = installmentTypeName;
        }

        public String getInstallmentTypeName() {
            return installmentTypeName;
        }
    }

    /** OPEN_LOOP cards are the ones whose numbers pass the Luhn check. */
    public enum CardType { OPEN_LOOP }

    public String version = "", merchantID = "", subMerchantID = "", uniqueTransactionCode = "", desc = "",
            currencyCode = "", pan = "", cardExpireMonth = "", cardExpireYear = "", storedCardUniqueID = "",
            securityCode = "", panCountry = "", panBank = "", cardHolderName = "", cardHolderEmail = "",
            payCategoryID = "", userDefined1 = "", userDefined2 = "", userDefined3 = "", userDefined4 = "",
            userDefined5 = "", interestType = "", invoicePrefix = "", chargeNextDate = "", promotion = "",
            request3DS = "", hostedCardInfo = "", statementDescriptor = "", agentCode = "", channelCode = "",
            paymentExpiry = "", mobileNo = "", mobilePaymentData = "", productCode = "", samsungPayServiceId = "",
            samsungPayMerchantName = "", accountNo = "", cardPin = "", hashValue = "", secretKey = "",
            inquiryHashValue = "", privateKey = "", encryptedCardInfo = "";
    public double amount, recurringAmount, maxAccumulateAmt;
    public int installmentPeriod = -1, recurringInterval = -1, recurringCount = -1;
    public boolean productionMode, recurring, storeCard, ippTransaction, allowAccumulate, paymentUI,
            tokenizeWithoutAuthorization, enableStoreCard;
    public List<SubMerchant> subMerchantList;
    public PaymentChannel paymentChannel = PaymentChannel.CREDIT_CARD;
    public InstallmentType installmentType = InstallmentType.NORMAL;
    public CardType cardType = CardType.OPEN_LOOP;

    /** A field-by-field copy, or null for null. */
    public static My2c2pSDK copyOf(My2c2pSDK sdk) {
        try {
            return sdk == null ? null : (My2c2pSDK) sdk.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<My2c2pSDK> CREATOR = new Creator<My2c2pSDK>() {
        @Override
        public My2c2pSDK createFromParcel(Parcel source) {
            return (My2c2pSDK) source.readSerializable();
        }

        @Override
        public My2c2pSDK[] newArray(int size) {
            return new My2c2pSDK[size];
        }
    };
}
