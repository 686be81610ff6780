/*
 * Forwards each page selection from the ViewPager to ImageSliderFragment.updateCounter, so the
 * counter label follows the visible image. The position passed is zero-based.
 */
package app.account;

import androidx.viewpager.widget.ViewPager;

/**
 * Only onPageSelected does anything. The other two are left empty.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageSliderFragment sliderFragment;

    ImagePageChangeListener(ImageSliderFragment sliderFragment) {
        this.sliderFragment = sliderFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        sliderFragment.updateCounter(position);
    }
}
