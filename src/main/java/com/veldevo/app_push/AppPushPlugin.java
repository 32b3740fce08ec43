/*
 * Serves a Flutter method channel through which Dart code requests notification permission, opens
 * notification settings, creates notification channels and groups, primes the launcher badge and
 * stores push SDK settings. Engine attach supplies the application context and installs the
 * handler. Activity attach supplies the activity and registers a permission-result listener; the
 * activity shows the permission dialog and, when present, starts the settings screen.
 * Configuration and consent go into AppPushNative's preference file, which the startup provider
 * reads on later launches, while preInitNow runs the same pre-initialisation immediately. A
 * permission request parks its Result until the system callback answers it.
 */
package com.veldevo.app_push;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.Map;

/**
 * Android：通知权限、通知渠道、桌面角标与友盟配置由本插件暴露。
 */
public final class AppPushPlugin
    implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
        PluginRegistry.RequestPermissionsResultListener {

  /**
   * The Dart side must open its channel with this same name.
   */
  public static final String CHANNEL = "app_push/native";

  private static final String TAG = "AppPushPlugin";
  /**
   * Links onRequestPermissionsResult back to the notification request; results for any other code
   * are passed on.
   */
  private static final int REQ_POST_NOTIFICATIONS = 2577;
  /**
   * Stored in AppPushNative's preference file as epoch milliseconds; 0 means no reminder time has
   * been saved.
   */
  private static final String KEY_PERM_REMINDER_MS = "perm_reminder_ms";

  private MethodChannel channel;
  private Context appContext;
  private Activity activity;
  private ActivityPluginBinding activityBinding;
  /**
   * Holds the single permission request in flight; requestNotificationPermission sets it and the
   * system callback clears it.
   */
  private MethodChannel.Result pendingPermissionResult;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    appContext = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    channel = null;
    // With the context cleared, any later call is rejected with no_context.
    appContext = null;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activityBinding = binding;
    activity = binding.getActivity();
    // Lets this plugin receive the dialog's result; detachActivity removes the listener again.
    binding.addRequestPermissionsResultListener(this);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // On a configuration change the activity is released, and the reattach callback binds the new
    // one and registers the listener again.
    detachActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    detachActivity();
  }

  private void detachActivity() {
    if (activityBinding != null) {
      activityBinding.removeRequestPermissionsResultListener(this);
      activityBinding = null;
    }
    activity = null;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Calls after engine detach are rejected because every branch needs the context.
    if (appContext == null) {
      result.error("no_context", "Plugin not attached", null);
      return;
    }
    switch (call.method) {
      case "requestNotificationPermission":
        requestNotificationPermission(result);
        break;
      case "getPermissionReminderTimestamp":
        // Returns 0 until a reminder time has been stored.
        result.success(
            AppPushNative.prefs(appContext).getLong(KEY_PERM_REMINDER_MS, 0L));
        break;
      case "setPermissionReminderTimestamp": {
        final long nowMs = System.currentTimeMillis();
        long newValue = nowMs;
        // A numeric argument overrides the current time, and a double is truncated. Any other
        // argument, including none, stores the present time.
        if (call.arguments instanceof Number) {
          newValue = ((Number) call.arguments).longValue();
        }
        AppPushNative.prefs(appContext)
            .edit()
            .putLong(KEY_PERM_REMINDER_MS, newValue)
            .apply();
        result.success(null);
        break;
      }
      case "openNotificationSettings": {
        openNotificationSettings();
        result.success(null);
        break;
      }
      case "areNotificationsEnabled": {
        result.success(NotificationManagerCompat.from(appContext).areNotificationsEnabled());
        break;
      }
      case "ensureNotificationChannels": {
        // The argument must be a map or null; null makes ensureNotificationChannels return without
        // doing anything.
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        ensureNotificationChannels(args);
        result.success(null);
        break;
      }
      case "syncConfig": {
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        // Keys missing from the map become empty text through stringOf, and syncConfig then stores
        // an empty channel as flutter, so an absent channel ends up as flutter either way.
        String androidAppKey = args == null ? "" : stringOf(args.get("androidAppKey"));
        String channelName = args == null ? "flutter" : stringOf(args.get("channel"));
        // Only a real Boolean true enables logging; the string true or any other value counts as
        // false.
        boolean enableLog = args != null && Boolean.TRUE.equals(args.get("enableLog"));
        AppPushNative.syncConfig(appContext, androidAppKey, channelName, enableLog);
        result.success(null);
        break;
      }
      case "setPrivacyAgreed": {
        // A null argument is treated as not agreed.
        Boolean v = (Boolean) call.arguments;
        AppPushNative.setPrivacyAgreed(appContext, v != null && v);
        result.success(null);
        break;
      }
      case "preInitNow": {
        // Does nothing if pre-initialisation already succeeded, or if consent or the app key is
        // missing.
        AppPushNative.preInitIfNeeded(appContext);
        result.success(null);
        break;
      }
      case "primeLauncherBadge": {
        primeLauncherBadge();
        result.success(null);
        break;
      }
      default:
        result.notImplemented();
        break;
    }
  }

  private void ensureNotificationChannels(Map<String, Object> args) {
    // Channels and groups exist only from Android 8.0 (API 26); on older versions the call does
    // nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    if (args == null) {
      return;
    }
    NotificationManager manager =
        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager == null) {
      return;
    }

    // Groups are created before channels so that a channel's groupId can name a group sent in the
    // same call. Entries that are not maps, or that lack a non-blank id or name, are skipped.
    Object groupsRaw = args.get("groups");
    if (groupsRaw instanceof List) {
      for (Object g : (List<?>) groupsRaw) {
        if (!(g instanceof Map)) {
          continue;
        }
        Map<?, ?> group = (Map<?, ?>) g;
        String id = stringOf(group.get("id")).trim();
        String name = stringOf(group.get("name")).trim();
        if (id.isEmpty() || name.isEmpty()) {
          continue;
        }
        // Creating a group with an existing id only refreshes its name, so repeating the call does
        // not add duplicates.
        manager.createNotificationChannelGroup(
            new NotificationChannelGroup(id, name));
        Log.i(TAG, "upsert notification channel group id=" + id + " name=" + name);
      }
    }

    Object raw = args.get("channels");
    if (!(raw instanceof List)) {
      return;
    }
    List<?> list = (List<?>) raw;
    for (Object o : list) {
      if (!(o instanceof Map)) {
        continue;
      }
      Map<?, ?> m = (Map<?, ?>) o;
      final String id = stringOf(m.get("id")).trim();
      final String name = stringOf(m.get("name")).trim();
      if (id.isEmpty() || name.isEmpty()) {
        continue;
      }
      // Once a channel exists, the app can no longer change its importance, sound or vibration. An
      // existing id is therefore left as it is, and only its current importance is logged.
      if (manager.getNotificationChannel(id) != null) {
        NotificationChannel actual = manager.getNotificationChannel(id);
        Log.i(
            TAG,
            "skip existing channel id="
                + id
                + " actualImportance="
                + (actual != null ? actual.getImportance() : -1));
        continue;
      }
      // importance 由调用方传入；缺省或越界时使用 IMPORTANCE_HIGH。
      int importance;
      Object impObj = m.get("importance");
      if (impObj instanceof Number) {
        importance = ((Number) impObj).intValue();
      } else {
        importance = NotificationManager.IMPORTANCE_HIGH;
      }
      // Example: a requested 7 or -1 becomes 4 (IMPORTANCE_HIGH) and then takes the sound and
      // vibration branch, while 2 (IMPORTANCE_LOW) passes unchanged and is made silent.
      if (importance < NotificationManager.IMPORTANCE_NONE
          || importance > NotificationManager.IMPORTANCE_MAX) {
        importance = NotificationManager.IMPORTANCE_HIGH;
      }
      NotificationChannel ch =
          new NotificationChannel(id, name, importance);
      // The description is used untrimmed; groupId is trimmed, and a blank value leaves the
      // channel ungrouped.
      String desc = stringOf(m.get("description"));
      if (!desc.isEmpty()) {
        ch.setDescription(desc);
      }
      String groupId = stringOf(m.get("groupId")).trim();
      if (!groupId.isEmpty()) {
        ch.setGroup(groupId);
      }
      ch.setShowBadge(true);
      ch.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);

      // Importance 4 or 5 gets the default notification sound, the vibration pattern, lights,
      // bubbles from API 29 and the manufacturer banner extras. Importance 3 gets sound, default
      // vibration and lights. 0 to 2 have no sound, vibration or lights.
      final boolean isHighOrBanner =
          importance >= NotificationManager.IMPORTANCE_HIGH;
      if (isHighOrBanner) {
        ch.setSound(
            Settings.System.DEFAULT_NOTIFICATION_URI,
            new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        ch.enableVibration(true);
        // Times are in milliseconds, alternating off and on: start at once, vibrate 250, pause
        // 250, vibrate 250.
        ch.setVibrationPattern(new long[] {0L, 250L, 250L, 250L});
        ch.enableLights(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          ch.setAllowBubbles(true);
        }
        applyOemBannerDefaults(ch);
      } else if (importance >= NotificationManager.IMPORTANCE_DEFAULT) {
        ch.setSound(
            Settings.System.DEFAULT_NOTIFICATION_URI,
            new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        ch.enableVibration(true);
        ch.enableLights(true);
      } else {
        ch.setSound(null, null);
        ch.enableVibration(false);
        ch.enableLights(false);
      }
      ch.setBypassDnd(false);

      // Every setting must be applied before this call, since it is fixed for this id afterwards.
      manager.createNotificationChannel(ch);

      // Reads the channel back because the stored importance can differ from the requested one; -1
      // in the log means the channel could not be read.
      NotificationChannel actual = manager.getNotificationChannel(id);
      int actualImportance = actual != null ? actual.getImportance() : -1;
      Log.i(
          TAG,
          "created notification channel id="
              + id
              + " requested="
              + importance
              + " actual="
              + actualImportance
              + " sound="
              + (actual != null ? actual.getSound() : null));
      // Warns when a channel requested at 4 or above was stored below IMPORTANCE_DEFAULT (3),
      // which leaves it without sound.
      if (isHighOrBanner
          && actualImportance >= 0
          && actualImportance < NotificationManager.IMPORTANCE_DEFAULT) {
        Log.w(
            TAG,
            "OEM demoted priority channel to silent id="
                + id
                + " actual="
                + actualImportance
                + " — public API cannot force; user must change in settings");
      }
    }
    // 创建完渠道后打印全部渠道，便于在设备日志中确认 importance 等明细。
    try {
      // A failure while listing is only logged, so the default-channel and badge steps below still
      // run.
      for (NotificationChannel ch : manager.getNotificationChannels()) {
        Log.i(TAG, "channel dump id=" + ch.getId()
            + " name=" + ch.getName()
            + " importance=" + ch.getImportance()
            + " group=" + ch.getGroup()
            + " sound=" + ch.getSound());
      }
    } catch (Throwable t) {
      Log.w(TAG, "channel dump failed: " + t.getMessage());
    }
    // The default id goes to the push SDK only when non-blank, and it is not checked against the
    // channels created above.
    String defaultId = stringOf(args.get("defaultChannelId")).trim();
    if (!defaultId.isEmpty()) {
      trySetUmengDefaultChannel(defaultId);
    }
    // 渠道准备完后预热一次桌面角标通道（若 OEM 启动器 ContentProvider 可写）。
    primeLauncherBadge();
  }

  /**
   * Only devices whose lowercased manufacturer or brand contains one of the two names checked
   * receive the extras; on other devices the channel is left unchanged.
   */
  private static void applyOemBannerDefaults(NotificationChannel channel) {
    final String mf = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    final String br = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
    final boolean honor =
        mf.contains("huawei") || mf.contains("honor") || br.contains("huawei") || br.contains("honor");
    if (!honor) {
      return;
    }
    // Each extra is an optional method looked up by reflection on the channel's runtime class, so
    // any subset of the three may apply.
    invokeChannelBool(channel, "enableBanners", true);
    invokeChannelBool(channel, "setShowBanner", true);
    invokeChannelInt(channel, "setPriority", 2);
  }

  private static void invokeChannelBool(NotificationChannel ch, String methodName, boolean value) {
    try {
      ch.getClass().getMethod(methodName, boolean.class).invoke(ch, value);
      Log.i(TAG, "OEM channel " + methodName + "=" + value);
    } catch (Throwable ignored) {
      // 非华为或无该扩展 API
    }
  }

  private static void invokeChannelInt(NotificationChannel ch, String methodName, int value) {
    try {
      ch.getClass().getMethod(methodName, int.class).invoke(ch, value);
      Log.i(TAG, "OEM channel " + methodName + "=" + value);
    } catch (Throwable ignored) {
      // ignore
    }
  }

  /**
   * Android 没有统一官方「给任意 launcher 设 badge」API，部分 OEM（华为/荣耀等）
   * 通过 launcher 暴露的 ContentProvider({@code change_badge}) 接收写入。
   * 写 1 成功后再写 0，结果输出到 logcat。
   */
  private void primeLauncherBadge() {
    if (appContext == null) {
      return;
    }
    try {
      // The launcher activity's class name identifies the icon whose badge is written; an app
      // without a launcher entry is skipped.
      Intent li = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
      if (li == null || li.getComponent() == null) {
        Log.w(TAG, "primeLauncherBadge: no launcher activity");
        return;
      }
      String pkg = appContext.getPackageName();
      String cls = li.getComponent().getClassName();
      // Writing 1 and then 0 exercises the provider but leaves the badge cleared. The 0 is written
      // only if the 1 went through, and its own outcome is ignored.
      boolean ok = writeLauncherBadge(pkg, cls, 1);
      if (ok) {
        writeLauncherBadge(pkg, cls, 0);
        Log.i(TAG, "primed launcher badge class=" + cls);
      } else {
        Log.i(TAG, "primeLauncherBadge skipped (no OEM badge provider)");
      }
    } catch (Throwable t) {
      Log.w(TAG, "primeLauncherBadge failed: " + t.getMessage());
    }
  }

  private boolean writeLauncherBadge(String pkg, String cls, int number) {
    Bundle extra = new Bundle();
    extra.putString("package", pkg);
    extra.putString("class", cls);
    extra.putInt("badgenumber", number);
    String[] uris = new String[] {
      "content://com.huawei.android.launcher.settings/badge/",
      "content://com.huawei.launcher3.settings/badge/",
      "content://com.hihonor.android.launcher.settings/badge/",
    };
    for (String u : uris) {
      try {
        // The URIs are tried in order, and the first call that does not throw counts as success,
        // whatever Bundle it returns. If all three throw, the method returns false.
        appContext.getContentResolver().call(Uri.parse(u), "change_badge", null, extra);
        return true;
      } catch (Throwable ignored) {
        // 下一个 URI
      }
    }
    return false;
  }

  /**
   * 若宿主使用友盟 Push Android SDK，将默认渠道设为 {@code defaultChannelId}。
   * 依次尝试两个方法名，通过反射静默执行（失败不影响其他流程）。
   */
  private void trySetUmengDefaultChannel(String defaultId) {
    try {
      // When the push SDK class is absent, Class.forName throws and the outer catch logs it, as it
      // does for any other reflection failure.
      Class<?> pushAgent = Class.forName("com.umeng.message.PushAgent");
      Object inst =
          pushAgent.getMethod("getInstance", Context.class).invoke(null, appContext);
      if (inst == null) {
        return;
      }
      boolean done = false;
      try {
        // Only NoSuchMethodException falls through to the alternate name; an exception thrown
        // inside the method goes to the outer catch and skips the alternate.
        pushAgent.getMethod("setNotificationChannel", String.class).invoke(inst, defaultId);
        done = true;
        Log.i(TAG, "Umeng setNotificationChannel=" + defaultId);
      } catch (NoSuchMethodException ignored) {
        // try alternate name
      }
      if (!done) {
        try {
          pushAgent.getMethod("setNotificationChannelName", String.class).invoke(inst, defaultId);
          Log.i(TAG, "Umeng setNotificationChannelName=" + defaultId);
          return;
        } catch (NoSuchMethodException ignored2) {
          // rely on payload notification_channel instead
        }
      }
      // Reached only when neither method exists, because success with the alternate returns early.
      if (!done) {
        Log.i(TAG, "Umeng has no setNotificationChannel*; rely on payload");
      }
    } catch (Throwable t) {
      Log.i(TAG, "Umeng default channel skip: " + t.getMessage());
    }
  }

  private void openNotificationSettings() {
    Intent intent = new Intent();
    // From API 26 the app's own notification settings page opens; older versions open the app
    // details page instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
    } else {
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + appContext.getPackageName()));
    }
    // NEW_TASK is needed when starting from the application context, and it is set for both paths.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (activity != null) {
      activity.startActivity(intent);
    } else {
      appContext.startActivity(intent);
    }
  }

  private void requestNotificationPermission(@NonNull MethodChannel.Result result) {
    // Before Android 13 (API 33) notifications need no runtime permission, so true is returned at
    // once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      result.success(true);
      return;
    }
    if (activity == null) {
      result.error("no_activity", "Activity not attached", null);
      return;
    }
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_GRANTED) {
      result.success(true);
      return;
    }
    // Only one request may wait at a time. A second caller gets busy, because replacing the stored
    // Result would leave the first one unanswered.
    if (pendingPermissionResult != null) {
      result.error("busy", "Permission request already in flight", null);
      return;
    }
    pendingPermissionResult = result;
    ActivityCompat.requestPermissions(
        activity,
        new String[] {Manifest.permission.POST_NOTIFICATIONS},
        REQ_POST_NOTIFICATIONS);
  }

  @Override
  public boolean onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode != REQ_POST_NOTIFICATIONS) {
      return false;
    }
    // The Result is taken and cleared before it is answered, so it is answered only once. A
    // matching code with nothing pending returns false, leaving the result to other listeners.
    MethodChannel.Result later = pendingPermissionResult;
    pendingPermissionResult = null;
    if (later == null) {
      return false;
    }
    // An empty grantResults array counts as denied.
    later.success(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    return true;
  }

  /**
   * Turns null into empty text and any other value into its String.valueOf text; for example, a
   * numeric id 5 becomes the string 5.
   */
  private static String stringOf(Object o) {
    if (o == null) {
      return "";
    }
    return String.valueOf(o);
  }
}
