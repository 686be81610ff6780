/*
 * Turns the gateway's merchant-details reply into three views. The constructor requires the
 * "options", "payment" and "merchant" objects, while each part reads its own keys leniently with
 * defaults. Options copies the agent and bank arrays into lists up front, Payment keeps its JSON
 * and reads each flag on demand, and Merchant reads its one flag at construction.
 */
package com.garrovo.my2c2psdk.model;

import com.garrovo.my2c2psdk.cores.My2c2pSDK;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The merchant's details from the gateway: its counter agents and installment banks (options), how
 * the card form behaves (payment) and whether results return at once (merchant).
 */
public final class MerchantInfo {

    private final Options options;
    private final Payment payment;
    private final Merchant merchant;

    /**
     * getJSONObject throws JSONException when any of the three sections is missing or not an
     * object, so a reply without one of them builds no MerchantInfo at all.
     */
    public MerchantInfo(JSONObject json) throws JSONException {
        options = new Options(json.getJSONObject("options"));
        payment = new Payment(json.getJSONObject("payment"));
        merchant = new Merchant(json.getJSONObject("merchant"));
    }

    public Options getOptions() {
        return options;
    }

    public Payment getPayment() {
        return payment;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public static final class Options {

        private final ArrayList<AgentKiosk> agentKioskList = new ArrayList<>();
        private final ArrayList<IppBankOptions> ippBankOptions = new ArrayList<>();

        Options(JSONObject json) {
            JSONArray agents = json.optJSONArray("agentKioskList");
            for (int i = 0; agents != null && i < agents.length(); i++) {
                agentKioskList.add(new AgentKiosk(agents.optJSONObject(i)));
            }
            JSONArray banks = json.optJSONArray("ippBankOptions");
            for (int i = 0; banks != null && i < banks.length(); i++) {
                ippBankOptions.add(new IppBankOptions(banks.optJSONObject(i)));
            }
        }

        public ArrayList<AgentKiosk> getAgentKioskList() {
            return agentKioskList;
        }

        /** The banks offering installments of the given type. */
        public Collection<IppBankOptions> getIppBankOptions(My2c2pSDK.InstallmentType type) {
            // Builds a new list on each call, empty when nothing matches. Matching is exact string
            // equality on the type's name: NORMAL's name is "", so it picks banks whose
            // installmentType is empty or absent, and LOAN_CARD picks only "loanCard".
            ArrayList<IppBankOptions> banks = new ArrayList<>();
            for (IppBankOptions bank : ippBankOptions) {
                if (bank.installmentType.equals(type.getInstallmentTypeName())) {
                    banks.add(bank);
                }
            }
            return banks;
        }
    }

    public static final class Payment {

        /**
         * The raw section is kept, so a key absent from the reply yields the default named in each
         * getter.
         */
        private final JSONObject json;

        Payment(JSONObject json) {
            this.json = json;
        }

        /** The stored card's masked number, e.g. 411111******1111. */
        public String getMaskedPan() {
            return json.optString("maskedPan");
        }

        public boolean useStoredCardOnly() {
            return json.optBoolean("useStoredCardOnly");
        }

        /** The stored card's expiry, or "" when the merchant keeps none. */
        public String getPanExpiry() {
            return json.optString("panExpiry");
        }

        public boolean requireCVV() {
            // Defaults to true when absent; SecureEditText.validateCVV skips the CVV check only
            // when this is false and hideCVV is true.
            return json.optBoolean("requireCVV", true);
        }

        public boolean hideCVV() {
            return json.optBoolean("hideCVV");
        }

        public boolean hideEmail() {
            return json.optBoolean("hideEmail");
        }

        public boolean requireEmail() {
            return json.optBoolean("requireEmail");
        }
    }

    public static final class Merchant {

        private final boolean autoRedirectImmediate;

        Merchant(JSONObject json) {
            // Defaults to true when the key is absent.
            autoRedirectImmediate = json.optBoolean("autoRedirectImmediate", true);
        }

        public boolean getAutoRedirectImmediate() {
            return autoRedirectImmediate;
        }
    }
}
