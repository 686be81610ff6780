/*
 * Receives a failed currency request and does nothing, so no dialog opens and no message is shown.
 */
package app.account;

class CurrencyErrorListener implements com.android.volley.Response.ErrorListener {
    final AccountFragment fragment;

    CurrencyErrorListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
