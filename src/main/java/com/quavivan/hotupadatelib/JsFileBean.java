/*
 * Plain data holder for a base compressed file name, its md5 and its js file name, plus a map of
 * SplitData entries. Each SplitData names one split package's file, js file, md5 and local unpack
 * folder, and the toString methods print every field.
 */
package com.quavivan.hotupadatelib;

import java.util.Map;

/**
 * 可这里面提示一下各文件的文件名,以及文件的md5值
 */
public class JsFileBean {
    
    /**
     * 压缩文件名
     */
    public String baseComfileName;
    /**
     * 压缩文件md5
     */
    public String baseCommd5;
    /**
     * js文件的文件名
     */
    public String baseJsName;
    
    /**
     * Split package entries by key; printing the map calls SplitData.toString on each value.
     */
    public Map<String, SplitData> data;

    @Override
    public String toString() {
        return "JsFileBean{" +
                "baseComfileName='" + baseComfileName + '\'' +
                ", baseCommd5='" + baseCommd5 + '\'' +
                ", baseJsName='" + baseJsName + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * As a non-static inner class, each SplitData instance needs an enclosing JsFileBean instance
     * to be created.
     */
    public class SplitData {
        /**
         * 分包文件文件名
         */
        public String comfilesName;
        /**
         * 分包文件的js的文件名
         */
        public String jsFileName;
        /**
         * 分包文件的md5
         */
        public String comfilesmd5;
        /**
         * 分包文件解压到本地的文件夹名
         */
        public String dirname;

        @Override
        public String toString() {
            return "SplitData{" +
                    "comfilesName='" + comfilesName + '\'' +
                    ", jsFileName='" + jsFileName + '\'' +
                    ", comfilesmd5='" + comfilesmd5 + '\'' +
                    ", dirname='" + dirname + '\'' +
                    '}';
        }
    }
}
