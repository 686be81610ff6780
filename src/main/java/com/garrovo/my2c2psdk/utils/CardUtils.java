/*
 * Maps a card number to its brand by scanning a shared prefix table that initialize fills once;
 * SecureEditText calls initialize before each lookup.
 */
package com.garrovo.my2c2psdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Card brand by the leading digits of the card number.
 */
public final class CardUtils {

    public enum CardBrand { VISA, MASTERCARD, AMEX, JCB, UPOP, UNKNOWN }

    /**
     * Insertion order is the lookup order, so the first prefix that the number starts with decides
     * the brand.
     */
    private static final Map<String, CardBrand> PREFIXES = new LinkedHashMap<>();

    /** Fills the prefix table once; getCardBrand finds no brand before this. */
    public static synchronized void initialize() {
        if (!PREFIXES.isEmpty()) {
            return;
        }
        PREFIXES.put("34", CardBrand.AMEX);
        PREFIXES.put("37", CardBrand.AMEX);
        PREFIXES.put("35", CardBrand.JCB);
        PREFIXES.put("62", CardBrand.UPOP);
        for (int prefix = 51; prefix <= 55; prefix++) {
            PREFIXES.put(String.valueOf(prefix), CardBrand.MASTERCARD);
        }
        for (int prefix = 22; prefix <= 27; prefix++) {
            PREFIXES.put(String.valueOf(prefix), CardBrand.MASTERCARD);
        }
        PREFIXES.put("4", CardBrand.VISA);
    }

    public static CardBrand getCardBrand(String pan) {
        for (Map.Entry<String, CardBrand> entry : PREFIXES.entrySet()) {
            // For example "5412…" matches "54" and gives MASTERCARD, "2221…" matches "22", and
            // "6011…" matches nothing and gives UNKNOWN, as does an empty number.
            if (pan.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return CardBrand.UNKNOWN;
    }
}
