package bradavik.app.amujamu.Activity.Affiliate.Activity;

/**
 * Error handler with an empty body, so a failure leaves the screen as it is.
 */
class ProfileIgnoreErrorListener implements c.b.a.s.a_2 {
    final AffiliateProfileActivity profileActivity;

    ProfileIgnoreErrorListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void a(c.b.a.x error) {


    }
}
