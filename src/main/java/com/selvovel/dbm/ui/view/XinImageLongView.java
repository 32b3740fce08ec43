/*
 * Displays one possibly very long image from a url as a row or column of XinImageView children.
 * setImageUrl shows the placeholder at once. An Rx pipeline then downloads the file through Glide
 * on the io scheduler and emits one ABean per decoded strip, or a single whole-image bean,
 * followed by a null sentinel. On the main thread the strips collect in pendingViews and replace
 * the children only when the sentinel arrives. Children are pooled in recycledViews, and results
 * for a url that has since been replaced are dropped by comparing imageUrl with the url captured
 * at request time.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.AppConstants;
import com.selvovel.dbm.util.BitmapFileUtils;
import com.selvovel.dbm.utils.ImageUtils;
import com.selvovel.dbm.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

@NBSInstrumented
public class XinImageLongView extends LinearLayout
{

    /**
     * Url currently requested; the stale check compares against it, and it is reset to null on
     * failure so the same url can be requested again.
     */
    private String imageUrl;
    /**
     * Pool of detached image views reused by obtainImageView; recycleChildren refills it.
     */
    private LinkedList<XinImageView> recycledViews = new LinkedList<>();
    /**
     * Target display size in pixels, taken from EXACTLY measure specs or derived from the image's
     * aspect ratio; zero until one of those sets it.
     */
    private int imageWidth;
    private int imageHeight;
    private Rect region = new Rect();
    private int defaultRes;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Other measure modes leave the previous value, so a wrap_content side stays zero and is
        // computed after download.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
        {
            imageHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    public void setImageUrl(final String url)
    {
        LogUtil.d("XinImageLongView", "setImageUrl  " + url);
        // A repeated url is ignored, so the same url can only be reloaded after an error has
        // cleared imageUrl.
        if (url == null || url.equals(imageUrl))
        {
            return;
        }
        // The placeholder goes up before the slow download so the old picture vanishes
        // immediately.
        showDefault();
        imageUrl = url;
        // Captured per request; callbacks compare it with imageUrl to discard results from an
        // older call.
        final String currentUrl = url;
        rx.Observable.create(
                new rx.Observable.OnSubscribe<ABean>()
                {
                    public void call(rx.Subscriber<? super ABean> subscriber)
                    {
                        decodeTiles(subscriber);
                    }

                    public void decodeTiles(rx.Subscriber<? super ABean> subscriber)
                    {
                        File file = null;
                        Rect region = new Rect();
                        try {

                            // Blocks the io thread until the download finishes; Integer.MIN_VALUE
                            // for both sizes is the value Glide uses for the original size.
                            file = Glide.with(getContext().getApplicationContext()).downloadOnly().load(url).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                            String path = file.getAbsolutePath();
                            // point.x and point.y are used below as the file's pixel width and
                            // height.
                            Point point = ImageUtils.getImageSize(path);
                            if (imageWidth == 0)
                            {
                                // Width follows the aspect ratio, multiplying before dividing to
                                // keep integer precision; e.g. imageHeight 600 and a 1000x3000
                                // file give 1000*600/3000 = 200.
                                imageWidth = point.x * imageHeight / point.y;
                                getLayoutParams().width = imageWidth;
                            }
                            if (imageHeight == 0)
                            {
                                imageHeight = point.y * imageWidth / point.x;
                                getLayoutParams().height = imageHeight;
                            }
                            // Tall images above tileMaxSize are cut into horizontal strips stacked
                            // vertically; wide ones take the next branch, and everything else is
                            // decoded in one piece.
                            if (imageHeight > imageWidth && imageHeight > AppConstants.tileMaxSize)
                            {
                                // setOrientation is posted so it runs on the main thread rather
                                // than the io thread.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOrientation(VERTICAL);
                                    }
                                });
                                BitmapRegionDecoder decoder = newRegionDecoder(path);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Sample size comes from the file height against the display
                                // height, so every strip shares one scale.
                                setSampleSize(point.y, options);

                                int count = (int) Math.ceil(imageHeight / AppConstants.tileMaxSize);  //分成countx1块
                                // Strip height in file pixels; e.g. a 3000 px tall file in 3
                                // strips gives tileH 1000.
                                float tileH = point.y / count;

                                for (int i = 0; i < count; i++)
                                {
                                    // Strip i spans the full file width and rows i*tileH up to
                                    // (i+1)*tileH.
                                    region.set(0, (int) (i * tileH), point.x, (int) ((i + 1) * tileH));
                                    Bitmap tile = null;
                                    // Out-of-memory retries the same strip at a coarser sample
                                    // size. A null result throws IOException, which leaves the
                                    // loop and reaches the outer catch.
                                    do
                                    {
                                        try
                                        {
                                            tile = decoder.decodeRegion(region, options);
                                            if (tile == null)
                                            {
                                                throw new IOException("region decode returned null");
                                            }
                                        }
                                        catch (OutOfMemoryError e)
                                        {
                                            options.inSampleSize++;
                                        }
                                    }
                                    while (tile == null);
                                    ABean abean = new ABean();
                                    abean.width = imageWidth;
                                    // Display height of the strip scaled to imageWidth; e.g.
                                    // imageWidth 200, tileH 1000, point.x 1000 gives 200.
                                    abean.height = (int) (imageWidth * tileH / point.x);
                                    abean.bit = tile;
                                    subscriber.onNext(abean);
                                }
                            }
                            else if (imageWidth > imageHeight && imageWidth > AppConstants.tileMaxSize)
                            {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOrientation(HORIZONTAL);
                                    }
                                });
                                BitmapRegionDecoder decoder = newRegionDecoder(path);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                setSampleSize(point.y, options);
                                int count = (int) Math.ceil(imageWidth / AppConstants.tileMaxSize);  //分成countx1块
                                float tileW = point.x / count;
                                for (int i = 0; i < count; i++)
                                {
                                    region.set((int) (i * tileW), 0, (int) ((i + 1) * tileW), point.y);
                                    Bitmap tile = decoder.decodeRegion(region, options);
                                    ABean abean = new ABean();
                                    // Strip display width scaled to the full display height, as in
                                    // the tall case but on the other axis.
                                    abean.width = (int) (imageHeight * tileW / point.y);
                                    abean.height = imageHeight;
                                    abean.bit = tile;
                                    subscriber.onNext(abean);
                                }
                            }
                            else
                            {

                                // Small or non-dominant images are decoded whole at the computed
                                // sample size and sized to the full view.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                setSampleSize(point.y, options);
                                ABean abean = new ABean();
                                abean.width = imageWidth;
                                abean.height = imageHeight;
                                abean.bit = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                                subscriber.onNext(abean);

                            }
                            // Null is the end marker telling the main-thread consumer that every
                            // strip has been delivered.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } catch (Throwable e) {
                            LogUtil.e("XinImageLongView", url + " setImageUrl  " + file + " ");
                            subscriber.onError(e);
                        }



                    }

                }
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1<ABean>()
                        {

                            // Holds the strip views for this request until the end marker; it
                            // belongs to this one subscription.
                            ArrayList<View> pendingViews = new ArrayList<>();

                            @Override
                            public void call(ABean abean)
                            {
                                onTileReady(abean);
                            }

                            public void onTileReady(ABean abean)
                            {
                                // Results for a request that has been replaced are dropped.
                                if (imageUrl != null && imageUrl.equals(currentUrl))
                                {
                                    if (abean == null)
                                    {
                                        // Placeholder and old views go back to the pool before the
                                        // new strips are attached, so the swap happens in one
                                        // step.
                                        recycleChildren();
                                        for (View view : pendingViews)
                                        {
                                            addView(view);
                                            // Reused views had their LayoutParams changed in
                                            // place, so a layout request is needed for the new
                                            // size to apply.
                                            view.requestLayout();
                                        }
                                        LogUtil.d("XinImageLongView", "" + pendingViews.size());
                                        pendingViews.clear();
                                    }
                                    else
                                    {
                                        // Reused views may come from the pool that recycleChildren
                                        // just refilled.
                                        XinImageView view = obtainImageView(abean.width, abean.height);
                                        view.setImageBitmap(abean.bit);
                                        pendingViews.add(view);
                                    }
                                }
                            }
                        },
                        new rx.functions.Action1<Throwable>()
                        {

                            @Override
                            public void call(Throwable throwable)
                            {
                                onTileError(throwable);
                            }

                            public void onTileError(Throwable throwable)
                            {
                                LogUtil.e("XinImageLongView", throwable);
                                // On a failure for the current url the placeholder is shown again
                                // in place of the partial tiles.
                                if (imageUrl != null && imageUrl.equals(currentUrl))
                                {
                                    showDefault();
                                    // Clearing the url lets a later setImageUrl with the same url
                                    // retry instead of returning early.
                                    imageUrl = null;
                                }
                            }
                        }

                );
    }

    /**
     * Rounds height/imageHeight up once the fraction reaches 0.4 and clamps to at least 1. For
     * example, 3000/600 = 5.0 gives 5.6, which truncates to 5, and 3000/700 ≈ 4.29 gives 4.89,
     * which truncates to 4.
     */
    private void setSampleSize(float height, BitmapFactory.Options options)
    {
        options.inSampleSize = (int) (height / imageHeight + 0.6f);
        options.inSampleSize = Math.max(options.inSampleSize, 1);
    }

    /**
     * When the region decoder cannot open the file, the file is decoded whole, with the sample
     * size raised after each out-of-memory error. The bitmap is saved back over the same path at
     * quality 90 and the decoder is opened again.
     */
    private BitmapRegionDecoder newRegionDecoder(String path) throws IOException
    {
        BitmapRegionDecoder decoder;
        try
        {
            decoder = BitmapRegionDecoder.newInstance(path, true);
        }
        catch (IOException e)
        {
            Bitmap b;
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = null;
                do
                {
                    try
                    {
                        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                        if (bitmap == null)
                        {
                            // A null decode rethrows the original IOException from the first
                            // attempt.
                            throw e;
                        }
                    }
                    catch (OutOfMemoryError e1)
                    {
                        options.inSampleSize++;
                    }
                }
                while (bitmap == null);
                b = bitmap;
            }
            // rewrite the file so the region decoder can open it
            BitmapFileUtils.saveBitmap(b, 90, path);
            decoder = BitmapRegionDecoder.newInstance(path, true);
        }
        return decoder;
    }

    /**
     * Placeholder view is sized to the current view size, which is zero before the first layout,
     * and uses FIT_CENTER so the default image is not stretched.
     */
    private void showDefault()
    {
        recycleChildren();
        XinImageView view = obtainImageView(getWidth(), getHeight());
        view.setImageRes(defaultRes);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(view);
    }

    public void setDefault(int defaultImage)
    {
        defaultRes = defaultImage;
    }

    /**
     * Strip views use FIT_XY so each bitmap fills its computed box. A pooled view keeps its
     * LayoutParams object and only gets new width and height, while a new view gets fresh
     * LinearLayout params.
     */
    private XinImageView obtainImageView(int width, int height)
    {
        XinImageView result;
        if (recycledViews.size() == 0)
        {
            result = new XinImageView(getContext());
            result.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            result.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {
            result = recycledViews.removeFirst();
            result.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams lp = result.getLayoutParams();
            lp.width = width;
            lp.height = height;
        }
        return result;
    }

    private void recycleChildren()
    {
        // Walks from the last child down so removeViewAt does not shift indexes still to be
        // visited; every child is cast to XinImageView.
        for (int i = getChildCount() - 1; i >= 0; i--)
        {
            XinImageView xinImageView = (XinImageView) getChildAt(i);
            // Dropping the image keeps pooled views from holding strip bitmaps.
            xinImageView.setImageBitmap(null);
            xinImageView.setImageDrawable(null);
            recycledViews.addLast(xinImageView);
            removeViewAt(i);
        }
    }

    protected XinImageLongView()
    {
        super(null);
    }

    public XinImageLongView(Context context)
    {
        super(context);
    }

    public XinImageLongView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Carries one decoded strip with its display size from the io thread to the main thread; a
     * null instance is the end marker.
     */
    private static class ABean
    {
        Bitmap bit;
        int width;
        int height;

        @Override
        public String toString()
        {
            return width + "    " + height;
        }
    }
}
