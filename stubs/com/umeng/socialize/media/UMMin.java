// Stand-in for Umeng Share's UMMin: a WeChat mini program page to share.
package com.umeng.socialize.media;

public class UMMin {

    public UMMin(String url) {
    }

    /**
     * These setters store nothing here, unlike the SDK's.
     */
    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
