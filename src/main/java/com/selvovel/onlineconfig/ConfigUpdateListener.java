package com.selvovel.onlineconfig;

/**
 * 配置更新监听器，当对应配置更新后会回调 onConfigUpdated 方法
 */
public interface ConfigUpdateListener {


    /**
     * 配置更新后的回调方法
     *
     * @param configKey 更新的配置名字，用于区分
     * @param version 更新完成后的配置版本
     * @param filePath 更新完成后的配置文件路径，如果需要使用改文件完成配置读取，务必先将文件复制到其他位置，因为原文件很有可能被后续更新覆盖
     */
    void onConfigUpdated(String configKey, int version, String filePath);

}
