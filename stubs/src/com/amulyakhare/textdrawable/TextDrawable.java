// Stand-in for com.amulyakhare:textdrawable (TextDrawable), which no registry serves:
// a round or square drawable filled with one colour, with a letter or text drawn in its centre.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final int border;
    private final boolean round;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder b, String text, int color) {
        super(b.round ? new OvalShape() : new RectShape());
        this.text = text;
        this.border = b.border;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(border);
        // The border is the fill colour darkened.
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.8f), (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f)));
        this.round = b.round;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (border > 0) {
            RectF rect = new RectF(r);
            rect.inset(border / 2f, border / 2f);
            if (round) canvas.drawOval(rect, borderPaint);
            else canvas.drawRect(rect, borderPaint);
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    public interface IConfigBuilder {
        IConfigBuilder withBorder(int thickness);

        Builder endConfig();
    }

    public static class Builder implements IConfigBuilder {
        private int border;
        private boolean round;

        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int thickness) {
            this.border = thickness;
            return this;
        }

        @Override
        public Builder endConfig() {
            return this;
        }

        public Builder round() {
            this.round = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
