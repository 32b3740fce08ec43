/*
 * Describes one online config by name, version and file path, and maps it to a file named
 * "<name>_#_<version>.config" inside OnlineConfigManager.DIR_PATH. storeDataToFile writes new
 * bytes after deleting every older file for the same name, so that at most one file per name stays
 * on disk. getStoredConfigInfo goes the other way: it finds that file and reads the version back
 * from its name. Both use ConfigFileNameFilter to select the files that belong to a name.
 * OnlineConfigManager.init must run first, because DIR_PATH is set there.
 */
package com.selvovel.onlineconfig;

import android.text.TextUtils;
import android.util.Log;

import com.selvovel.utils.basic.FileUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 在线配置对应的配置信息，包含配置名字，配置版本，和配置文件路径。
 */
public class OnlineConfigInfo {

    /**
     * 配置所对应的 key，用于从网络请求数据，以及从对应的文件过滤出配置数据
     */
    public final String mName;

    /**
     * 配置文件路径
     */
    public String mFilePath = "";

    /**
     * 配置版本
     */
    public int mVersion = 0;

    /**
     * 构造方法
     * @param featureId 配置对应的 key
     */
    public OnlineConfigInfo(String featureId) {
        mName = featureId;
    }

    /**
     * 将 data 数据保存到文件
     */
    public void storeDataToFile(byte[] data) {
        // DIR_PATH is filled in by OnlineConfigManager.init.
        File dirFile = new File(OnlineConfigManager.DIR_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            // An existing directory may hold files of older versions for this name. All of them
            // are deleted, so the new file is the only one found later; a new directory has
            // nothing to delete.
            removeAdaptFile(mName);
        }

        if (TextUtils.isEmpty(mFilePath)) {
            // Built from the name and the current mVersion, for example name "c" with version 102
            // gives DIR_PATH + "c_#_102.config".
            mFilePath = getConfigFilePath(this);
        }

        FileUtils.writeByteFile(data, new File(mFilePath));
    }

    /**
     * 如果存在当前本地配置文件，且配置版本不低于内置版本（checkBuildInVersion 为 false 时不检查），则返回保存的配置文件信息
     */
    public static OnlineConfigInfo getStoredConfigInfo(String featureId, boolean checkBuildInVersion) {
        File dir = new File(OnlineConfigManager.DIR_PATH);
        File resultFile = null;
        if (dir.exists()) {
            // The filter matches by the "<name>_#_" prefix. The first entry that is a regular file
            // is used and the others are ignored.
            String[] subFileNames = dir.list(new ConfigFileNameFilter(featureId));
            if (subFileNames != null) {
                for (String subFileName : subFileNames) {
                    File subFile = new File(dir, subFileName);
                    if (subFile.exists() && subFile.isFile()) {
                        resultFile = subFile;
                        Log.d(OnlineConfigInfo.class.getSimpleName(), "[readAdaptData]: Target file: " + resultFile.getName());
                        break;
                    }
                }
            }
        }
        if (resultFile != null) {
            String fileName = resultFile.getName();
            if (fileName.endsWith(".config")) {
                // Trace: "c_#_102.config" loses its suffix to become "c_#_102", split gives ["c",
                // "102"], and the last part, "102", is the version.
                fileName = fileName.substring(0, fileName.length() - ".config".length());
                String[] props = fileName.split("_#_");
                String featureVersion = null;
                if (props != null && props.length > 0) {
                    featureVersion = props[props.length - 1];
                }
                if (!TextUtils.isEmpty(featureVersion)) {
                    try {
                        Integer version = Integer.valueOf(featureVersion);
                        // With checkBuildInVersion set, a stored version below the built-in asset
                        // version is rejected, so the method returns null. A version that is not a
                        // number throws inside this try and also ends in null.
                        if (!checkBuildInVersion || version.intValue() >= OnlineConfigManager.getInstance().getBuiltInConfigVersion(featureId)) {
                            OnlineConfigInfo configInfo = new OnlineConfigInfo(featureId);
                            configInfo.mFilePath = resultFile.getAbsolutePath();
                            configInfo.mVersion = version.intValue();
                            return configInfo;
                        }
                    } catch (Exception e) {
                        //igonre
                    }
                }
            }
        }
        // Reached when the directory or a matching file is missing, the name lacks ".config", or
        // the version is unreadable or below the built-in one.
        return null;
    }

    /**
     * non api
     */
    public static void removeAdaptFile(String featureId) {
        File dir = new File(OnlineConfigManager.DIR_PATH);
        if (!dir.exists()) {
            return;
        }
        // Removes every file with this name's prefix, whatever its version.
        String[] subFileNames = dir.list(new ConfigFileNameFilter(featureId));
        if (subFileNames != null) {
            for (String subFileName : subFileNames) {
                File subFile = new File(dir, subFileName);
                subFile.delete();
                Log.d(OnlineConfigInfo.class.getSimpleName(), "[removeAdaptFile]: Delete exsiting file: " + subFile.getName());
            }
        }
    }

    /**
     * non api
     */
    public static String getConfigFilePath(OnlineConfigInfo config) {
        // DIR_PATH already ends with a separator, so the file name is appended directly.
        return OnlineConfigManager.DIR_PATH + config.mName + "_#_" + config.mVersion + ".config";
    }

    /**
     * non api
     */
    public static class ConfigFileNameFilter implements FilenameFilter {

        public final String mFeatureId;

        public ConfigFileNameFilter(String featureId) {
            this.mFeatureId = featureId;
        }

        @Override
        public boolean accept(File file, String fileName) {
            // The trailing "_#_" keeps one name from matching another that it starts: for name
            // "c", "c_#_5.config" matches but "car_#_5.config" does not.
            return fileName.startsWith(mFeatureId + "_#_");
        }
    }

    @Override
    public String toString() {
        return OnlineConfigInfo.class.getSimpleName() + ": " + mName + ", " + mVersion + ", " + mFilePath;
    }

}
