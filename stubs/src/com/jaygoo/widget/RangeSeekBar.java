// Stand-in for com.jaygoo:rangeseekbar, which no registry serves: a track with two thumbs between
// a minimum and a maximum; dragging the nearer thumb moves that end, and the values are drawn
// above the thumbs in the given decimal format.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, minInterval = 0, left = 0, right = 100;
    private DecimalFormat format = new DecimalFormat("0");
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = Math.max(min, max);
        this.minInterval = minInterval;
        setProgress(left, right);
    }

    /** The track is continuous here, with no step marks, so the count changes nothing. */
    public void setSteps(int steps) {
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(leftValue, min, max);
        right = clamp(rightValue, left, max);
        invalidate();
        notifyChanged(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private float padding() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    private float toX(float value) {
        float width = getWidth() - 2 * padding();
        return padding() + (max == min ? 0 : (value - min) / (max - min) * width);
    }

    private float toValue(float x) {
        float width = Math.max(1, getWidth() - 2 * padding());
        return min + clamp((x - padding()) / width, 0, 1) * (max - min);
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        float radius = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(min), y, toX(max), y, paint);
        paint.setColor(Color.rgb(21, 101, 192));
        canvas.drawLine(toX(left), y, toX(right), y, paint);
        canvas.drawCircle(toX(left), y, radius, paint);
        canvas.drawCircle(toX(right), y, radius, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format.format(left), toX(left), y - 2 * radius, paint);
        canvas.drawText(format.format(right), toX(right), y - 2 * radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) <= Math.abs(value - right);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = clamp(value, min, right - minInterval);
                } else {
                    right = clamp(value, left + minInterval, max);
                }
                invalidate();
                notifyChanged(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return true;
        }
    }
}
