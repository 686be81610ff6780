package app.account;

import androidx.viewpager.widget.ViewPager;

/**
 * Only the single-int callback b does anything. The other two are left empty.
 */
class ImagePageChangeListener implements ViewPager.f_2 {
    final ImageSliderFragment sliderFragment;

    ImagePageChangeListener(ImageSliderFragment sliderFragment) {
        this.sliderFragment = sliderFragment;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset,
                                int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // Passes the 0-based page index on to the counter.
        sliderFragment.updateCounter(position);
    }
}
