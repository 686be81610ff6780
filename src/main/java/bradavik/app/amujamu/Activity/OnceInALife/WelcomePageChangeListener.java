package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import bradavik.app.amujamu.R;

/**
 * Moves the dot highlight to the shown slide; on the last slide Next reads "Got it" and Skip hides.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.addDots(position);
        boolean last = position == activity.slideLayouts.length - 1;
        activity.nextButton.setText(last ? R.string.welcome_got_it : R.string.welcome_next);
        activity.skipButton.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
