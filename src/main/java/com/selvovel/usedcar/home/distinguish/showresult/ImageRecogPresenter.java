/*
 * Prepares a photo for car-series recognition: it decodes the photo downscaled, rotates it,
 * compresses it to bytes, Base64-encodes them and posts them to the recognition URL. The outcome
 * goes back to the calling RecognizeActivity, through RecogSuccUI with the result and bitmap size,
 * or through RecogFailUI with a toast. The height and width fields are written before the request
 * and read in its callback, so they hold the size from the latest call.
 */
package com.selvovel.usedcar.home.distinguish.showresult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.config.AppConstants;
import com.solrino.usedcar.http.HttpCallback;
import com.solrino.usedcar.http.HttpClient;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.utils.CommonParams;
import com.solrino.usedcar.utils.imagetools.BitmapUtils;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.bean.UrlBean;
import com.selvovel.usedcar.home.distinguish.CarRecogBean;

@NBSInstrumented
public class ImageRecogPresenter {

    /**
     * Target length in pixels for the shorter side of the decoded image.
     */
    public static final int MINSIZE = 1200;
    private HttpClient httpSender;
    /**
     * Size of the last prepared bitmap, passed to RecogSuccUI.
     */
    int height = 0;
    int width = 0;

    public ImageRecogPresenter(Context context) {
        httpSender = new HttpClient(context);
    }

    /**
     * 车系识别接口
     */
    public void recognizeCarPhoto(final RecognizeActivity context, String path) {
        Bitmap bitmap = compressBitmap(path, MINSIZE);
        // compressBitmap returns null when the file cannot be decoded, so the failure UI is shown
        // without any network call.
        if (bitmap == null) {
            ToastUtils.show("抱歉，没有识别出车系，建议您更换照片重试");
            context.RecogFailUI();
            return;
        }
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        byte[] headPhotoBytes = BitmapUtils.compressToBytes(context, bitmap, 300);
        // When compression yields null, no request is sent and neither UI callback is called.
        if (headPhotoBytes != null) {
            RequestParams params = CommonParams.getBaseParams();
            UrlBean urlBean = AppConstants.ApiUrls.getRecognizeCarUrl();
            // NO_WRAP keeps the encoded image on one line with no inserted line breaks.
            params.addBodyParameter("pic_data", Base64.encodeToString(headPhotoBytes, Base64.NO_WRAP));

            httpSender.send(urlBean, params, new HttpCallback() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JsonBean<CarRecogBean> carBodyStyleBean = (JsonBean<CarRecogBean>) AppConstants.JsonParser.fromJson(response,
                                new TypeToken<JsonBean<CarRecogBean>>() {
                                }.getType());
                        CarRecogBean carRecogBean = carBodyStyleBean.getData();
                        // A null result makes toString throw. The catch below turns that into the
                        // same failure toast and RecogFailUI call.
                        Log.e("nnnnnOndata", carRecogBean.toString());
                        if (carRecogBean == null) {
                            ToastUtils.show("抱歉，没有识别出车系，建议您更换照片重试");
                            context.RecogFailUI();
                        } else {
                            context.RecogSuccUI(carRecogBean, height, width);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("抱歉，没有识别出车系，建议您更换照片重试");
                        context.RecogFailUI();
                    }
                }

                @Override
                public void onFailure(int statusCode, HttpException error, String msg) {
                    // Network or HTTP failures show a shorter toast than parse failures.
                    ToastUtils.show("没有识别出车系");
                    context.RecogFailUI();
                }

            });
        }
    }

    /**
     * Decodes the image at path downscaled, so its shorter side is about minSize, and rotates it
     * by BitmapUtils.getRotationDegree. Example: 3000x4000 portrait gives a target of 1200 by
     * min(6000, 4000/3000*1200=1600)=1600, and inSampleSize=(int)min(2.5, 2.5)=2. The decode is
     * then 1500x2000, which is scaled to 1200x1600. An 800x800 square gives a target of min(800,
     * 1200)=800, sample size 1 and rotation only.
     */
    public Bitmap compressBitmap(String path, int minSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        float newWidth = 0F, newHeight = 0F;
        float realWidth = opts.outWidth;
        float realHeight = opts.outHeight;
        if (realWidth < realHeight) {
            newWidth = minSize;
            newHeight = Math.min(realWidth * 2, realHeight / realWidth * minSize);
        } else if (realWidth > realHeight) {
            newWidth = Math.min(realHeight * 2, realWidth / realHeight * minSize);
            newHeight = minSize;
        } else {
            newWidth = newHeight = Math.min(realWidth, minSize);
        }
        opts.inSampleSize = (int) Math.min(opts.outWidth / newWidth, opts.outHeight / newHeight);
        // An image smaller than the target gives a ratio below 1, which the cast turns into 0, so
        // it is clamped to 1.
        if (opts.inSampleSize < 1) {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;// 记得还原
        Bitmap bmp = null;
        // retry with a larger sample size until decoding succeeds
        while (bmp == null) {
            try {
                bmp = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
                if (bmp == null) {
                    return null;
                }
            } catch (Throwable e) {
                opts.inSampleSize++;
            }
        }

        // Scales x and y separately to the exact target, so the output is newWidth by newHeight.
        // Rotation is applied after the scale, in the same matrix.
        if (bmp.getHeight() > newHeight || bmp.getWidth() > newWidth) {
            Matrix m = new Matrix();
            m.setScale(newWidth / bmp.getWidth(), newHeight / bmp.getHeight());
            m.postRotate(BitmapUtils.getRotationDegree(path));
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        } else {
            Matrix m = new Matrix();
            m.postRotate(BitmapUtils.getRotationDegree(path));
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        }
    }

}
