package com.selvovel.support.appupdate.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoWrapperBean;
import com.selvovel.support.appupdate.common.utils.FileUtils;
import com.selvovel.support.appupdate.common.utils.GsonUtils;
import com.selvovel.support.appupdate.update.interfaces.ICheckVersionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The version check: the server's version against the installed one (versionCode 1 in the
 * manifest), and whether the newer apk is already downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class XinUpdateManagerTest {

    private final StringBuilder heard = new StringBuilder();
    private XinUpdateManager manager;

    private final ICheckVersionListener listener = new ICheckVersionListener() {
        @Override
        public void injectContext(Context context, XinUpdateManager manager) {
        }

        @Override
        public void onHasUpdate(boolean apkExists, VersionInfoBean info) {
            heard.append("update:").append(apkExists);
        }

        @Override
        public void onNoneUpdate() {
            heard.append("none");
        }

        @Override
        public void onError(int errorType, String desc) {
            heard.append("error");
        }
    };

    @Before
    public void setUp() {
        manager = new XinUpdateManager.Builder(RuntimeEnvironment.getApplication(), false)
                .setOnUpdateListener(listener).build();
    }

    /** What the server answers, read as the check's callback reads it. */
    private static VersionInfoBean answer(String version, String md5) {
        VersionInfoWrapperBean wrapper = GsonUtils.fromJson("{\"code\":1,\"data\":{\"version\":\"" + version
                + "\",\"title\":\"New\",\"url\":\"http://127.0.0.1/app.apk\",\"md5Code\":\"" + md5 + "\"}}", VersionInfoWrapperBean.class);
        return wrapper.getData();
    }

    @Test
    public void newerServerVersionIsAnUpdateAndSameIsNot() {
        manager.perfromApkInfoCheck(answer("2", "00"));
        assertEquals("update:false", heard.toString());

        heard.setLength(0);
        manager.perfromApkInfoCheck(answer("1", "00"));
        assertEquals("none", heard.toString());

        heard.setLength(0);
        manager.perfromApkInfoCheck(answer("x", "00"));
        assertEquals("none", heard.toString());
    }

    @Test
    public void downloadedApkWithTheServersMd5IsReportedAsPresent() throws IOException {
        File apk = new File(manager.mApkSaveDir, manager.mApkSaveFileName);
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk bytes".getBytes("UTF-8"));
        }

        manager.perfromApkInfoCheck(answer("3", FileUtils.getMd5ByFile(apk).toUpperCase()));
        assertEquals("update:true", heard.toString());

        heard.setLength(0);
        manager.perfromApkInfoCheck(answer("3", "ffff"));
        assertEquals("update:false", heard.toString());
        // A file that does not match is deleted, so it is downloaded again.
        assertFalse(apk.exists());
    }

    @Test
    public void aComparatorOfTheBuilderDecides() {
        XinUpdateManager.Builder builder = new XinUpdateManager.Builder(RuntimeEnvironment.getApplication(), false)
                .setOnUpdateListener(listener);
        builder.mIVersionComparator = (server, local) -> server != local;
        builder.build().perfromApkInfoCheck(answer("0", "00"));
        assertEquals("update:false", heard.toString());
    }
}
