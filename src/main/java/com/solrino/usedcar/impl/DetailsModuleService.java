/*
 * Implements IDetailsModule with two jobs. It forwards playback progress to PlayRecordGlobal's
 * shared cache, and it loads an image from a URL in the background into the global
 * U2Global.fristVehicleBitmap field.
 */
package com.solrino.usedcar.impl;

import android.graphics.Bitmap;

import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.service.detailsmodule.IDetailsModule;
import com.selvovel.support.coreutils.system.Utils;

public class DetailsModuleService implements IDetailsModule {


    /**
     * 保存播放观看进度
     *
     * @param strVideoUrl
     */
    @Override
    public void putPlayHistoryRecord(String strVideoUrl, Long nProgress) {
        // Needs PlayRecordGlobal.init to have run first, because the cache does not exist until
        // then.
        PlayRecordGlobal.putPlayHistoryRecord(strVideoUrl, nProgress);
    }

    public void setFristVehicleBitmapByUrl(String url) {
        XImageLoader.getInstance.with(Utils.getApp())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // The global field is filled only when the load finishes, so a read before
                        // that sees whatever value it held earlier.
                        U2Global.fristVehicleBitmap = bitmap;
                    }
                });

    }
}
