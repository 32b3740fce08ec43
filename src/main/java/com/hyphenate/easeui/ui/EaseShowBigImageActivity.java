package com.hyphenate.easeui.ui;

import android.os.Environment;

import java.io.File;

/**
 * Where the chat kit saves pictures and files a user keeps from a chat (ALBUM_PATH ends with a
 * separator; callers append the file name). The big-image screen itself is
 * EaseShowBigImageXinActivity.
 */
public class EaseShowBigImageActivity {

    public static final String ALBUM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
}
