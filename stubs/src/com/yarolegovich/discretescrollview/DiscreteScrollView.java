// Stand-in for com.yarolegovich:discrete-scrollview, which no registry serves: a RecyclerView that
// snaps one item to the centre, scales items with a transformer and reports the centred item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = NO_POSITION;

    /**
     * Unlike the library, which lays items out with its own layout manager and rejects any other
     * one set on the view, this stub uses a plain horizontal LinearLayoutManager with a
     * PagerSnapHelper. It also does not stop a caller from replacing that layout manager, and
     * afterwards the layoutManager field no longer matches the one in use.
     */
    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    /** Items move here only by snapping, at the snap helper's own speed, so the time changes nothing. */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (adapter.getItemCount() == 0) {
                        currentItem = NO_POSITION;
                        return;
                    }
                    currentItem = adapter instanceof InfiniteScrollAdapter ? ((InfiniteScrollAdapter) adapter).getStartPosition() : 0;
                    scrollToPosition(currentItem);
                    post(DiscreteScrollView.this::dispatchItemChanged);
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View centred = snapHelper.findSnapView(layoutManager);
            int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
            if (position != NO_POSITION && position != currentItem) {
                currentItem = position;
                dispatchItemChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchItemChanged() {
        applyTransformer();
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(currentItem), currentItem);
        }
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            transformer.transformItem(child, size == 0 ? 0 : (childCentre - centre) / size);
        }
    }
}
