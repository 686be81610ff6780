// Stand-in for com.github.ornolfr:rating-view, which no registry serves: a row of five stars
// drawn as filled or empty circles; a tap sets the rating to the star touched.
package com.github.ornolfr.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingView extends View {

    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private static final int MAX = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private OnRatingChangedListener listener;

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(MAX, rating));
        invalidate();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(height * MAX, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < MAX; i++) {
            paint.setStyle(i < Math.round(rating) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(Color.rgb(255, 179, 0));
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float old = rating;
            setRating((float) Math.ceil(event.getX() / (getWidth() / (float) MAX)));
            if (listener != null) {
                listener.onRatingChange(old, rating);
            }
        }
        return true;
    }
}
