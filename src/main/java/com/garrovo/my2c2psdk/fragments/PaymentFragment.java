/*
 * Validates the payment parameters in a My2c2pSDK object, turns them into PaymentRequest or
 * PaymentInquiryReq XML, encrypts it and returns loader callbacks that post it to a URL picked
 * from My2c2pConfig by productionMode. The host must be a My3DSActivity: merchant data is read
 * from it in onCreate, and outcomes go back through its handleResult, closeFlow and
 * refreshPayment. The validators fill errorMessage, mResCode and computedHash, and buildPaymentXml
 * writes computedHash into the request, so validation has to run before any loader that builds
 * fresh XML. Activity results with request code 2 finish the flow, show a failure or start a
 * payment inquiry.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.loader.app.LoaderManager;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.common.Utilities;
import com.garrovo.my2c2psdk.connections.RequestEncryptor;
import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MerchantPaymentOption;
import com.garrovo.my2c2psdk.model.SubMerchant;
import com.garrovo.my2c2psdk.secure.ui.SecureEditText;
import com.garrovo.my2c2psdk.utils.CardUtils;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for the payment screens. onCreate, finishFlow and notifyActivity cast getActivity()
 * to My3DSActivity without a check, so the fragment can only be hosted by that activity and would
 * throw ClassCastException under any other.
 */
class PaymentFragment extends Fragment {
    /**
     * Static, so a single value is shared by every PaymentFragment in the process. onCreate resets
     * it to false, and ResultHandler asks the host to refresh the payment whenever it is true at
     * the moment a message is handled.
     */
    protected static boolean needsRefresh = false;

    /**
     * Parameters of the current payment, taken from the My2c2pSDK argument. Validation and XML
     * building change this object in place: desc may be shortened and storeCard forced to true for
     * recurring payments, so those changes carry over into later requests from this fragment.
     */
    protected My2c2pSDK m2C2PSDK;
    protected MerchantPaymentOption paymentOption;
    protected MerchantInfo merchantInfo;
    /**
     * Last server response kept by the fragment. onResume only inspects it when the payment
     * channel is ONE_TWO_THREE, and onDestroy clears it.
     */
    protected JSONObject responseJson;
    private ProgressDialog progressDialog;
    /**
     * Value written into the hashValue element of the payment request. It starts empty and is
     * filled by validatePaymentFields or validateInquiryFields, either from m2C2PSDK.hashValue or
     * computed with the secret key, so it stays empty when the version is below 8.0.
     */
    protected String computedHash = "";
    /**
     * Result code paired with errorMessage. The validators set it to an empty string while
     * checking, then to 99 if any check failed or to 501 if an exception escaped; other codes set
     * along the way, such as 03, are overwritten by that final step.
     */
    protected String mResCode = "";
    /**
     * Holds the first validation error found. Each validation step runs only while this is empty,
     * which is why onCreate sets it to an empty string before any validator is called. Nothing in
     * the validators clears it, so a message left from an earlier call also makes the next call
     * return false.
     */
    protected String errorMessage = null;

    /**
     * Handler bound to this fragment through a weak reference; messages sent to it dismiss the
     * progress dialog or trigger a payment refresh, as ResultHandler describes.
     */
    final ResultHandler uiHandler = new ResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation so that a refresh request left by an earlier fragment does not
        // fire for this one.
        needsRefresh = false;
        // Both values come from the host activity. A null merchantInfo selects the first branch of
        // onActivityResult.
        merchantInfo = ((My3DSActivity) getActivity()).getMerchantInfo();
        paymentOption = ((My3DSActivity) getActivity()).getMerchantPaymentOption();

        if (getArguments() != null) {
            // The fragment keeps the object returned by My2c2pSDK.copyOf rather than the
            // parcelable in the arguments, and all later code reads and writes only this field.
            m2C2PSDK = My2c2pSDK.copyOf((My2c2pSDK) getArguments().getParcelable("My2c2pSDK"));
        }

        // A missing parameter is reported to the host with code 201, but onCreate does not return
        // early, so the lines below still run and the progress dialog is still created.
        if (m2C2PSDK == null)
            notifyActivity("201", "My2c2pSDK param is not set", null);
        // An empty string, not null, marks "no error yet" for the validators, which test this
        // field with isEmpty.
        errorMessage = "";
        // Created once per fragment and reused by all three loader factories, which show it only
        // when it is not already showing.
        progressDialog = DialogUtils.getProgressDialog(getActivity());
    }

    /**
     * Drops the payment data and dismisses the dialog before the fragment goes away; a dialog
     * still showing when its activity is destroyed would leak its window.
     */
    @Override
    public void onDestroy() {
        m2C2PSDK = null;
        responseJson = null;
        computedHash = null;
        errorMessage = null;
        mResCode = null;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // ResultHandler checks progressDialog for null, so a message that arrives after this point
        // leaves the dialog alone.
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the user comes back to this screen after a ONE_TWO_THREE response whose respCode is
        // 1001 and which carries a non-empty openURL, the payment state is fetched again with an
        // inquiry. Any other response or channel leaves onResume with no extra work; for example,
        // respCode 1001 with an empty openURL starts no inquiry.
        if (responseJson != null && m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE)) {
            String respCode = responseJson.optString("respCode", "");
            String openURL = responseJson.optString("openURL", "");
            if (respCode.equals("1001") && Utilities.StringUtils.isNotEmpty(openURL)) {
                requestPaymentInquiry();
            }
        }
    }

    /**
     * Returns loader callbacks that post a payment request. With paymentXml null the request is
     * built from m2C2PSDK and encrypted, so validatePaymentFields must have run first to fill
     * computedHash. The target is baseUrlProd when productionMode is true and baseUrl otherwise.
     * Failures are reported to the host, yet a loader is still returned.
     */
    protected final LoaderManager.LoaderCallbacks<JSONObject> createPaymentLoader(String paymentXml) {
        //Initialize PrivateKey if not yet set here
        if (Utilities.StringUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                // The key is loaded into the shared config only while the config holds none, so a
                // key already present there is kept and m2C2PSDK.privateKey is not used.
                My2c2pConfig.initPK(getActivity(), m2C2PSDK.privateKey);
            } catch (InvalidKeyException e) {
                // An invalid key is reported with code 201, and the method still goes on to build
                // and return the loader.
                notifyActivity("201", "Invalid My2c2pKey", null);
            }
        }

        // isAdded keeps a detached fragment from showing a dialog, and the isShowing test keeps a
        // second loader from showing it twice.
        if (isAdded() && progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        Map<String, String> mParams = new HashMap<String, String>();
        if (paymentXml == null) {
            try {
                // The XML is turned into bytes with the platform default charset before
                // encryption, and the encrypted result is the only value the loader sends, under
                // the key payment_xml.
                mParams.put("payment_xml", RequestEncryptor.encrypt(getActivity(), buildPaymentXml().getBytes()));
            } catch (Exception e) {
                // Any failure in building or encrypting ends here with code 501 and the exception
                // message; the map then stays empty, so the returned loader has no payment_xml
                // parameter.
                notifyActivity("501", e.getMessage(), null);
            }
        } else {
            // A caller-supplied payment_xml is put in unchanged, with no encryption step here.
            mParams.put("payment_xml", paymentXml);
        }

        return new PaymentLoader(this, getActivity(),
                mParams,
                m2C2PSDK.productionMode ? My2c2pConfig.getInstance(getActivity()).baseUrlProd : My2c2pConfig.getInstance(getActivity()).baseUrl);
    }

    /**
     * Asks the host activity to close the payment flow; no fragment state changes here.
     */
    protected final void finishFlow() {
        ((My3DSActivity) getActivity()).closeFlow();
    }

    /**
     * Forwards a result to the host activity. The parameters share their names with the fields
     * mResCode and errorMessage, but only the arguments are passed on and the fields are left
     * untouched.
     */
    protected final void notifyActivity(String mResCode, String errorMessage, JSONObject result) {
        ((My3DSActivity) getActivity()).handleResult(mResCode, errorMessage, result);
    }

    /**
     * Builds the PaymentRequest XML by string concatenation in a fixed element order. Text values
     * go through getValue, so empty ones become empty elements; only desc, panBank and
     * cardHolderName pass through htmlEncode first, and the rest are inserted as they are. Amounts
     * are formatted per currency and booleans are written as Y or N.
     */
    private String buildPaymentXml() {
        // A recurring payment always stores the card. The flag is set on m2C2PSDK itself, so the
        // storeCard element below reads Y and the change stays for later requests.
        if (m2C2PSDK.recurring) {
            m2C2PSDK.storeCard = true;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<PaymentRequest>");
        sb.append("<version>" + getValue(m2C2PSDK.version) + "</version>");
        // Time at which the request is built, as two digits each for day, month, year, hour in
        // 24-hour form, minute and second, twelve digits in all. Locale.US keeps the digits ASCII
        // whatever the device locale.
        sb.append("<timeStamp>" + getValue(new SimpleDateFormat("ddMMyyHHmmss", Locale.US).format(new Date())) + "</timeStamp>"); //ddMMyyHHmmss
        sb.append("<merchantID>" + getValue(m2C2PSDK.merchantID) + "</merchantID>");
        sb.append("<subMerchantID>" + getValue(m2C2PSDK.subMerchantID) + "</subMerchantID>");
        sb.append("<uniqueTransactionCode>" + getValue(m2C2PSDK.uniqueTransactionCode) + "</uniqueTransactionCode>");
        sb.append("<desc>" + getValue(Utilities.StringUtils.htmlEncode(m2C2PSDK.desc)) + "</desc>");
        // formatAmount takes the currency code, so amt, recurringAmount and maxAccumulateAmt are
        // all formatted for the same currencyCode; these amounts do not go through getValue.
        sb.append("<amt>" + Utilities.StringUtils.formatAmount(m2C2PSDK.currencyCode, m2C2PSDK.amount) + "</amt>");
        sb.append("<currencyCode>" + getValue(m2C2PSDK.currencyCode) + "</currencyCode>");
        sb.append("<pan>" + getValue(m2C2PSDK.pan) + "</pan>");

        sb.append("<expiry>");
        sb.append("<month>" + getValue(m2C2PSDK.cardExpireMonth) + "</month>");
        sb.append("<year>" + getValue(m2C2PSDK.cardExpireYear) + "</year>");
        sb.append("</expiry>");

        sb.append("<storeCardUniqueID>" + getValue(m2C2PSDK.storedCardUniqueID) + "</storeCardUniqueID>");
        sb.append("<securityCode>" + getValue(m2C2PSDK.securityCode) + "</securityCode>");
        // clientIP is always sent empty.
        sb.append("<clientIP></clientIP>");
        sb.append("<panCountry>" + getValue(m2C2PSDK.panCountry) + "</panCountry>");
        sb.append("<panBank>" + getValue(Utilities.StringUtils.htmlEncode(m2C2PSDK.panBank)) + "</panBank>");
        sb.append("<cardholderName>" + getValue(Utilities.StringUtils.htmlEncode(m2C2PSDK.cardHolderName)) + "</cardholderName>");
        sb.append("<cardholderEmail>" + getValue(m2C2PSDK.cardHolderEmail) + "</cardholderEmail>");
        sb.append("<payCategoryID>" + getValue(m2C2PSDK.payCategoryID) + "</payCategoryID>");
        sb.append("<userDefined1>" + getValue(m2C2PSDK.userDefined1) + "</userDefined1>");
        sb.append("<userDefined2>" + getValue(m2C2PSDK.userDefined2) + "</userDefined2>");
        sb.append("<userDefined3>" + getValue(m2C2PSDK.userDefined3) + "</userDefined3>");
        sb.append("<userDefined4>" + getValue(m2C2PSDK.userDefined4) + "</userDefined4>");
        sb.append("<userDefined5>" + getValue(m2C2PSDK.userDefined5) + "</userDefined5>");
        sb.append("<storeCard>" + (m2C2PSDK.storeCard ? "Y" : "N") + "</storeCard>");
        sb.append("<ippTransaction>" + (m2C2PSDK.ippTransaction ? "Y" : "N") + "</ippTransaction>");
        // -1 marks an unset integer and becomes an empty element; any other value is printed as a
        // number, so 6 gives <installmentPeriod>6</installmentPeriod>. recurringInterval and
        // recurringCount follow the same rule below.
        sb.append("<installmentPeriod>" + (m2C2PSDK.installmentPeriod == -1 ? "" : m2C2PSDK.installmentPeriod) + "</installmentPeriod>");
        sb.append("<interestType>" + getValue(m2C2PSDK.interestType) + "</interestType>");
        sb.append("<recurring>" + (m2C2PSDK.recurring ? "Y" : "N") + "</recurring>");
        sb.append("<invoicePrefix>" + getValue(m2C2PSDK.invoicePrefix) + "</invoicePrefix>");
        sb.append("<recurringAmount>" + Utilities.StringUtils.formatAmount(m2C2PSDK.currencyCode, m2C2PSDK.recurringAmount) + "</recurringAmount>");
        sb.append("<allowAccumulate>" + (m2C2PSDK.allowAccumulate ? "Y" : "N") + "</allowAccumulate>");
        sb.append("<maxAccumulateAmt>" + Utilities.StringUtils.formatAmount(m2C2PSDK.currencyCode, m2C2PSDK.maxAccumulateAmt) + "</maxAccumulateAmt>");
        sb.append("<recurringInterval>" + (m2C2PSDK.recurringInterval == -1 ? "" : m2C2PSDK.recurringInterval) + "</recurringInterval>");
        sb.append("<recurringCount>" + (m2C2PSDK.recurringCount == -1 ? "" : m2C2PSDK.recurringCount) + "</recurringCount>");
        sb.append("<chargeNextDate>" + getValue(m2C2PSDK.chargeNextDate) + "</chargeNextDate>");
        sb.append("<promotion>" + getValue(m2C2PSDK.promotion) + "</promotion>");
        // computedHash is filled by a validation call; if none ran, the element is empty.
        sb.append("<hashValue>" + getValue(computedHash) + "</hashValue>");
        sb.append("<request3DS>" + getValue(m2C2PSDK.request3DS) + "</request3DS>");
        // The element is empty for CREDIT_CARD and holds getChannelName() for every other channel.
        sb.append("<paymentChannel>" +
                getValue(!m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD) ? m2C2PSDK.paymentChannel.getChannelName() : "") +
                "</paymentChannel>");
        sb.append("<hostedCardInfo>" + getValue(m2C2PSDK.hostedCardInfo) + "</hostedCardInfo>");
        sb.append("<statementDescriptor>" + getValue(m2C2PSDK.statementDescriptor) + "</statementDescriptor>");
        sb.append("<agentCode>" + getValue(m2C2PSDK.agentCode) + "</agentCode>");
        sb.append("<channelCode>" + getValue(m2C2PSDK.channelCode) + "</channelCode>");
        sb.append("<paymentExpiry>" + getValue(m2C2PSDK.paymentExpiry) + "</paymentExpiry>");
        sb.append("<mobileNo>" + getValue(m2C2PSDK.mobileNo) + "</mobileNo>");

        // Fixed values identify the client: device type A and the SDK version string.
        sb.append("<deviceType>" + getValue("A") + "</deviceType>"); // Android
        sb.append("<sdkVersion>" + getValue("3.5.4") + "</sdkVersion>");
        sb.append("<paymentUI>" + (m2C2PSDK.paymentUI ? "Y" : "N") + "</paymentUI>");
        sb.append("<mobilePaymentData>" + getValue(m2C2PSDK.mobilePaymentData) + "</mobilePaymentData>");
        sb.append("<tokenizeWithoutAuthorization>" +
                (!m2C2PSDK.tokenizeWithoutAuthorization ? "N" : "Y") +
                "</tokenizeWithoutAuthorization>");
        // Build.VERSION.SDK_INT is the numeric API level of the device, for example 19.
        sb.append("<osVersion>" + Build.VERSION.SDK_INT + "</osVersion>");
        sb.append("<productCode>" + getValue(m2C2PSDK.productCode) + "</productCode>");
        // installmentType is dereferenced directly to get its name, so it must be set on m2C2PSDK.
        sb.append("<installmentType>" + getValue(m2C2PSDK.installmentType.getInstallmentTypeName()) + "</installmentType>");
        sb.append("<samsungPayServiceId>" + getValue(m2C2PSDK.samsungPayServiceId) + "</samsungPayServiceId>");

        // The list element is written only when it has at least one entry. Each non-null sub
        // merchant becomes a self-closing element with four attributes, and null entries are
        // skipped. These attribute values are concatenated without getValue or htmlEncode, so a
        // getter that returns null shows up as the text null.
        if (m2C2PSDK.subMerchantList != null && m2C2PSDK.subMerchantList.size() > 0) {
            sb.append("<subMerchantList>");
            for (SubMerchant subMerchant : m2C2PSDK.subMerchantList) {
                if (subMerchant != null) {
                    sb.append("<subMerchant " +
                            "merchantID=\"" + subMerchant.getMerchantID() + "\" " +
                            "uniqueTransactionCode=\"" + subMerchant.getUniqueTransactionCode() + "\" " +
                            "amt=\"" + subMerchant.getAmount() + "\" " +
                            "desc=\"" + subMerchant.getDesc() + "\" " +
                            "/>");
                }
            }
            sb.append("</subMerchantList>");
        }

        sb.append("<accountNo>" + getValue(m2C2PSDK.accountNo) + "</accountNo>");
        sb.append("<cardPin>" + getValue(m2C2PSDK.cardPin) + "</cardPin>");

        sb.append("</PaymentRequest>");
        return sb.toString();
    }

    /**
     * Maps an empty value to an empty string so that a missing field becomes an empty element;
     * non-empty values are returned as they are.
     */
    private static String getValue(String name) {
        return Utilities.StringUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Checks m2C2PSDK before a payment request is built. The checks run in groups: general fields,
     * card details for non-stored cards, installment, recurring, then the hash and channel rules.
     * Each group, and each check inside it, runs only while errorMessage is empty, so the first
     * failure wins. Returns true when nothing failed; otherwise mResCode is 99, or 501 with the
     * exception message if an exception escaped, such as a NullPointerException on an unset field.
     */
    protected final boolean validatePaymentFields() {
        try {
            double dblVersion;
            try {
                // A version that cannot be parsed leaves dblVersion at 0.0 and sets an error,
                // which skips every later group; for example, version 8.x ends with the
                // invalid-version message and code 99.
                dblVersion = Double.parseDouble(m2C2PSDK.version);
            } catch (Exception e1) {
                dblVersion = 0.0;
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version);
                mResCode = "";
                e1.printStackTrace();
            }

            // Long descriptions are cut before any check reads them: a 60-character desc becomes
            // its first 46 characters followed by three dots, 49 characters in all, and the
            // shorter text is kept on m2C2PSDK.
            if (m2C2PSDK.desc.length() > 46)
                m2C2PSDK.desc = m2C2PSDK.desc.substring(0, 46) + "...";

            // Required general fields, checked in order: version, merchantID, the transaction code
            // with its length and characters, desc, statementDescriptor, amount, currencyCode and
            // request3DS.
            if (Utilities.StringUtils.isEmpty(errorMessage)) {
                if (Utilities.StringUtils.isEmpty(m2C2PSDK.version)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_version);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.merchantID)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_merchantID);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.uniqueTransactionCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_uniqueTransactionCode);
                } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.uniqueTransactionCode) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE) &&
                        !m2C2PSDK.currencyCode.equalsIgnoreCase("702") &&
                        !m2C2PSDK.currencyCode.equalsIgnoreCase("764") &&
                        !m2C2PSDK.currencyCode.equalsIgnoreCase("458") &&
                        m2C2PSDK.uniqueTransactionCode.length() > 12) {
                    // Reached for a ONE_TWO_THREE payment whose currencyCode is none of the three
                    // listed codes and whose transaction code exceeds 12 characters. A
                    // 15-character code therefore fails here for such a payment but passes for a
                    // credit card payment, which is only capped at 20 by the next check.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_12);
                } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.uniqueTransactionCode) &&
                        m2C2PSDK.uniqueTransactionCode.length() > 20) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_20);
                } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.uniqueTransactionCode) &&
                        !Utilities.StringUtils.isAlphanumeric(m2C2PSDK.uniqueTransactionCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_special);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.desc)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_description);
                } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.statementDescriptor) &&
                        m2C2PSDK.statementDescriptor.length() > 20) {
                    // statementDescriptor is optional, but when present it must have at most 20
                    // characters and pass isAlphanumeric in the next check.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_statement_descriptor_length);
                } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.statementDescriptor) &&
                        !Utilities.StringUtils.isAlphanumeric(m2C2PSDK.statementDescriptor)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_statement_descriptor_special);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.amount)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_amount);
                } else if (m2C2PSDK.amount <= 0) {
                    // Zero and negative amounts are rejected once the amount has passed the
                    // isEmpty test above.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_amount);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.currencyCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_currencyCode);
                } else if (!Utilities.StringUtils.isEmpty(m2C2PSDK.request3DS) &&
                        !m2C2PSDK.request3DS.equalsIgnoreCase("Y") &&
                        !m2C2PSDK.request3DS.equalsIgnoreCase("N") &&
                        !m2C2PSDK.request3DS.equalsIgnoreCase("F") &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD)) {
                    // request3DS may be empty or Y, N or F in any case; other values fail only for
                    // the CREDIT_CARD channel.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_request3DS);
                } else if (dblVersion != 8.3) {
                    if (m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD)) {
                        if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.securityCode) &&
                                !m2C2PSDK.securityCode.matches("\\d+(\\.\\d+)?") &&
                                !m2C2PSDK.paymentUI) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_securityCode);
                        } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.securityCode) &&
                                (m2C2PSDK.securityCode.length() < 3 || m2C2PSDK.securityCode.length() > 4) &&
                                !m2C2PSDK.paymentUI) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_securityCode);
                        }
                    }
                }
                // Intermediate code; the final step turns it into 99 because errorMessage is set.
                if (!Utilities.StringUtils.isEmpty(errorMessage))
                    mResCode = "";
            }

            // Card checks, run only when no stored card id is given. Versions below 8.0 are
            // rejected outright. For versions other than 8.3, CREDIT_CARD and KBZ payments then
            // need PAN, expiry, holder name and country; with paymentUI on, the PAN and expiry
            // checks are skipped, but holder name and country are still checked.
            if (Utilities.StringUtils.isEmpty(errorMessage) &&
                    Utilities.StringUtils.isEmpty(m2C2PSDK.storedCardUniqueID)) {
                if (dblVersion < 8.0) { //non stored card, version 8.0 onwards
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_non_stored_version80);
                } else if (dblVersion != 8.3 &&
                        (m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD) ||
                                m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.KBZ))) {
                    if (Utilities.StringUtils.isEmpty(m2C2PSDK.pan) &&
                            !m2C2PSDK.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_pan);
                    } else if ((m2C2PSDK.pan.length() < 14 || m2C2PSDK.pan.length() > 19) &&
                            !m2C2PSDK.paymentUI) {
                        // The PAN must have 14 to 19 characters, so a 13- or 20-character number
                        // fails here.
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_pan);
                    } else if (!Utilities.StringUtils.isValidLuhn(m2C2PSDK.pan) &&
                            !m2C2PSDK.paymentUI &&
                            m2C2PSDK.cardType.equals(My2c2pSDK.CardType.OPEN_LOOP)) {
                        // The Luhn check applies only when cardType is OPEN_LOOP; other card types
                        // pass with any PAN of valid length.
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_pan);
                    } else {
                        // UPOP cards pass through the expiry checks without an error
                        if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardExpireMonth) &&
                                !m2C2PSDK.paymentUI) {
                            // The brand is looked up from the PAN only after a check has failed.
                            // For a UPOP brand the failure is dropped and errorMessage stays
                            // empty, so the checks that follow still run.
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryMonth);
                            }
                        }
                        // The month must be two characters matching the digit pattern and lie
                        // between 0 and 12: 07 passes, 7 fails on length and 13 on range. The
                        // pattern and length tests come first, so parseInt is only reached with
                        // two digits. An empty month excused for UPOP fails the pattern here and
                        // is excused again.
                        if (Utilities.StringUtils.isEmpty(errorMessage) &&
                                (!m2C2PSDK.cardExpireMonth.matches("\\d+(\\.\\d+)?") ||
                                m2C2PSDK.cardExpireMonth.length() != 2 ||
                                Integer.parseInt(m2C2PSDK.cardExpireMonth) < 0 ||
                                Integer.parseInt(m2C2PSDK.cardExpireMonth) > 12) && !m2C2PSDK.paymentUI) {
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryMonth);
                            }
                        }
                        if (Utilities.StringUtils.isEmpty(errorMessage) &&
                                Utilities.StringUtils.isEmpty(m2C2PSDK.cardExpireYear) &&
                                !m2C2PSDK.paymentUI) {
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryYear);
                            }
                        }
                        // The year must be four characters matching the digit pattern, so a
                        // two-digit year fails.
                        if (Utilities.StringUtils.isEmpty(errorMessage) &&
                                (!m2C2PSDK.cardExpireYear.matches("\\d+(\\.\\d+)?") ||
                                m2C2PSDK.cardExpireYear.length() != 4) && !m2C2PSDK.paymentUI) {
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);
                            }
                        }
                        if (Utilities.StringUtils.isEmpty(errorMessage) &&
                                (!m2C2PSDK.cardExpireYear.matches("\\d+(\\.\\d+)?") ||
                                m2C2PSDK.cardExpireYear.length() == 4) &&
                                !Utilities.StringUtils.isValidYear(m2C2PSDK.cardExpireYear) &&
                                !m2C2PSDK.paymentUI) {
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);
                            }
                        }
                        // Month and year are joined before the check, two month digits followed by
                        // four year digits, six characters in all for input that got this far.
                        if (Utilities.StringUtils.isEmpty(errorMessage) &&
                                !Utilities.StringUtils.isValidExpiryDate(m2C2PSDK.cardExpireMonth + m2C2PSDK.cardExpireYear) &&
                                !m2C2PSDK.paymentUI) {
                            CardUtils.initialize();
                            if (!CardUtils.getCardBrand(m2C2PSDK.pan).equals(CardUtils.CardBrand.UPOP)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryDate);
                            }
                        }
                        // These holder checks run even when paymentUI is on: the name is required,
                        // the email is optional but must pass isValidEmail when given, and
                        // panCountry is required.
                        if (Utilities.StringUtils.isEmpty(errorMessage)) {
                            if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderName)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);
                            } else if (dblVersion >= 8.0 &&
                                    !Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderEmail) &&
                                    !Utilities.StringUtils.isValidEmail(m2C2PSDK.cardHolderEmail)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);
                            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.panCountry)) {
                                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_panCountry);
                            }
                        }
                    }
                }
                if (!Utilities.StringUtils.isEmpty(errorMessage))
                    mResCode = "";
            }

            // Installment payments need version 8.2 or later, an installmentPeriod other than -1,
            // and an interestType of C or M in any case.
            if (Utilities.StringUtils.isEmpty(errorMessage) &&
                    m2C2PSDK.ippTransaction) { //ipp transaction, version 8.2 onwards
                if (dblVersion < 8.2) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version82);
                    mResCode = "";
                } else if (m2C2PSDK.installmentPeriod == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_installmentPeriod);
                    mResCode = "";
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.interestType)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_interestType);
                    mResCode = "";
                } else if (!m2C2PSDK.interestType.equalsIgnoreCase("C") &&
                        !m2C2PSDK.interestType.equalsIgnoreCase("M")) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_interestType);
                    mResCode = "";
                }
            }

            // Recurring payments need version 8.0 or later, an invoicePrefix, a positive
            // recurringAmount, a recurringInterval that is set and at most 365, and a
            // recurringCount that is set. maxAccumulateAmt is checked only when allowAccumulate is
            // true and must then be positive. For example, an interval of 366 fails while 365
            // passes.
            if (Utilities.StringUtils.isEmpty(errorMessage) &&
                    m2C2PSDK.recurring) { //recurring transaction, version 8.0 onwards
                if (dblVersion < 8.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurring_version80);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.invoicePrefix)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_invoicePrefix);
                } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.recurringAmount)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringAmount);
                } else if (m2C2PSDK.recurringAmount <= 0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurringAmount);
                } else if (m2C2PSDK.recurringInterval == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringInterval);
                } else if (m2C2PSDK.recurringInterval > 365) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurringInterval);
                } else if (m2C2PSDK.recurringCount == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringCount);
                } else if (m2C2PSDK.allowAccumulate &&
                        Utilities.StringUtils.isEmpty(m2C2PSDK.maxAccumulateAmt)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_maxAccumulateAmount);
                } else if (m2C2PSDK.allowAccumulate &&
                        m2C2PSDK.maxAccumulateAmt <= 0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_maxAccumulateAmount);
                }
                if (!Utilities.StringUtils.isEmpty(errorMessage))
                    mResCode = "";
            }

            // Final group: the request hash, then the version and channel rules, each block again
            // running only while no error is set.
            if (Utilities.StringUtils.isEmpty(errorMessage)) {
                if (dblVersion >= 8.0) {
                    // For version 8.0 and later, a hashValue supplied by the caller is used as it
                    // is; only when it is empty is the hash computed, and that needs secretKey.
                    if (Utilities.StringUtils.isEmpty(m2C2PSDK.hashValue)) {
                        if (Utilities.StringUtils.isEmpty(m2C2PSDK.secretKey)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);
                            mResCode = "";
                        } else {
                            String formatted = Utilities.StringUtils.formatAmount(m2C2PSDK.currencyCode, m2C2PSDK.amount);
                            // The hash input is merchantID, the transaction code and the formatted
                            // amount joined with no separator; merchant M1 and code INV1 give
                            // M1INV1 followed by the amount as formatAmount prints it, keyed with
                            // secretKey.
                            String toHash = m2C2PSDK.merchantID + m2C2PSDK.uniqueTransactionCode + formatted;
                            computedHash = Utilities.StringUtils.computeHash(toHash, m2C2PSDK.secretKey);
                        }
                    } else {
                        computedHash = m2C2PSDK.hashValue;
                    }
                }

                // Stored-card payments skip the card group above, so their minimum version of 8.0
                // is enforced here.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        Utilities.StringUtils.isNotEmpty(m2C2PSDK.storedCardUniqueID) &&
                        dblVersion < 8.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_stored_version80);
                    mResCode = "";
                }

                // Channels other than CREDIT_CARD need version 8.4 or later unless paymentUI is
                // on.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        !m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD) &&
                        dblVersion < 8.4) {
                    if (!m2C2PSDK.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version84);
                        mResCode = "";
                    }
                }

                // Applies only on devices below API level 19 in production mode without paymentUI:
                // version 8.3 is rejected for any channel, while versions from 8.4 are rejected
                // only for the MPU channel, both with the same message.
                if (Build.VERSION.SDK_INT < 19 && m2C2PSDK.productionMode &&
                        Utilities.StringUtils.isEmpty(errorMessage) &&
                        (dblVersion == 8.3 || dblVersion >= 8.4) &&
                        !m2C2PSDK.paymentUI) {
                    //production MPU is rejected below API level 19
                    if (dblVersion == 8.3) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_prod_mpu_version83);
                        mResCode = "";
                    } else if (dblVersion >= 8.4 &&
                            !m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.CREDIT_CARD) &&
                            m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.MPU)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_prod_mpu_version83);
                        mResCode = "";
                    }
                }

                // ONE_TWO_THREE payments need version 9.0 or later, an agentCode, a cardholder
                // name and a cardholder email that passes isValidEmail, checked in that order.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE)) {
                    if (dblVersion < 9.0) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_123_version90);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.agentCode)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_counter_agent_code_empty);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderName)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderEmail)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                        mResCode = "";
                    } else if (!Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderEmail) &&
                            !Utilities.StringUtils.isValidEmail(m2C2PSDK.cardHolderEmail)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);
                        mResCode = "";
                    }
                }

                // MASTER_PASS payments need version 9.0 or later.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.MASTER_PASS)) {
                    if (dblVersion < 9.0) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_master_pass_version90);
                        mResCode = "";
                    }
                }

                // SAMSUNG_PAY payments need version 9.1 or later and a service id; the merchant
                // name is required only when paymentUI is off.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.SAMSUNG_PAY)) {
                    if (dblVersion < 9.1) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_samsung_pay_version91);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.samsungPayServiceId)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_samsung_pay_service_id);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.samsungPayMerchantName) && !m2C2PSDK.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_samsung_pay_merchant_name);
                        mResCode = "";
                    }
                }

                // GCASH payments need an accountNo matching the digit pattern, so a number made of
                // digits passes and one containing letters fails.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.GCASH)) {
                    if (Utilities.StringUtils.isEmpty(m2C2PSDK.accountNo)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_gcash_account_no);
                        mResCode = "";
                    } else if (!m2C2PSDK.accountNo.matches("\\d+(\\.\\d+)?")) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_gcash_account_no);
                        mResCode = "";
                    }
                }

                // KBZ payments need a PIN of digits when paymentUI is off; with paymentUI on, both
                // PIN checks are skipped.
                if (Utilities.StringUtils.isEmpty(errorMessage) &&
                        m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.KBZ)) {
                    if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardPin) && !m2C2PSDK.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_card_pin);
                        mResCode = "";
                    } else if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.cardPin) &&
                            !m2C2PSDK.cardPin.matches("\\d+(\\.\\d+)?") &&
                            !m2C2PSDK.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_card_pin);
                        mResCode = "";
                    }
                }
            }

            // Any error found above turns mResCode into 99, replacing the empty codes set along
            // the way.
            if (!Utilities.StringUtils.isEmpty(errorMessage))
                mResCode = "99";
        } catch (NumberFormatException e) {
            // Both catch blocks give the same result: code 501 with the exception's own message,
            // and the return value then follows from that message.
            e.printStackTrace();
            errorMessage = e.getMessage();
            mResCode = "501";
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            mResCode = "501";
        }
        return Utilities.StringUtils.isEmpty(errorMessage);
    }

    /**
     * Works like createPaymentLoader, but it always builds the request from m2C2PSDK and sends it
     * through a SecurePaymentLoader to baseSecureUrlProd or baseSecureUrl. A failed build or
     * encryption is reported with code 501, and the returned loader then has no payment_xml
     * parameter.
     */
    protected final LoaderManager.LoaderCallbacks<JSONObject> createSecureLoader() {
        //Initialize PrivateKey if not yet set here
        if (Utilities.StringUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                My2c2pConfig.initPK(getActivity(), m2C2PSDK.privateKey);
            } catch (InvalidKeyException e) {
                notifyActivity("201", "Invalid My2c2pKey", null);
            }
        }

        if (isAdded() && progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        Map<String, String> mParams = new HashMap<String, String>();
        try {
            mParams.put("payment_xml", RequestEncryptor.encrypt(getActivity(), buildPaymentXml().getBytes()));
        } catch (Exception e) {
            notifyActivity("501", e.getMessage(), null);
        }

        return new SecurePaymentLoader(this, getActivity(),
                mParams,
                m2C2PSDK.productionMode ? My2c2pConfig.getInstance(getActivity()).baseSecureUrlProd : My2c2pConfig.getInstance(getActivity()).baseSecureUrl);
    }

    /**
     * Runs a single else-if chain, so only the first failing check sets errorMessage, followed by
     * the same hash step as validatePaymentFields. The version must be 9.1 or later, merchantID
     * and secretKey are required, then PAN and expiry checks that are skipped when paymentUI is
     * on, then holder name, email and request3DS. Returns true when nothing failed; codes end as
     * 99 or 501 as in validatePaymentFields.
     */
    protected final boolean validateInquiryFields() {
        try {
            double dblVersion = 0.0;
            try {
                dblVersion = Double.parseDouble(m2C2PSDK.version);
            } catch (Exception e1) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version);
                mResCode = "";
                e1.printStackTrace();
            }

            // A version that fails to parse leaves dblVersion at 0.0. If the version text is
            // non-empty this branch then replaces the parse error with the 9.1 message, so abc
            // ends with that message. An empty version keeps the parse error while the chain goes
            // on, and the method still returns false because errorMessage is set.
            if (Utilities.StringUtils.isNotEmpty(m2C2PSDK.version) && dblVersion < 9.1) {//version must be 9.1 onwards
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_tokenizeWithoutAuthorization_version91);
                mResCode = "";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.merchantID)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_merchantID);
                // The 03 set here does not survive: the final step replaces it with 99.
                mResCode = "03";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.secretKey)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);
                mResCode = "";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.pan) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_pan);
                mResCode = "";
            } else if ((m2C2PSDK.pan.length() < 14 || m2C2PSDK.pan.length() > 19) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_pan);
                mResCode = "";
            } else if (!Utilities.StringUtils.isValidLuhn(m2C2PSDK.pan) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_pan);
                mResCode = "";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardExpireMonth) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryMonth);
                mResCode = "";
            } else if ((!m2C2PSDK.cardExpireMonth.matches("\\d+(\\.\\d+)?") ||
                    m2C2PSDK.cardExpireMonth.length() != 2 ||
                    Integer.parseInt(m2C2PSDK.cardExpireMonth) < 0 ||
                    Integer.parseInt(m2C2PSDK.cardExpireMonth) > 12) && !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryMonth);
                mResCode = "";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardExpireYear) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryYear);
                mResCode = "";
            } else if ((!m2C2PSDK.cardExpireYear.matches("\\d+(\\.\\d+)?") ||
                    m2C2PSDK.cardExpireYear.length() != 4) && !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);
                mResCode = "";
            } else if (!(m2C2PSDK.cardExpireYear.matches("\\d+(\\.\\d+)?") &&
                    m2C2PSDK.cardExpireYear.length() != 4) &&
                    !Utilities.StringUtils.isValidYear(m2C2PSDK.cardExpireYear) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);
                mResCode = "";
            } else if (!Utilities.StringUtils.isValidExpiryDate(m2C2PSDK.cardExpireMonth + m2C2PSDK.cardExpireYear) &&
                    !m2C2PSDK.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryDate);
                mResCode = "";
            } else if (Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderName)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);
                mResCode = "";
            } else if (!Utilities.StringUtils.isEmpty(m2C2PSDK.cardHolderEmail) &&
                    !Utilities.StringUtils.isValidEmail(m2C2PSDK.cardHolderEmail)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);
                mResCode = "";
            } else if (!Utilities.StringUtils.isEmpty(m2C2PSDK.request3DS) &&
                    !m2C2PSDK.request3DS.equalsIgnoreCase("Y") &&
                    !m2C2PSDK.request3DS.equalsIgnoreCase("N") &&
                    !m2C2PSDK.request3DS.equalsIgnoreCase("F")) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_request3DS);
                mResCode = "";
            }

            // Same hash rule as validatePaymentFields: a supplied hashValue wins, otherwise
            // merchantID, the transaction code and the formatted amount are hashed with secretKey.
            if (Utilities.StringUtils.isEmpty(errorMessage)) {
                if (dblVersion >= 8.0) {
                    if (Utilities.StringUtils.isEmpty(m2C2PSDK.hashValue)) {
                        if (Utilities.StringUtils.isEmpty(m2C2PSDK.secretKey)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);
                            mResCode = "";
                        } else {
                            String formatted = Utilities.StringUtils.formatAmount(m2C2PSDK.currencyCode, m2C2PSDK.amount);
                            String toHash = m2C2PSDK.merchantID + m2C2PSDK.uniqueTransactionCode + formatted;
                            computedHash = Utilities.StringUtils.computeHash(toHash, m2C2PSDK.secretKey);
                        }
                    } else {
                        computedHash = m2C2PSDK.hashValue;
                    }
                }
            }

            if (!Utilities.StringUtils.isEmpty(errorMessage))
                mResCode = "99";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            mResCode = "501";
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            mResCode = "501";
        }
        return Utilities.StringUtils.isEmpty(errorMessage);
    }

    /**
     * Encrypts an inquiry XML string and returns an InquiryLoader aimed at the same baseUrlProd or
     * baseUrl as payment requests. Key loading, the progress dialog and the 501 report on failure
     * work as in createPaymentLoader; a null inquiryXml also ends in that 501 report, since the
     * exception is caught.
     */
    private LoaderManager.LoaderCallbacks<JSONObject> createInquiryLoader(String inquiryXml) {
        //Initialize PrivateKey if not yet set here
        if (Utilities.StringUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                My2c2pConfig.initPK(getActivity(), m2C2PSDK.privateKey);
            } catch (InvalidKeyException e) {
                notifyActivity("201", "Invalid My2c2pKey", null);
            }
        }

        if (isAdded() && progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        Map<String, String> mParams = new HashMap<String, String>();
        try {
            mParams.put("payment_xml", RequestEncryptor.encrypt(getActivity(), inquiryXml.getBytes()));
        } catch (Exception e) {
            notifyActivity("501", e.getMessage(), null);
        }

        return new InquiryLoader(this, getActivity(),
                mParams,
                m2C2PSDK.productionMode ? My2c2pConfig.getInstance(getActivity()).baseUrlProd : My2c2pConfig.getInstance(getActivity()).baseUrl);
    }

    /**
     * Collects the secure fields into one JSON string with cardnumber, cvv, month, year and pin
     * entries, each an object with encrypted and key values. A field that is null or yields an
     * empty list keeps both values empty. The expiry field is read in split mode and must not be
     * null; any exception is reported with code 501 and an empty string is returned.
     */
    protected final String buildSecurePayJson(SecureEditText securePay_cardNo,
                                              SecureEditText securePay_cvv,
                                              SecureEditText securePay_expiryDate,
                                              SecureEditText securePay_pin) {
        try {
            // Defaults for each entry, kept for any field that gives no data.
            JSONObject cardNo = buildEncryptedJson("", ""),
                    cvv = buildEncryptedJson("", ""),
                    month = buildEncryptedJson("", ""),
                    year = buildEncryptedJson("", ""),
                    pin = buildEncryptedJson("", "");

            ArrayList<String> lists = null;

            if (securePay_cardNo != null) {
                lists = securePay_cardNo.getSecureText(false);
                // A non-empty list is read at indexes 0 and 1, so getSecureText(false) has to
                // return the encrypted value and its key as a pair.
                if (lists.size() > 0)
                    cardNo = buildEncryptedJson(lists.get(0), lists.get(1));
            }

            if (securePay_cvv != null) {
                lists = securePay_cvv.getSecureText(false);
                if (lists.size() > 0)
                    cvv = buildEncryptedJson(lists.get(0), lists.get(1));
            }

            if (securePay_pin != null) {
                lists = securePay_pin.getSecureText(false);
                if (lists.size() > 0)
                    pin = buildEncryptedJson(lists.get(0), lists.get(1));
            }

            // Split mode yields two pairs: indexes 0 and 1 go to month, 2 and 3 to year.
            lists = securePay_expiryDate.getSecureText(true);
            if (lists.size() > 0) {
                month = buildEncryptedJson(lists.get(0), lists.get(1));
                year = buildEncryptedJson(lists.get(2), lists.get(3));
            }

            JSONObject cardJson = new JSONObject();
            cardJson.put("cardnumber", cardNo);
            cardJson.put("cvv", cvv);
            cardJson.put("month", month);
            cardJson.put("year", year);
            cardJson.put("pin", pin);

            return cardJson.toString();
        } catch (Exception e) {
            notifyActivity("501", "Invalid securePay json", null);
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wraps one encrypted value and its key in a two-entry JSON object; empty strings are stored
     * as they are.
     */
    private static JSONObject buildEncryptedJson(String encrypted, String key) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("encrypted", encrypted);
        json.put("key", key);
        return json;
    }

    /**
     * Checks six view ids under root in a fixed order: card number, cvv, cvv2, expiry date,
     * stored-card expiry date and pin. The first id that is missing or not a SecureEditText is
     * reported with code 501 and a message naming it, and the method returns false; instanceof is
     * false for null, so a layout lacking one of these ids fails too.
     */
    protected final boolean validateSecureViews(View root) {
        if (!(root.findViewById(R.id.et_cardNo) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cardNo"), null);
            return false;
        }

        if (!(root.findViewById(R.id.et_cvv) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv"), null);
            return false;
        }

        if (!(root.findViewById(R.id.et_cvv2) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv2"), null);
            return false;
        }

        if (!(root.findViewById(R.id.et_expiryDate) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_expiryDate"), null);
            return false;
        }

        if (!(root.findViewById(R.id.et_storedCardExpiryDate) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_storedCardExpiryDate"), null);
            return false;
        }

        if (!(root.findViewById(R.id.et_pin) instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_pin"), null);
            return false;
        }
        return true;
    }

    /**
     * Same checks and messages as validateSecureViews, applied to field references the caller
     * already holds; a null argument fails its check, since instanceof is false for null.
     */
    protected final boolean validateSecureEditTexts(SecureEditText cardNoText, SecureEditText cvvText,
                                                    SecureEditText cvv2Text, SecureEditText expiryDateText,
                                                    SecureEditText storedCardExpiryDateText, SecureEditText pinText) {
        if (!(cardNoText instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cardNo"), null);
            return false;
        }

        if (!(cvvText instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv"), null);
            return false;
        }

        if (!(cvv2Text instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv2"), null);
            return false;
        }

        if (!(expiryDateText instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_expiryDate"), null);
            return false;
        }

        if (!(storedCardExpiryDateText instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_storedCardExpiryDate"), null);
            return false;
        }

        if (!(pinText instanceof SecureEditText)) {
            notifyActivity("501", getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_pin"), null);
            return false;
        }
        return true;
    }

    /**
     * Handles only request code 2. Each path either passes the received result back and finishes
     * the activity, starts a payment inquiry, or shows the failure reason in a dialog and leaves
     * the activity open. Which path runs depends on merchantInfo, its autoRedirectImmediate flag,
     * the payment channel and the codes in the My2c2pResponse stored under the Response extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            // Without merchant info, a missing intent is passed straight back. Otherwise the
            // result is passed back unless the channel is ONE_TWO_THREE and respCode is 003; then
            // a getPaymentChannel of 003 starts an inquiry and any other value is passed back.
            if (merchantInfo == null) {
                if (data == null) {
                    getActivity().setResult(resultCode, data);
                    getActivity().finish();
                } else {
                    My2c2pResponse my2c2pResponse = data.getParcelableExtra("Response");
                    if (!m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE) ||
                            !my2c2pResponse.getRespCode().equals("003")) {
                        getActivity().setResult(resultCode, data);
                        getActivity().finish();
                    } else {
                        if (my2c2pResponse.getPaymentChannel().equals("003")) {
                            requestPaymentInquiry();
                        } else {
                            getActivity().setResult(resultCode, data);
                            getActivity().finish();
                        }
                    }
                }
            } else {
                // With auto redirect the outcome matches the branch without merchant info; only
                // the condition is written the other way round.
                if (merchantInfo.getMerchant().getAutoRedirectImmediate()) {
                    if (data == null) {
                        getActivity().setResult(resultCode, data);
                        getActivity().finish();
                    } else {
                        final My2c2pResponse my2c2pResponse = data.getParcelableExtra("Response");
                        if (m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE) &&
                                my2c2pResponse.getRespCode().equals("003")) {
                            if (my2c2pResponse.getPaymentChannel().equals("003")) {
                                requestPaymentInquiry();
                            } else {
                                getActivity().setResult(resultCode, data);
                                getActivity().finish();
                            }
                        } else {
                            getActivity().setResult(resultCode, data);
                            getActivity().finish();
                        }
                    }
                } else {
                    // Without auto redirect, codes 00, 001 and 000 finish the activity; a
                    // ONE_TWO_THREE response with respCode 003 and payment channel 003 starts an
                    // inquiry; every other response shows getFailReason in a dialog and leaves the
                    // activity open.
                    if (data == null) {
                        getActivity().setResult(resultCode, data);
                        getActivity().finish();
                    } else {
                        My2c2pResponse my2c2pResponse = (My2c2pResponse) data.getParcelableExtra("Response");
                        if (my2c2pResponse.getRespCode().equals("00") ||
                                my2c2pResponse.getRespCode().equals("001") ||
                                my2c2pResponse.getRespCode().equals("000")) {
                            getActivity().setResult(resultCode, data);
                            getActivity().finish();
                        } else if (m2C2PSDK.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE) &&
                                my2c2pResponse.getRespCode().equals("003")) {
                            if (my2c2pResponse.getPaymentChannel().equals("003")) {
                                requestPaymentInquiry();
                            } else {
                                DialogUtils.showDialog(getActivity(), my2c2pResponse.getFailReason());
                            }
                        } else {
                            DialogUtils.showDialog(getActivity(), my2c2pResponse.getFailReason());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a PaymentInquiryReq for the current transaction: the transaction code is sent as
     * invoiceNo and the version is fixed at 7.0. The hash covers merchantID and the transaction
     * code only, with no amount, unlike the payment hash, and a non-blank inquiryHashValue
     * replaces it.
     */
    private void requestPaymentInquiry() {
        String hashValue = Utilities.StringUtils.computeHash(m2C2PSDK.merchantID + m2C2PSDK.uniqueTransactionCode, m2C2PSDK.secretKey);
        String xmlData = String.format(Locale.US,
                "<PaymentInquiryReq>" +
                        "<invoiceNo>%s</invoiceNo>" +
                        "<merchantID>%s</merchantID>" +
                        "<version>%s</version>" +
                        "<hashValue>%s</hashValue>" +
                        "</PaymentInquiryReq>",
                getValue(m2C2PSDK.uniqueTransactionCode),
                getValue(m2C2PSDK.merchantID),
                getValue("7.0"),
                getValue(!m2C2PSDK.inquiryHashValue.trim().isEmpty() ? m2C2PSDK.inquiryHashValue : hashValue));

        // restartLoader replaces any loader already registered under id 1, so each call starts a
        // new request instead of reusing the result of an earlier loader with that id.
        getActivity().getSupportLoaderManager().restartLoader(1, null, createInquiryLoader(xmlData));
    }

    /**
     * Holds its fragment only through a WeakReference, so a queued message does not keep a
     * destroyed fragment in memory. A message with what 0 dismisses the progress dialog of an
     * attached fragment; separately, any message asks the host to refresh the payment while the
     * static needsRefresh flag is true.
     */
    static final class ResultHandler extends Handler {
        private final WeakReference<PaymentFragment> activityRef;

        public ResultHandler(PaymentFragment activity) {
            activityRef = new WeakReference<PaymentFragment>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // get() returns null once the fragment has been collected, and the message is then
            // ignored.
            PaymentFragment fragment = activityRef.get();
            if (fragment != null) {
                if (msg.what == 0) {
                    if (fragment.isAdded()) {
                        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                }

                // This test runs for every message, not only what 0, and the flag is not reset
                // here, so each message handled while it stays true triggers another refresh.
                if (needsRefresh &&
                        fragment != null &&
                        fragment.getActivity() != null) {
                    ((My3DSActivity) fragment.getActivity()).refreshPayment();
                }
            }
        }
    }
}
