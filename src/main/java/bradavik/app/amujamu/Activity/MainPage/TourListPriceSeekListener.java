/*
 * Range seek bar listener that shows the chosen price bounds with the base currency. It also
 * stores them on TourListActivity as ints and as the priceRange query text.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

class TourListPriceSeekListener implements com.jaygoo.widget.OnRangeChangedListener {
    final TourListActivity activity;
	final TextView minPriceText;
	final TextView maxPriceText;

    TourListPriceSeekListener(TourListActivity activity, TextView minPrice, TextView maxPrice) {
        this.activity = activity;
		this.minPriceText = minPrice;
		this.maxPriceText = maxPrice;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float min, float max, boolean isFromUser) {
        // The int cast truncates. For example, min 149.8 is shown and stored as 149.
        minPriceText.setText(activity.baseCurrency + " " + (int) min);
        maxPriceText.setText(activity.baseCurrency + " " + (int) max);
        activity.minPrice = (int) min;
        activity.maxPrice = (int) max;
        // For example, 149 and 600 give "149-600", the value TourListFilterApplyListener sends as
        // priceRange.
        activity.priceRange = activity.minPrice + "-" + activity.maxPrice;
    }
}
