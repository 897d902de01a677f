/*
 * Text span that puts one font on the paint for both measuring and drawing, so layout and
 * rendering agree. Without a style, it keeps the paint's bold or italic wish by faking what the
 * font lacks. With a text appearance, it derives a styled font from the style read there.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.di.AttributeIds;

import u.s.c.i;

public final class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public Integer style;

    public TypefaceSpan(Typeface font) {
        i.e(font, "font");
        this.typeface = font;
    }

    public TypefaceSpan(Typeface font, Context context, int styleId) {
        i.e(font, "font");
        i.e(context, "context");

        this.typeface = font;
        TypedArray typedArray = context.obtainStyledAttributes(styleId, AttributeIds.ATTRIBUTE_IDS);
        i.d(typedArray, "context.obtainStyledAttr….TextAppearance\n        )");
        // Index 2 of the attribute list holds the style; it is 0 (normal) when the appearance does
        // not set it.
        this.style = typedArray.getInt(2, 0);
        typedArray.recycle();
    }

    public final void applyStyle(TextPaint textPaint) {
        Typeface free;
        Integer style = this.style;
        if (style == null) {
            // Without an explicit style, fake the bold/italic parts the font itself lacks
            Typeface old = textPaint.getTypeface();
            int oldStyle = old != null ? old.getStyle() : 0;
            // Example: the paint wants bold italic (3) and the font is bold (1), so fake is 3 & ~1
            // = 2 and only italic is simulated with a skew.
            int fake = oldStyle & ~typeface.getStyle();

            if ((fake & Typeface.BOLD) != 0) {
                textPaint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                textPaint.setTextSkewX(-0.25f);
            }

            free = typeface;
        } else {
            free = Typeface.create(typeface, style);
        }

        textPaint.setTypeface(free);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        i.e(textPaint, "textPaint");
        applyStyle(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        i.e(textPaint, "textPaint");
        applyStyle(textPaint);
    }
}
