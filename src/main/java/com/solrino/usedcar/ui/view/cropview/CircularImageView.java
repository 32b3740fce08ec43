/*
 * Round crop view built on ShapeImageView: createShape supplies a CircleShape and keeps it in a
 * field, so that setBorderWidth can hand the width to that same shape object.
 */
package com.solrino.usedcar.ui.view.cropview;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends ShapeImageView {

    private CropShape shape;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public CircularImageView(Context context,AttributeSet attrs,int defaultStyle) {
        super(context,attrs,defaultStyle);
    }

    /**
     * Until createShape has run, shape is null.
     */
    public void setBorderWidth(int borderWidth) {
        ((CircleShape)shape).setBorderWidth(borderWidth);
    }

    @Override
    public CropShape createShape() {
        shape = new CircleShape();
        return shape;
    }
}
