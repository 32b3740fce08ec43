/*
 * Blurs a bitmap with a stack blur after first scaling it down eightfold. A horizontal pass reads
 * packed pixels from pix and writes blurred channels into r, g and b. A vertical pass then reads
 * those arrays and writes the final colours back into pix. Both passes share the ring buffer
 * stack, the running sums and the dv division table. The result is the scaled-down bitmap, not the
 * caller's original.
 */
package com.selvovel.commonmodules.utils;

import android.graphics.Bitmap;

public class BitmapBlurHelper {

    // Stack blur applied to a copy scaled down to 1/8 of the original size
    public static Bitmap fastBlur(Bitmap sentBitmap, float radius) {
        // Integer division means an input narrower or shorter than 8 pixels scales to a zero
        // dimension, which createScaledBitmap rejects. For example, 800×600 becomes 100×75.
        sentBitmap = Bitmap.createScaledBitmap(sentBitmap, sentBitmap.getWidth() / 8, sentBitmap.getHeight() / 8, false);
        int createWidth = sentBitmap.getWidth();
        int createHeight = sentBitmap.getHeight();
        int radiusInt = (int) radius;
        // The radius is truncated, so anything below 1 returns null, after the scaled copy has
        // already been made.
        if (radiusInt < 1) {
            return null;
        } else {
            int w = createWidth;
            int h = createHeight;
            int wh = w * h;
            int[] pix = new int[wh];
            sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            // div is the window width; for example, radius 3 gives 7 pixels.
            int div = radiusInt + radiusInt + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            int[] vmin = new int[Math.max(w, h)];
            // divsum is radius+1, and divsum2 is its square, which equals the sum of the
            // triangular weights. For radius 2, the weights 1,2,3,2,1 add up to 9.
            int divsum = div + 1 >> 1;
            int divsum2 = divsum * divsum;
            int[] dv = new int[256 * divsum2];
            // dv replaces division by divsum2 with a lookup. The largest weighted sum,
            // 255*divsum2, still falls inside the table.
            for (int i = 0; i < 256 * divsum2; ++i) {
                dv[i] = i / divsum2;
            }

            // Holds the RGB triples of the current window as a ring indexed by stackpointer.
            int[][] stack = new int[div][3];
            int stackpointer = 0;
            int rbs = radiusInt + 1;
            int yi = 0;
            int yw = 0;
            int y;
            int a;
            int rsum;
            int gsum;
            int bsum;
            int routsum;
            int goutsum;
            int boutsum;
            int rinsum;
            int ginsum;
            int binsum;
            int i;
            for (y = 0; y < h; ++y) {
                boutsum = rsum = gsum = bsum = routsum = goutsum = rinsum = ginsum = binsum = 0;

                for (i = -radiusInt; i <= radiusInt; ++i) {
                    // Positions beyond the row ends are clamped to the first or last pixel, so the
                    // edges are padded with copies.
                    int pixel = pix[yi + Math.min(wm, Math.max(i, 0))];
                    int[] sir = stack[i + radiusInt];
                    // Splits the packed colour into red, green and blue bytes; alpha is not used
                    // here.
                    sir[0] = (pixel & 16711680) >> 16;
                    sir[1] = (pixel & '\uff00') >> 8;
                    sir[2] = pixel & 255;
                    // The weight falls linearly from radius+1 at the centre to 1 at the window
                    // edges.
                    a = rbs - Math.abs(i);
                    rsum += sir[0] * a;
                    gsum += sir[1] * a;
                    bsum += sir[2] * a;
                    // The in-sums hold the right half, whose weight is still rising. The out-sums
                    // hold the centre and the left half, whose weight falls as the window slides.
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                }

                stackpointer = radiusInt;

                for (int x = 0; x < w; ++x) {
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    // Each step subtracts the outgoing half and overwrites the oldest stack slot
                    // with the pixel entering on the right. It then moves one triple from the
                    // in-sums to the out-sums, which keeps the weighted sum exact without
                    // re-adding the whole window.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] sir = stack[(stackpointer - radiusInt + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (y == 0) {
                        // vmin caches the clamped index of the entering pixel. That index depends
                        // only on x, so it is filled on the first row and reused for every later
                        // row.
                        vmin[x] = Math.min(x + radiusInt + 1, wm);
                    }

                    int pixel = pix[yw + vmin[x]];
                    sir[0] = (pixel & 16711680) >> 16;
                    sir[1] = (pixel & '\uff00') >> 8;
                    sir[2] = pixel & 255;
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    int[] nextSir = stack[stackpointer % div];
                    routsum += nextSir[0];
                    goutsum += nextSir[1];
                    boutsum += nextSir[2];
                    rinsum -= nextSir[0];
                    ginsum -= nextSir[1];
                    binsum -= nextSir[2];
                    ++yi;
                }

                yw += w;
            }

            for (int x = 0; x < w; ++x) {
                // The vertical pass runs the same sliding sums down each column, over the
                // horizontally blurred channels.
                boutsum = rsum = gsum = bsum = routsum = goutsum = rinsum = ginsum = binsum = 0;
                int yp = -radiusInt * w;

                for (i = -radiusInt; i <= radiusInt; ++i) {
                    yi = Math.max(0, yp) + x;
                    int[] sir = stack[i + radiusInt];
                    sir[0] = r[yi];
                    sir[1] = g[yi];
                    sir[2] = b[yi];
                    a = rbs - Math.abs(i);
                    rsum += r[yi] * a;
                    gsum += g[yi] * a;
                    bsum += b[yi] * a;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }

                    // yp moves down one row per window slot while i is below hm. Math.max clamps
                    // rows above the top to row 0.
                    if (i < hm) {
                        yp += w;
                    }
                }

                yi = x;
                stackpointer = radiusInt;

                for (y = 0; y < h; ++y) {
                    // Keeps the original alpha from pix and replaces red, green and blue with the
                    // normalised vertical sums.
                    pix[yi] = -16777216 & pix[yi] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] sir = stack[(stackpointer - radiusInt + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (x == 0) {
                        // Here vmin holds the offset (row times w) of the entering row, clamped to
                        // the last row, and is filled during the first column.
                        vmin[y] = Math.min(y + rbs, hm) * w;
                    }

                    a = x + vmin[y];
                    sir[0] = r[a];
                    sir[1] = g[a];
                    sir[2] = b[a];
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    int[] nextSir = stack[stackpointer];
                    routsum += nextSir[0];
                    goutsum += nextSir[1];
                    boutsum += nextSir[2];
                    rinsum -= nextSir[0];
                    ginsum -= nextSir[1];
                    binsum -= nextSir[2];
                    yi += w;
                }
            }

            // The blurred pixels are written into the scaled copy, which is returned at one eighth
            // of the original size.
            sentBitmap.setPixels(pix, 0, w, 0, 0, w, h);
            return sentBitmap;
        }
    }


}
