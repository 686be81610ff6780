package com.garrovo.my2c2psdk.fragments;

/**
 * A card payment whose card data the merchant app has already put into My2c2pSDK: no form, the
 * request goes out as soon as the fragment starts (once), and a field error goes straight back.
 */
public final class CreditCardFragment extends PaymentFragment {

    private boolean sent;

    @Override
    public void onStart() {
        super.onStart();
        if (!sent) {
            sent = true;
            if (validatePaymentFields()) {
                getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentLoader(null));
            } else {
                notifyActivity(mResCode, errorMessage, null);
            }
        }
    }
}
