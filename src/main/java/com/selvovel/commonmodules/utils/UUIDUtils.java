/*
 * Returns a per-install identifier. The first call generates a random UUID and commits it to the
 * private preferences file "uuid". Later calls, even from other instances, read the stored value
 * back until app data is cleared.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 随机数
 */
public class UUIDUtils {
    public Context context;

    public UUIDUtils(Context context) {
        this.context = context;
    }

    public String getMyUUID() {
        SharedPreferences mShare = context.getSharedPreferences("uuid", context.MODE_PRIVATE);
        String uuid = mShare.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = createNewUUID();
            // commit writes synchronously, so the id is stored before it is returned.
            saveUUID(uuid);
        }

        return uuid;
    }

    public final String createNewUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    public final void saveUUID(String uuid) {
        SharedPreferences mShare = context.getSharedPreferences("uuid", context.MODE_PRIVATE);
        SharedPreferences.Editor mShareEditor = mShare.edit();
        mShareEditor.putString("uuid", uuid);
        mShareEditor.commit();
    }
}
