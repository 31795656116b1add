package www.jaioshi.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: white text in a rounded rectangle of the given colour (a colour value,
 * not a resource id), such as the "单选"/"多选" label before a question.
 */
public class RectSpan extends ReplacementSpan {

    private final int color;
    private final float padding;
    private final float radius;

    public RectSpan(Context context, int color) {
        this.color = color;
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, padding is 8px on each side and the corner radius is 6px.
        this.padding = 4 * density;
        this.radius = 3 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The line gets the paint's plain metrics, so the tag does not make the line taller.
            paint.getFontMetricsInt(fm);
        }
        // Must match the width draw computes: 20px of text gives 20 + 2 × 8 = 36 at density 2.
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding;
        RectF rect = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the rest of the line, so its colour is put back.
        paint.setColor(oldColor);
    }
}
