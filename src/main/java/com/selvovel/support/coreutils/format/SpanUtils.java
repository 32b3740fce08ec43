/*
 * Provides a TypefaceSpan subclass that draws and measures text with its own Typeface. Any bold or
 * italic that the paint's previous typeface had, and the new one lacks, is faked on the paint.
 */
package com.selvovel.support.coreutils.format;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 富文本
 */
public final class SpanUtils {
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * The same style is applied on both the measure and the draw pass, so measured widths match
     * the drawn glyphs.
     */
    @SuppressLint("ParcelCreator")
    class CustomTypefaceSpan extends TypefaceSpan {
        private Typeface typeface;

        @Override
        public void updateDrawState(TextPaint textPaint) {
            applyStyle(textPaint, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyStyle(paint, typeface);
        }

        /**
         * Example: old BOLD_ITALIC (3) over new NORMAL (0) gives fake = 3 & ~0 = 3, which sets
         * fake bold and the skew. An old ITALIC over a new ITALIC gives fake = 0 and changes
         * nothing.
         */
        private void applyStyle(Paint paint, Typeface tf) {
            Typeface oldTf = paint.getTypeface();
            int oldStyle = oldTf == null ? 0 : oldTf.getStyle();
            // styles the old typeface had but the new one lacks are faked on the paint
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants the glyph tops to the right, standing in for a
                // real italic face.
                paint.setTextSkewX(-0.25f);
            }

            paint.getShader();

            paint.setTypeface(tf);
        }

        protected CustomTypefaceSpan() {
            // The cast picks the String family-name constructor, and a null family name means no
            // family is named.
            super((String) null);
        }
    }

}
