/*
 * Download callback that lets the library save the response to the given directory and name, then
 * passes the saved file to an overridable hook.
 */
package com.selvovel.httpLib.callback;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Response;

public abstract class UxinFileCallback extends FileCallBack {


    public UxinFileCallback(String destDir, String destFileName) {
        super(destDir, destFileName);
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File f = super.parseNetworkResponse(response,id);
        // Called before the file is returned to the library for delivery, so the hook sees a file
        // that is already fully written.
        onFileSavedAsynchronous(f);
        return f;
    }

    public void onFileSavedAsynchronous(File file) {

    }
}
