/*
 * Hands the scroll helper's load-more event to AllReviewActivity, which owns the paging state;
 * this listener keeps no counters of its own.
 */
package bradavik.app.amujamu.Activity.SubPage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bradavik.app.amujamu.Support.EndlessRecyclerViewScrollListener;

/**
 * Loads the next page of reviews, starting after the ones already shown.
 */
class AllReviewScrollListener extends EndlessRecyclerViewScrollListener {

    final AllReviewActivity activity;

    AllReviewScrollListener(AllReviewActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The page number and item count from the callback are ignored, so the activity's offset
        // and pageSize alone pick the next batch.
        activity.loadReviews(activity.offset, activity.pageSize);
    }
}
