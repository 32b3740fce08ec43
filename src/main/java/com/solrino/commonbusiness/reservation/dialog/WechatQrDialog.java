/*
 * Shows an adviser's WeChat QR code image from a url, with a close button. setQrCodeUrl must come
 * before the first show, since the image is loaded once in onCreate.
 */
package com.solrino.commonbusiness.reservation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.global.ImageLoader;

/**
 * 顾问微信二维码。
 */
public class WechatQrDialog extends BaseDialog {

    private String qrCodeUrl;

    public WechatQrDialog(Context context) {
        super(context);
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_qr);
        // The url is passed to ImageLoader as given, including null when setQrCodeUrl was never
        // called.
        ImageLoader.display((ImageView) findViewById(R.id.wechat_qr_image), qrCodeUrl);
        findViewById(R.id.wechat_qr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
