package app.account;

/**
 * Errors are ignored: no dialog opens and the currency cache stays empty.
 */
class CurrencyErrorListener implements c.b.a.s.a_2 {
    final AccountFragment fragment;

    CurrencyErrorListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.a.x error) {
    }
}
