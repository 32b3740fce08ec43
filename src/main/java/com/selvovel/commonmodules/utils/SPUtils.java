/*
 * Stores small app settings and session values in Android SharedPreferences files opened through
 * the application context, and stores the chosen city as a Parcelable in the default MMKV store.
 * Each setter opens a preference file by name and writes one key, most of them with commit(),
 * which writes to disk before returning, and some with apply(), which writes in the background.
 * Each getter reads the same file and key and falls back to a fixed default. Several files hold
 * more than one key: user_info, im_userinfo and has_enter_user_page are shared, and free_number is
 * reached through two getter/setter pairs. Saving a city also pushes its ids into the event and
 * statistic managers and asks the IM notify service to refresh.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sankuai.waimai.router.Router;
import com.tencent.mmkv.MMKV;
import com.solrino.libevent2.EventManager;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;

import static android.content.Context.MODE_PRIVATE;

/**
 * Only static methods and no fields; every file name and key is written out inside each method, so
 * a reader and a writer of the same value must spell both strings exactly alike or the reader
 * silently gets its default.
 */
public class SPUtils {

    /**
     * File and key are both app_version; commit() finishes the disk write before returning, so the
     * value survives an immediate process kill.
     */
    public static void setAppVersionCode(int code){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putInt("app_version", code);
        editor.commit();//提交修改
    }


    /**
     * Returns -1 when nothing has been written to app_version yet, so a caller can tell that case
     * apart from any code that was actually saved.
     */
    public static int getAppVersionCode() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getInt("app_version", -1);
    }



    /**
     * Kept in its own file app_version_update, separate from app_version and app_version_install,
     * so clearing or rewriting one leaves the others untouched.
     */
    public static void setAppVersionUpdate(int code){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_update",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putInt("app_version_update", code);
        editor.commit();//提交修改
    }


    /**
     * Same -1 default as getAppVersionCode when app_version_update has never been written.
     */
    public static int getAppVersionUpdate(){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_update",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getInt("app_version_update", -1);
    }


    /**
     * Same pattern as setAppVersionCode, but in the app_version_install file and key.
     */
    public static void setAppVersionInstall(int code){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_install", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putInt("app_version_install", code);
        editor.commit();//提交修改
    }


    /**
     * Returns -1 until setAppVersionInstall has run at least once.
     */
    public static int getAppVersionInstall() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_install",
                Context.MODE_PRIVATE);//获取SharedPreferences对象

        return sharedPreferences.getInt("app_version_install", -1);
    }




    /**
     * The Long parameter is auto-unboxed for putLong, so passing null throws a
     * NullPointerException before anything is written.
     */
    public static void setLastUpdateDate(Long data){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_update_date",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putLong("app_version_update_date", data);
        editor.commit();//提交修改
    }


    /**
     * The primitive default 0 is boxed into the returned Long, so the result is never null; 0
     * means no date has been stored.
     */
    public static Long getLastUpdateDate() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_update_date",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getLong("app_version_update_date", 0);
    }


    /**
     * Integer is auto-unboxed for putInt, so a null argument throws NullPointerException rather
     * than clearing the count.
     */
    public static void setCurrentVersionOpenNumberOfTimes(Integer data){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_open_times",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putInt("app_version_open_times", data);
        editor.commit();//提交修改
    }


    /**
     * Defaults to 0, so a counter read before any write starts at 0; for example, reading 0 and
     * writing back 0 + 1 stores 1.
     */
    public static int getCurrentVersionOpenNumberOfTimes() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("app_version_open_times",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getInt("app_version_open_times", 0);
    }


    /**
     * Boolean is auto-unboxed for putBoolean; a null argument throws NullPointerException.
     */
    public static void setPushMessageIsNotify(Boolean data){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("push_message_notify",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("push_message_notify", data);
        editor.commit();//提交修改
    }

    /**
     * Returns false when push_message_notify has never been written, then boxes it into the
     * Boolean result.
     */
    public static Boolean getPushMessageIsNotify() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("push_message_notify",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("push_message_notify", false);
    }



    /**
     * Same Boolean-to-boolean unboxing rule as setPushMessageIsNotify, in the
     * privacy_policy_notify file.
     */
    public static void setPrivacyPolicyIsNotify(Boolean data){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("privacy_policy_notify",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("privacy_policy_notify", data);
        editor.commit();//提交修改
    }

    /**
     * Reads false until setPrivacyPolicyIsNotify has stored a value.
     */
    public static Boolean getPrivacyPolicyIsNotify() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("privacy_policy_notify",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("privacy_policy_notify", false);
    }


    /**
     * Stores the flag in the chat_history_tip file under the same key name; a null Boolean throws
     * on unboxing.
     */
    public static void setChatHistoryTipIsNotify(Boolean data){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("chat_history_tip",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("chat_history_tip", data);
        editor.commit();//提交修改
    }

    /**
     * Returns false when chat_history_tip has never been written.
     */
    public static Boolean getChatHistoryTipIsNotify() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("chat_history_tip",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("chat_history_tip", false);
    }


    /**
     * Reads the first_enter_app flag and returns false while the key is absent; this class only
     * reads the flag and does not write it.
     */
    public static boolean getFirstEnterApp() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("first_enter_app",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("first_enter_app", false);
    }
    /**
     * The file name highRecommend differs from the key highProbalityRecommend, so whatever writes
     * this value must use both strings as spelled here; returns an empty string when absent.
     */
    public static String getHighProbalityData() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("highRecommend",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getString("highProbalityRecommend", "");
    }

    /**
     * A null context returns true at once without reading anything, which matches the stored
     * default of true, so a null context and an unset flag give the same answer.
     */
    public static boolean isHttps(Context context){
        if(context == null){
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_https",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("is_https", true);
    }


    /**
     * A null context falls back to the application context, so the write still happens even though
     * isHttps skips reading for null.
     */
    public static void setHttps(Context context, boolean isHttps){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_https",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("is_https", isHttps);
        editor.commit();//提交修改
    }


    /**
     * Defaults to true, so on a fresh install with nothing stored this reports the test
     * environment.
     */
    public static boolean isTestEnvironmentUrl(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_test_environment",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("is_test_environment", true);
    }


    /**
     * Null context falls back to the application context before the synchronous write to
     * is_test_environment.
     */
    public static void setTestEnvironmentUrl(Context context, boolean isTestEnvironment){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_test_environment",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("is_test_environment", isTestEnvironment);
        editor.commit();//提交修改
    }



    /**
     * Separate file and key from isTestEnvironmentUrl, also defaulting to true when unset.
     */
    public static boolean isTestEnvironmentFatUrl(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_test_environment_fat",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("is_test_environment_fat", true);
    }


    /**
     * Writes is_test_environment_fat only; it does not change the value read by
     * isTestEnvironmentUrl.
     */
    public static void setTestEnvironmentFatUrl(Context context, boolean isTestEnvironmentFat){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_test_environment_fat",
                Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        //得到Editor后，写入需要保存的数据
        editor.putBoolean("is_test_environment_fat", isTestEnvironmentFat);
        editor.commit();//提交修改
    }


    /**
     * Overwrites the stored count rather than adding to it; a caller that wants to increment must
     * read getNotificationCount first.
     */
    public static void setNotificationCount(int count){
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("notification_count",Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        editor.putInt("notification_count", count);
        editor.commit();//提交修改
    }


    /**
     * Returns 0 when notification_count has never been written.
     */
    public static int getNotificationCount(){
       SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("notification_count",Context.MODE_PRIVATE);//获取SharedPreferences对象
       return sharedPreferences.getInt("notification_count", 0);
    }


    /**
     * Builds a fallback CityView with cityid "1", the ename "#", several id fields set to "0" and
     * the rest empty; MMKV returns this object only when no CITYVIEW entry can be decoded. The
     * fallback is rebuilt on every call.
     */
    public static CityView getSavedCity(Context context) {
        CityView defaultCity = new CityView();
        defaultCity.setCityid("1");
        defaultCity.setSearch_cityid("");
        defaultCity.setCityname("");
        defaultCity.setEname("#");
        defaultCity.setIs_half("0");
        defaultCity.setDistrictid("");
        defaultCity.setDistrictname("");
        defaultCity.setShed_num("0");

        defaultCity.setIs_sell_car("0");
        defaultCity.setAreaid("0");
        defaultCity.setProvinceid("0");
        defaultCity.setZhigou("");
        defaultCity.setIs_host_area("");
        // Reads the same CITYVIEW key that saveChoosedCity encodes, so the two must agree on the
        // key string and on the CityView Parcelable layout.
        return MMKV.defaultMMKV().decodeParcelable("CITYVIEW", CityView.class, defaultCity);
    }

    /**
     * Delegates to the three-argument overload with last set to true.
     */
    public static void saveChoosedCity(Context context, CityView city) {
        saveChoosedCity(context, city, true);
    }
    /**
     * city must be non-null because its getters are called below; a null context falls back to the
     * application context before the managers are looked up.
     */
    public static void saveChoosedCity(Context context, CityView city, boolean last) {
        if (context == null) {
            context = Utils.getApp().getApplicationContext();
        }
        // Persists the city first, so that anything triggered by the manager updates or the IM
        // refresh can already read the new city through getSavedCity.
        MMKV.defaultMMKV().encode("CITYVIEW", city);
        // Pushes the city and district ids into the EventManager obtained for this context, so
        // events recorded afterwards carry the new location.
        EventManager.getInstance(context).cityid(city.getCityid());
        EventManager.getInstance(context).districtid(city.getDistrictid());
        // Only the city id is passed to the statistic manager, not the district id.
        AutoStatisticManager.getInstance(context).cityid(city.getCityid());

        // The service is looked up under the name ease_notify; the null check skips the refresh
        // when no IEaseNotify is returned, and the second lookup repeats the same call to invoke
        // refreshIMCity.
        if(Router.getService(IEaseNotify.class, "ease_notify")!=null) {
            Router.getService(IEaseNotify.class, "ease_notify").refreshIMCity();
        }
    }


    /**
     * 判断是否是第一次切换城市/位置
     * @param context
     * @return
     */
    public static boolean isFirstTimeChangeCity(Context context) {
        // Null context falls back to the application context.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("isFirstChangeCity", MODE_PRIVATE);
        // Defaults to true, so this reports a first change until setFirstTimeChangeCity has
        // written false.
        return sharedPreferences.getBoolean("isFirstChangeCity", true);
    }

    /**
     * 首次切换城市的时候
     * @param context
     */
    public static void setFirstTimeChangeCity(Context context) {
        // One-way flag: this always writes false, and no method here writes true back, so after
        // one call isFirstTimeChangeCity returns false until the app data is cleared.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("isFirstChangeCity", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit(); //获取Editor, 得到Editor后，写入需要保存的数据
        editor.putBoolean("isFirstChangeCity",false);
        editor.commit();
    }


    /**
     * sp保存用户信息
     *
     * @param context
     */
    public static void setUserInfo(Context context, String userinfo){
        // user_info also holds imconfig, written by saveImConfig, so the two values share one file
        // and are both wiped by deleteUserInfo.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putString("userinfo", userinfo);
        editor.commit();//提交修改
    }

    /**
     * The default is the string "0", not an empty string, so a caller testing for absence must
     * compare against "0".
     */
    public static String getUserInfo(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
       SharedPreferences  sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);//获取SharedPreferences对象
       return sp.getString("userinfo", "0");
    }

    /**
     * Uses apply(), so the disk write happens in the background while the in-memory value is
     * visible to getImConfig at once; the key lives in user_info next to userinfo.
     */
    public static void saveImConfig(Context context, String config){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putString("imconfig", config).apply();
    }


    /**
     * Returns an empty string when imconfig is absent, including after deleteUserInfo.
     */
    public static String getImConfig(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();

        }
        SharedPreferences  sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sp.getString("imconfig", "");
    }

    /**
     * clear() removes every key in user_info, so both userinfo and imconfig go; afterwards
     * getUserInfo returns "0" and getImConfig returns "".
     */
    public static void deleteUserInfo(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.clear();
        editor.commit();//提交修改
    }

    /**
     * 获取免费电话号码
     * @param context
     * @return
     */
    public static String getFreePhoneNumber(Context context) {
        // Reads the same file and key as getPhoneNumber, so both always return the same value;
        // this variant only adds the null-context fallback.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sp.getString("free_number", "");
    }

    /**
     * Writes the same key that setPhoneNumber writes, so whichever runs last wins.
     */
    public static void setFreePhoneNumber(Context context, String phoneNumber) {
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putString("free_number", phoneNumber);
        editor.commit();//提交修改
    }

    /**
     * Records the current time as epoch milliseconds from System.currentTimeMillis, taken at the
     * moment of the call.
     */
    public static void saveUserLoginTime(Context context) {
        if (context == null) {
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("time_login", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putLong("time_login", System.currentTimeMillis());
        editor.commit();//提交修改
    }

    /**
     * Returns 0 when no login time is stored, either never saved or removed by
     * deleteUserLoginTime.
     */
    public static long getUserLongTime(Context context){
        if (context == null) {
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("time_login", Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sp.getLong("time_login", 0);
    }

    /**
     * Clears the whole time_login file, which holds only the time_login key.
     */
    public static void deleteUserLoginTime(Context context) {
        if (context == null) {
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("time_login", Context.MODE_PRIVATE);//获取SharedPreferences对象
        sp.edit().clear().commit();
    }

    /**
     * Clearing free_number also empties what getPhoneNumber returns, because both use this file.
     */
    public static void deleteFreePhoneNumber(Context context) {
        if (context == null) {
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);//获取SharedPreferences对象
        sp.edit().clear().commit();
    }

    /**
     * 保存设备token
     * @param deviceToken
     */
    public static void setDevcieToken(String deviceToken) {
        // clear() and putString are in one edit; Android applies clear first regardless of call
        // order, so after commit the file holds only device_token.
        SharedPreferences sp = Utils.getApp().getApplicationContext().getSharedPreferences("device_token", Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.clear();
        editor.putString("device_token", deviceToken);
        editor.commit();//提交修改
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getDeviceToken() {
        SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("device_token",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getString("device_token", "");
    }

    /**
     * 保存IM登陆账号
     * @param mobile
     */
    public static void saveLoginMobile(String mobile){
        // im_userinfo is shared with the IM username, password and the two notice-time keys;
        // apply() writes in the background.
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login_mobile", mobile);
        editor.apply();
    }
    /**
     * Returns an empty string when login_mobile is absent.
     */
    public static String getLoginMobile(){
       SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getString("login_mobile","");
    }

    /**
     *  保存IM用户名
     * @param userName
     */
    public static void setIMUsername(String userName){

        // Writes to the shared im_userinfo file with a synchronous commit, unlike saveLoginMobile
        // in the same file.
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取Editor
        editor.putString("im_username", userName);
        editor.commit();//提交修改
    }

    /**
     * Returns an empty string when im_username is absent.
     */
    public static String getIMUsername(){
       SharedPreferences sharedPreferences =Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getString("im_username", "");
    }

    /**
     * Kept in its own im_city file, not in im_userinfo.
     */
    public static void setIMCity(boolean imCity){
        SharedPreferences  sp = Utils.getApp().getApplicationContext().getSharedPreferences("im_city",Context.MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putBoolean("im_city", imCity);
        editor.commit();//提交修改
    }

    /**
     * Returns false until setIMCity has stored a value.
     */
    public static boolean getIMCity(){
       SharedPreferences sp = Utils.getApp().getApplicationContext().getSharedPreferences("im_city",Context.MODE_PRIVATE);//获取SharedPreferences对象
       return sp.getBoolean("im_city", false);
    }

    /**
     * cardId is used as the preference file name, so each id gets its own file holding one
     * car_city key; the same id must be passed to getCarCityName.
     */
    public static void setCarCityName(String cardId, String cityName){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences(cardId, Context.MODE_PRIVATE);//获取SharedPreferences对象
        //得到Editor后，写入需要保存的数据
        Editor editor = sharedPreferences.edit();//获取Editor
        editor.putString("car_city", cityName);
        editor.commit();//提交修改
    }
    /**
     * Opens the file named by cardId and returns an empty string when that file has no car_city
     * entry.
     */
    public static String getCarCityName(String cardId){
       SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences(cardId,Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getString("car_city","");
    }

    /**
     * Stored in the shared im_userinfo file with a synchronous commit.
     */
    public static void setIMUserpassword(String userPwd){
       SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
       SharedPreferences.Editor editor = sharedPreferences.edit();//获取Editor
        editor.putString("im_userpassword", userPwd);
        editor.commit();//提交修改
    }

    /**
     * Returns an empty string when im_userpassword is absent.
     */
    public static String getIMUserpassword(){
       SharedPreferences sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
       return sharedPreferences.getString("im_userpassword","");
    }
    /**
     * 设置upush开通/关闭状态
     * @param context
     */
    public static void setUMPushStatus(Context context, Boolean pushStatus){
        // pushStatus is a Boolean auto-unboxed by putBoolean, so null throws NullPointerException;
        // a null context falls back to the application context.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("isUMPushOpen", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit(); //获取Editor, 得到Editor后，写入需要保存的数据
        editor.putBoolean("isUMPushOpen",pushStatus);
        editor.commit();
    }

    /**
     * 判断upush开通/关闭状态是否开启
     * @param context
     * @return
     */
    public static boolean isUMPushOpen(Context context) {
        // Defaults to false, so push counts as closed until setUMPushStatus stores true.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("isUMPushOpen", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isUMPushOpen", false);
    }

    /**
     * 设置tabIndex
     * @param context
     * @param index
     */
    public static void setTabIndex(Context context, String index){
        // The index is stored as a String; any number format is left to callers.
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("tabIndex", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit(); //获取Editor, 得到Editor后，写入需要保存的数据
        editor.putString("tabIndex",index);
        editor.commit();
    }

    /**
     * Returns "0" when nothing is stored, so an unset index reads as the first tab.
     */
    public static String getTabIndex(Context context){
        if(context == null){
            context = Utils.getApp().getApplicationContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("tabIndex", MODE_PRIVATE);
        return sharedPreferences.getString("tabIndex", "0");
    }


    /**
     * Chained edit with apply(), so the disk write happens in the background; file and key are
     * both newcarreservecount.
     */
    public static void saveNewCarReserveCount(int relativeReserveCount) {
         Utils.getApp().getApplicationContext().getSharedPreferences("newcarreservecount",
                MODE_PRIVATE).edit().putInt("newcarreservecount",relativeReserveCount).apply();

    }

    /**
     * Same background write as saveNewCarReserveCount, under schedulereservecount.
     */
    public static void saveScheduleReserveCount(int scheduleCount) {
        Utils.getApp().getApplicationContext().getSharedPreferences("schedulereservecount",
                MODE_PRIVATE).edit().putInt("schedulereservecount",scheduleCount).apply();
    }
    /**
     * 获取免费电话号码
     * @return
     */
    public static String getPhoneNumber(){
        // Context-free twin of getFreePhoneNumber: same file, key and empty-string default.
        SharedPreferences sp =
                Utils.getApp().getApplicationContext().getSharedPreferences("free_number",
                        MODE_PRIVATE);//获取SharedPreferences对象
        return sp.getString("free_number", "");
    }

    /**
     * Context-free twin of setFreePhoneNumber with the same synchronous commit.
     */
    public static void setPhoneNumber(String phoneNumber) {
        SharedPreferences sp =
                Utils.getApp().getApplicationContext().getSharedPreferences("free_number",
                        MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putString("free_number", phoneNumber);
        editor.commit();//提交修改
    }

    /**
     * Always returns null, so a caller must handle null rather than expect the fallback city built
     * in getSavedCity.
     */
    public static CityView getDefaultCity() {
        return null;
    }

    /**
     * Stores the string as given; trimming happens only when it is read back.
     */
    public static void setMockApi(String s) {
        SharedPreferences sp =
                Utils.getApp().getApplicationContext().getSharedPreferences("mock",
                        MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putString("mockapi", s);
        editor.commit();//提交修改
    }

    /**
     * trim() on read means a stored value of spaces only comes back as an empty string, the same
     * as the default.
     */
    public static String getMockApi() {
        SharedPreferences sp =
                Utils.getApp().getApplicationContext().getSharedPreferences("mock",
                        MODE_PRIVATE);//获取SharedPreferences对象
        return sp.getString("mockapi", "").trim();
    }

    /**
     * Written to the notclearjs file under the key isNotCopyJs.
     */
    public static void setIsNotCopyJs(boolean trim) {
        SharedPreferences sp =
                Utils.getApp().getApplicationContext().getSharedPreferences("notclearjs",
                        MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sp.edit();//获取Editor
        editor.putBoolean("isNotCopyJs", trim);
        editor.commit();//提交修改
    }

    /**
     * The commit finishes before the broadcast, so receivers of cashInShow that read cashin_show
     * see the new value; context has no null fallback here and must be non-null for the broadcast.
     */
    public static void setCashInShow(Context context,boolean isShow){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("cashin_show",
                        MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        editor.putBoolean("cashin_show", isShow);
        editor.commit();//提交修改
        // Ordered broadcast with no receiver permission; receivers run one at a time by priority.
        context.sendOrderedBroadcast(new Intent("cashInShow"),null);
    }

    /**
     * Stores the city list as an opaque string in c2bcitylist; parsing is left to the caller.
     */
    public static void storeC2BCityList(String cityObj) {
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("c2bcitylist",
                        MODE_PRIVATE);//获取SharedPreferences对象
        Editor editor = sharedPreferences.edit();//获取Editor
        editor.putString("c2bcitylist", cityObj);
        editor.commit();//提交修改
    }

    /**
     * Returns an empty string when no list is stored.
     */
    public static String getC2BCityList(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("c2bcitylist",
                        MODE_PRIVATE);//获取SharedPreferences对象
      return sharedPreferences.getString("c2bcitylist", "");
    }


    /**
     * Shares im_userinfo with the IM account keys; apply() writes in the background.
     */
    public static void saveLastImgNoticeShowTime(long time){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("imgnoticetime", time);
        editor.apply();
    }
    /**
     * Returns 0 when no image notice time has been saved.
     */
    public static long getLastImgNoticeShowTime(){
       SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getLong("imgnoticetime",0);
    }

    /**
     * Separate key marketnoticetime in the same im_userinfo file.
     */
    public static void saveLastMarketNoticeShowTime(long time){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("marketnoticetime", time);
        editor.apply();
    }
    /**
     * Returns 0 when no market notice time has been saved.
     */
    public static long getLastMarketNoticeShowTime(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("im_userinfo",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getLong("marketnoticetime",0);
    }

    /**
     * Written to the BargainDialogShow file under enterPermissionDialog, in the background via
     * apply().
     */
    public static void saveLastShowEnterPermissionDialog(boolean enterPermissionDialog){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("BargainDialogShow",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enterPermissionDialog", enterPermissionDialog);
        editor.apply();
    }

    /**
     * Returns false until saveLastShowEnterPermissionDialog has stored a value.
     */
    public static boolean getLastShowEnterPermissionDialog(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("BargainDialogShow",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("enterPermissionDialog",false);
    }

    /**
     * has_enter_user_page holds three independent flags: enterFeedBack, enterhelpcenter and
     * enterfunction.
     */
    public static void saveLastEnterFeedBack(boolean enterFeedBack){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enterFeedBack", enterFeedBack);
        editor.apply();
    }
    /**
     * Returns false when enterFeedBack is absent.
     */
    public static boolean getLastEnterFeedBack(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("enterFeedBack",false);
    }

    /**
     * Writes only the enterhelpcenter key; the other flags in the shared file are left as they
     * are.
     */
    public static void saveLastEnterHelpCenter(boolean enterHelpCenter){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enterhelpcenter", enterHelpCenter);
        editor.apply();
    }
    /**
     * Returns false when enterhelpcenter is absent.
     */
    public static boolean getLastEnterHelpCenter(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("enterhelpcenter",false);
    }

    /**
     * Writes only the enterfunction key in has_enter_user_page.
     */
    public static void saveLastEnterFunction(boolean enterFunction){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("enterfunction", enterFunction);
        editor.apply();
    }
    /**
     * Returns false when enterfunction is absent.
     */
    public static boolean getLastEnterFunction(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("has_enter_user_page",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("enterfunction",false);
    }



    /**
     * File haseuploadhwpps, key haseupload; written in the background.
     */
    public static void saveHWPPSUpload(boolean bool){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("haseuploadhwpps",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("haseupload", bool);
        editor.apply();
    }
    /**
     * Returns false until saveHWPPSUpload has stored a value.
     */
    public static boolean getHWPPSUpload(){
        SharedPreferences sharedPreferences =
                Utils.getApp().getApplicationContext().getSharedPreferences("haseuploadhwpps",Context.MODE_PRIVATE);//获取SharedPreferences对象
        return sharedPreferences.getBoolean("haseupload",false);
    }

    /**
     * Stores the int in the safeInsetTop file with a background apply().
     */
    public static void saveSafeInsetTop( int safeInsetTop){
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("safeInsetTop",Context.MODE_PRIVATE);//获取SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("safeInsetTop", safeInsetTop);
        editor.apply();
    }

    /**
     * Synchronous write of questionnaireToast into a file of the same name.
     */
    public static void setQuestionnaireToast(boolean questionnaireToast) {
        SharedPreferences  sharedPreferences = Utils.getApp().getApplicationContext().getSharedPreferences("questionnaireToast",Context.MODE_PRIVATE);//获取SharedPreferences对象

        Editor editor = sharedPreferences.edit();//获取Editor
        editor.putBoolean("questionnaireToast", questionnaireToast);
        editor.commit();//提交修改
    }
}
