/*
 * Static checks and conversions for the payment SDK: name, e-mail, card-number and expiry checks,
 * the gateway's twelve-digit amount string, an HMAC-SHA256 signature in hex, and a flat JSON view
 * of an XML reply. Nothing keeps state. The only calls between methods are isValidEmail calling
 * isNotEmpty, which calls isEmpty.
 */
package com.garrovo.my2c2psdk.common;

import android.text.TextUtils;
import android.util.Patterns;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Node;

public final class Utilities {

    public static final class StringUtils {

        /** Null, or text that is blank once trimmed. */
        public static boolean isEmpty(Object value) {
            // Any object is judged by its toString, so a whitespace-only string counts as empty.
            return value == null || value.toString().trim().isEmpty();
        }

        public static boolean isNotEmpty(Object value) {
            return !isEmpty(value);
        }

        public static boolean isValidEmail(Object value) {
            return isNotEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value.toString().trim()).matches();
        }

        /** True when the name holds anything but letters, spaces, dots, apostrophes and hyphens. */
        public static boolean isInvalidName(String name) {
            // \p{L} admits letters of any script. An empty or all-space name trims to "", which
            // the + cannot match, so it is reported invalid.
            return !name.trim().matches("[\\p{L} .'-]+");
        }

        public static String htmlEncode(String text) {
            return text == null ? "" : TextUtils.htmlEncode(text);
        }

        /**
         * The gateway's amount format: 12 digits in the currency's minor unit, e.g. 150.5 in "764"
         * (2 decimals) is "000000015050". currencyCode is the ISO 4217 numeric code.
         */
        public static String formatAmount(String currencyCode, double amount) {
            int decimals = 2;
            for (Currency currency : Currency.getAvailableCurrencies()) {
                // Each currency's numeric code is zero-padded to three digits for the comparison.
                // An unknown code keeps the default of 2 decimals.
                if (String.format(Locale.US, "%03d", currency.getNumericCode()).equals(currencyCode)) {
                    // getDefaultFractionDigits is -1 for pseudo-currencies, clamped here to 0.
                    // With 0 decimals, 150.5 rounds to 151 and prints as "000000000151".
                    decimals = Math.max(currency.getDefaultFractionDigits(), 0);
                }
            }
            // %012d pads but never cuts, so 10^12 minor units or more gives a longer string.
            return String.format(Locale.US, "%012d", Math.round(amount * Math.pow(10, decimals)));
        }

        public static boolean isAlphanumeric(String text) {
            return text.matches("[A-Za-z0-9]+");
        }

        public static boolean isValidLuhn(String pan) {
            if (!pan.matches("\\d+")) {
                return false;
            }
            int sum = 0;
            // Walks from the last digit and doubles every second one; a doubled digit over 9 loses
            // 9, so 7 becomes 14 and then 5. For "18": 8 + 1×2 = 10, so it passes.
            for (int i = pan.length() - 1, odd = 0; i >= 0; i--, odd ^= 1) {
                int digit = (pan.charAt(i) - '0') * (odd + 1);
                sum += digit > 9 ? digit - 9 : digit;
            }
            return sum % 10 == 0;
        }

        /** A four-digit year that is not in the past. */
        public static boolean isValidYear(String year) {
            return year.matches("\\d{4}") && Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR);
        }

        /** MMYYYY of a card that is valid until the end of that month. */
        public static boolean isValidExpiryDate(String monthYear) {
            if (!monthYear.matches("\\d{6}")) {
                return false;
            }
            int month = Integer.parseInt(monthYear.substring(0, 2));
            int year = Integer.parseInt(monthYear.substring(2));
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the + 1. Comparing year × 12 + month makes a
            // card expiring this month valid and last month's invalid.
            return month >= 1 && month <= 12 && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        }

        /** HMAC-SHA256 of data under the merchant's secret key, as upper-case hex. */
        public static String computeHash(String data, String secretKey) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                    // %02X writes a negative byte as its unsigned value, so each byte gives two
                    // characters and the 32-byte MAC gives 64.
                    hex.append(String.format("%02X", b));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The child elements of the first rootTag element, each as a text field. */
        public static JSONObject xmlToJson(String xml, String rootTag) throws Exception {
            Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagName(rootTag).item(0);
            JSONObject json = new JSONObject();
            // Only direct children are read. A child with nested elements yields all of its
            // descendant text run together, and a repeated name keeps the last value.
            for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                // Skips the whitespace text and comments between elements.
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    json.put(child.getNodeName(), child.getTextContent());
                }
            }
            return json;
        }
    }
}
