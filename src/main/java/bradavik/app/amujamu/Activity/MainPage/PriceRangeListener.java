/*
 * Keeps a range seek bar in step with the search screen: each range change rewrites both labels as
 * currency plus amount and writes the bounds into the activity's price filter fields.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

class PriceRangeListener implements com.jaygoo.widget.OnRangeChangedListener {
    final SearchResultActivity activity;
    final TextView minText;
    final TextView maxText;

    PriceRangeListener(SearchResultActivity activity, TextView minText, TextView maxText) {
        this.activity = activity;
        this.minText = minText;
        this.maxText = maxText;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
        // The cast truncates toward zero, so a bound of 12.9 shows as 12, and the stored bounds
        // below use the same truncated numbers as the labels.
        minText.setText(activity.baseCurrency + " " + (int) min);
        maxText.setText(activity.baseCurrency + " " + (int) max);
        activity.minPrice = (int) min;
        activity.maxPrice = (int) max;
        // Rebuilt on every change as "min-max", e.g. 10 and 250 give "10-250", which the filter
        // URL later sends as priceRange.
        activity.priceRange = activity.minPrice + "-" + activity.maxPrice;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
