/*
 * Parses one installment bank from the merchant-details JSON and builds its plans from the nested
 * "ippOptions" array. MerchantInfo.Options creates one per entry of its "ippBankOptions" array and
 * picks among them by installmentType.
 */
package com.garrovo.my2c2psdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bank that offers installments: the card number prefixes (BINs) it issues and its plans.
 * installmentType is the name of the My2c2pSDK.InstallmentType it belongs to.
 */
public final class IppBankOptions {

    private final String bankName, bankCode, countryCodeA2;
    /**
     * Package-private so MerchantInfo.Options can compare it with InstallmentType names; a missing
     * key gives "", which matches NORMAL.
     */
    final String installmentType;
    private final List<String> binList = new ArrayList<>();
    private final List<IppOptions> ippOptions = new ArrayList<>();

    public IppBankOptions(JSONObject json) {
        bankName = json.optString("bankName");
        bankCode = json.optString("bankCode");
        countryCodeA2 = json.optString("countryCodeA2");
        installmentType = json.optString("installmentType");
        JSONArray bins = json.optJSONArray("binList");
        // The null check in the loop condition turns an absent "binList" into an empty list.
        for (int i = 0; bins != null && i < bins.length(); i++) {
            binList.add(bins.optString(i));
        }
        JSONArray options = json.optJSONArray("ippOptions");
        for (int i = 0; options != null && i < options.length(); i++) {
            ippOptions.add(new IppOptions(options.optJSONObject(i)));
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCountryCodeA2() {
        return countryCodeA2;
    }

    /**
     * SecureEditText.validateAllowedBankBinList checks the card's first six digits against this
     * list with contains, so only six-digit entries can match a full card number.
     */
    public List<String> getBinList() {
        return binList;
    }

    public List<IppOptions> getIppOptions() {
        return ippOptions;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
