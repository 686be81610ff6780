package com.garrovo.my2c2psdk.cores;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrovo.my2c2psdk.fragments.CounterFragment;
import com.garrovo.my2c2psdk.fragments.CreditCardFragment;
import com.garrovo.my2c2psdk.fragments.InstallmentFragment;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MerchantPaymentOption;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's screen. Started for a result with the extra "My2c2pSDK" (and, for installments,
 * "InstallmentType" and "CardType"), it fetches the merchant's details from the gateway, then runs
 * the payment for the request's channel: counter slip (ONE_TWO_THREE), installment card form
 * (ippTransaction) or a card payment with the card data in the request. It finishes with RESULT_OK
 * and the extra "Response" (My2c2pResponse), or RESULT_CANCELED when the user cancels.
 */
public class My3DSActivity extends FragmentActivity {

    private My2c2pSDK sdk;
    private MerchantInfo merchantInfo;
    private MerchantPaymentOption paymentOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = getIntent().getParcelableExtra("My2c2pSDK");
        if (sdk == null) {
            handleResult("201", "My2c2pSDK param is not set", null);
            return;
        }
        try {
            My2c2pConfig.initPK(this, sdk.privateKey);
        } catch (InvalidKeyException e) {
            handleResult(e.getCode(), e.getMessage(), null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("api_format", "json");
        params.put("merchant_details", "{\"merchantID\":" + JSONObject.quote(sdk.merchantID) + "}");
        My2c2pConfig config = My2c2pConfig.getInstance(this);
        getSupportLoaderManager().initLoader(0, null, new MerchantDetailsLoader(this, params,
                (sdk.productionMode ? config.baseUrlProd : config.baseUrl) + "/merchant"));
    }

    final void showPayment(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
        refreshPayment();
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public MerchantPaymentOption getMerchantPaymentOption() {
        return paymentOption;
    }

    /** Shows the channel's payment screen afresh. */
    public void refreshPayment() {
        Fragment fragment = sdk.paymentChannel == My2c2pSDK.PaymentChannel.ONE_TWO_THREE ? new CounterFragment()
                : sdk.ippTransaction ? new InstallmentFragment() : new CreditCardFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public void cancelPayment() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void closeFlow() {
        finish();
    }

    /** Ends the payment with its outcome: the gateway's reply, or an SDK code and message. */
    public void handleResult(String code, String message, JSONObject result) {
        setResult(RESULT_OK, new Intent().putExtra("Response", My2c2pResponse.of(code, message, result)));
        finish();
    }
}
