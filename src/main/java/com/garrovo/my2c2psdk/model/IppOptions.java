package com.garrovo.my2c2psdk.model;

import org.json.JSONObject;

/** One installment plan of a bank: its label, number of months and interest type (C or M). */
public final class IppOptions {

    private final String optionLabel, interestType;
    private final int option;

    public IppOptions(JSONObject json) {
        optionLabel = json.optString("optionLabel");
        option = json.optInt("option");
        interestType = json.optString("interestType");
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public int getOption() {
        return option;
    }

    public String getInterestType() {
        return interestType;
    }

    @Override
    public String toString() {
        return optionLabel;
    }
}
