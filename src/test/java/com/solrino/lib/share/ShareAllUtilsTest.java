/*
 * Runs one WeChat share through ShareAllUtils on a bare activity. It checks what the share does to
 * the bean's link and which listener callbacks it produces, in order.
 */
package com.solrino.lib.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solrino.lib.bean.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAllUtilsTest {

    /** A WeChat share tags the link for the app and the platform, and the share stand-in answers it as unavailable. */
    @Test
    public void wechatShareTagsItsLinkAndFailsWithoutTheService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTitle("二手车");
        bean.setShareContent("好车");
        bean.setTargetUrl("https://m.example/car?id=1");
        final List<String> heard = new ArrayList<>();

        // init hands the bean to ShareAllUtils before performShare is called for a platform.
        ShareAllUtils.init(activity, bean);
        ShareAllUtils.performShare(activity, SHARE_MEDIA.WEIXIN, new UxinShareListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onSuccess(String message) {
                heard.add("success " + message);
            }

            @Override
            public void onFail(String message) {
                heard.add("fail " + message);
            }

            @Override
            public void onCancel(String message) {
                heard.add("cancel " + message);
            }
        });

        // The tags are appended with & because the link already has a query, and the bean's own
        // link is changed in place.
        assertEquals("https://m.example/car?id=1&platform=android&isshare=1&sharesort=wechat", bean.getTargetUrl());
        // onStart comes first, then onFail with the platform's name; neither success nor cancel is
        // called.
        assertEquals("[start, fail WEIXIN]", heard.toString());
        ShareAllUtils.onDestory();
    }
}
