/*
 * Keeps the push SDK settings in one private preference file shared by the plugin and the startup
 * provider, and runs the SDK's pre-initialisation through reflection. The plugin writes app key,
 * channel, log flag and consent. preInitIfNeeded reads them back, so it acts only after both
 * consent and a non-blank key have been stored, whether it is called at process start or on
 * demand.
 */
package com.veldevo.app_push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 在隐私已同意且已配置 AppKey 时，用反射调用 {@code UMConfigure#setLogEnabled} 与 {@code #preInit}，
 * 宿主未引入友盟 SDK 时静默跳过。
 */
public final class AppPushNative {

  static final String PREFS = "app_push_native";
  static final String KEY_PRIVACY = "privacy_agreed";
  static final String KEY_ANDROID_APP_KEY = "android_app_key";
  static final String KEY_CHANNEL = "channel";
  static final String KEY_ENABLE_LOG = "enable_log";

  /**
   * Process-wide flag that stays false after skipped or failed attempts, so later calls try again.
   */
  private static boolean preInitDone;

  private AppPushNative() {}

  /**
   * Goes through the application context so every caller opens the same file.
   */
  static SharedPreferences prefs(Context context) {
    return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  static void syncConfig(
      @NonNull Context context,
      @NonNull String androidAppKey,
      @NonNull String channel,
      boolean enableLog) {
    // Saved with apply, which writes asynchronously; a null key is stored as empty text and a null
    // or empty channel as flutter.
    prefs(context)
        .edit()
        .putString(KEY_ANDROID_APP_KEY, androidAppKey != null ? androidAppKey : "")
        .putString(KEY_CHANNEL, channel != null && !channel.isEmpty() ? channel : "flutter")
        .putBoolean(KEY_ENABLE_LOG, enableLog)
        .apply();
  }

  static void setPrivacyAgreed(@NonNull Context context, boolean agreed) {
    prefs(context).edit().putBoolean(KEY_PRIVACY, agreed).apply();
  }

  /** 可多次調用；成功一次後不再執行。 */
  static void preInitIfNeeded(@NonNull Context base) {
    if (preInitDone) {
      return;
    }
    SharedPreferences sp = prefs(base);
    if (!sp.getBoolean(KEY_PRIVACY, false)) {
      return;
    }
    String key = sp.getString(KEY_ANDROID_APP_KEY, "");
    if (key == null || key.trim().isEmpty()) {
      return;
    }
    String channel = sp.getString(KEY_CHANNEL, "flutter");
    boolean enableLog = sp.getBoolean(KEY_ENABLE_LOG, false);
    try {
      // The class is looked up at run time so the plugin builds without the SDK; a missing class
      // is logged at info level and leaves preInitDone false.
      Class<?> umConfigure = Class.forName("com.umeng.commonsdk.UMConfigure");
      // Logging is enabled before preInit so it also covers pre-initialisation; when the flag is
      // off, setLogEnabled is not called at all.
      if (enableLog) {
        umConfigure.getMethod("setLogEnabled", boolean.class).invoke(null, true);
      }
      umConfigure
          .getMethod("preInit", Context.class, String.class, String.class)
          .invoke(null, base, key, channel);
      // Reached only when preInit returned without throwing.
      preInitDone = true;
      Log.i("AppPushNative", "UMConfigure.preInit ok (injected)");
    } catch (ClassNotFoundException e) {
      Log.i("AppPushNative", "Umeng not on classpath; skip preInit");
    } catch (Throwable t) {
      Log.w("AppPushNative", "preInit failed", t);
    }
  }
}
