package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.database.ChatContactDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.selvovel.imageloader.XImageLoader;

/**
 * Shows a chat contact's avatar, as the contact table keeps it.
 */
public class EaseUserUtils {

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = ChatContactDao.getInstance().findByUserName(username);
        imageView.setImageResource(R.drawable.ease_default_avatar);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            XImageLoader.getInstance.with(context).load(user.getAvatar()).into(imageView);
        }
    }
}
