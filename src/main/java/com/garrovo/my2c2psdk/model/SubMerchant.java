/*
 * An immutable record of one share of the payment. It is Serializable so that
 * My2c2pSDK.subMerchantList survives writeToParcel, which writes the whole request with
 * writeSerializable.
 */
package com.garrovo.my2c2psdk.model;

import java.io.Serializable;

/** A merchant that receives part of a split payment. */
public final class SubMerchant implements Serializable {

    private final String merchantID, uniqueTransactionCode, desc;
    private final double amount;

    public SubMerchant(String merchantID, String uniqueTransactionCode, double amount, String desc) {
        this.merchantID = merchantID;
        this.uniqueTransactionCode = uniqueTransactionCode;
        this.amount = amount;
        this.desc = desc;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getUniqueTransactionCode() {
        return uniqueTransactionCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }
}
