package com.garrovo.my2c2psdk.model;

/** The payment options a merchant has set up; the payment screens only keep it. */
public final class MerchantPaymentOption {
}
