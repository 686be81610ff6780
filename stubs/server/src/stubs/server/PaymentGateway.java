// Stand-in for the app's backend: the card payment gateway that the payment SDK calls, and PayPal.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the card payment gateway that the payment SDK (com.garrovo.my2c2psdk) talks to, and
 * for PayPal. The SDK posts to /gateway/payment/merchant, /gateway/payment and /gateway/securepayment
 * with bodies encrypted under the merchant's key (AES-256-CBC, key SHA-256 of the merchant's private
 * key, Base64 of IV + cipher text); the merchants and their keys are the catalogue's "merchants".
 * Every payment is answered as declined (respCode "99") unless a test's own call to payNext() set the
 * next answer to paid ("00"); PayPal declines unless payPalNext() was called. The server asks paid()
 * and payPal() before it marks a booking paid. Each server start clears both and the payments kept.
 */
public final class PaymentGateway {

    private static final AtomicBoolean nextPaid = new AtomicBoolean(), nextPayPal = new AtomicBoolean();
    /** The payments answered, paid or not, with the request's fields and the answer. */
    private static final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();

    private PaymentGateway() {
    }

    /** The next card payment is answered as paid. */
    public static void payNext() {
        nextPaid.set(true);
    }

    /** The next PayPal payment is settled as paid. */
    public static void payPalNext() {
        nextPayPal.set(true);
    }

    static void register(StubServer s) {
        nextPaid.set(false);
        nextPayPal.set(false);
        payments.clear();
        s.route("POST", "/gateway/payment/merchant", c -> {
            for (JsonElement m : s.catalogue.getAsJsonArray("merchants")) {
                JsonObject merchant = m.getAsJsonObject();
                String request = decrypt(merchant, c.text);
                if (request == null || !JsonParser.parseString(request).getAsJsonObject().get("merchantID").equals(merchant.get("merchantID"))) continue;
                JsonObject out = new JsonObject(), flags = new JsonObject(), options = new JsonObject();
                flags.addProperty("autoRedirectImmediate", true);
                out.add("merchant", flags);
                out.add("payment", new JsonObject());
                options.add("agentKioskList", new JsonArray());
                options.add("ippBankOptions", new JsonArray());
                out.add("options", options);
                return out;
            }
            throw new StubServer.Fail(400, "Unknown merchant");
        });
        s.route("POST", "/gateway/payment", c -> pay(s, c));
        s.route("POST", "/gateway/securepayment", c -> pay(s, c));
    }

    /** A payment (PaymentRequest) or the outcome of an earlier one (PaymentInquiryReq), answered encrypted. */
    private static JsonElement pay(StubServer s, StubServer.Call c) {
        String sent = URLDecoder.decode(c.text.replaceFirst("^paymentRequest=", ""), StandardCharsets.UTF_8);
        for (JsonElement m : s.catalogue.getAsJsonArray("merchants")) {
            JsonObject merchant = m.getAsJsonObject();
            String xml = decrypt(merchant, sent);
            if (xml == null) continue;
            Element request = parse(xml);
            Map<String, String> p = new HashMap<>();
            for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) p.put(n.getNodeName(), n.getTextContent());
            if (!merchant.get("merchantID").getAsString().equals(p.get("merchantID"))) continue;
            if (request.getNodeName().equals("PaymentInquiryReq")) {
                Map<String, String> last = payments.stream().filter(o -> o.get("uniqueTransactionCode").equals(p.get("invoiceNo")))
                        .reduce((a, b) -> b).orElse(Map.of("respCode", "99", "failReason", "Transaction not found"));
                return reply(merchant, last);
            }
            String hash = hmac(p.get("merchantID") + p.get("uniqueTransactionCode") + p.get("amt"), merchant.get("secretKey").getAsString());
            String stored = p.getOrDefault("storeCardUniqueID", ""), pan = p.getOrDefault("pan", "");
            String problem = !hash.equals(p.get("hashValue")) ? "Invalid hash value"
                    : !stored.isEmpty() && !known(s, stored) ? "Unknown stored card" : nextPaid.getAndSet(false) ? "" : "Transaction declined by the card issuer";
            p.put("respCode", problem.isEmpty() ? "00" : "99");
            p.put("failReason", problem);
            p.put("tranRef", String.valueOf(1000000 + payments.size()));
            p.put("pan", pan.length() > 4 ? pan.substring(pan.length() - 4) : pan);
            p.put("cardType", pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MASTERCARD" : "CARD");
            if (problem.isEmpty() && stored.isEmpty() && "Y".equals(p.get("storeCard"))) p.put("storeCardUniqueID", "SC" + p.get("tranRef"));
            payments.add(p);
            return reply(merchant, p);
        }
        throw new StubServer.Fail(400, "Unknown merchant");
    }

    /** The transaction reference of a paid card payment of this amount (the gateway's 12-digit form) under the reference, or null. */
    static String paid(String reference, String amt, String currencyCode) {
        return payments.stream().filter(p -> p.get("respCode").equals("00") && reference.equals(p.get("uniqueTransactionCode"))
                && amt.equals(p.get("amt")) && currencyCode.equals(p.get("currencyCode"))).map(p -> p.get("tranRef")).findFirst().orElse(null);
    }

    /** A PayPal payment of the booking: its transaction id when settled as paid, else null. */
    static String payPal(String reference) {
        return nextPayPal.getAndSet(false) ? "PAYID-" + reference : null;
    }

    /** The card kept by a paid payment under one of these references whose number ends with these four digits: {id, type}, or null. */
    static String[] storedCard(List<String> references, String lastFour) {
        return payments.stream().filter(p -> p.get("respCode").equals("00") && p.containsKey("storeCardUniqueID") && references.contains(p.get("uniqueTransactionCode"))
                && p.get("pan").equals(lastFour)).map(p -> new String[] {p.get("storeCardUniqueID"), p.get("cardType")}).findFirst().orElse(null);
    }

    /** A stored card the gateway issued, or one the catalogue's users keep. */
    private static boolean known(StubServer s, String stored) {
        if (payments.stream().anyMatch(p -> stored.equals(p.get("storeCardUniqueID")))) return true;
        for (JsonElement u : s.catalogue.getAsJsonArray("users")) {
            JsonArray cards = u.getAsJsonObject().getAsJsonArray("cards");
            if (cards != null) for (JsonElement card : cards) if (card.getAsJsonObject().get("storedCardUniqueId").getAsString().equals(stored)) return true;
        }
        return false;
    }

    private static JsonElement reply(JsonObject merchant, Map<String, String> p) {
        StringBuilder xml = new StringBuilder("<PaymentResponse>");
        for (String key : new String[] {"respCode", "failReason", "paymentChannel", "uniqueTransactionCode", "tranRef", "amt", "storeCardUniqueID"})
            xml.append('<').append(key).append('>').append(p.getOrDefault(key, "").replace("&", "&amp;").replace("<", "&lt;")).append("</").append(key).append('>');
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(merchant), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(xml.append("</PaymentResponse>").toString().getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + sealed.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return new JsonPrimitive(Base64.getEncoder().encodeToString(out));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text under the merchant's key, or null when it was not sealed with it. */
    private static String decrypt(JsonObject merchant, String base64) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(merchant), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(JsonObject merchant) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(merchant.get("privateKey").getAsString().getBytes(StandardCharsets.UTF_8)), "AES");
    }

    private static Element parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new StubServer.Fail(400, "Malformed payment request");
        }
    }

    private static String hmac(String data, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
