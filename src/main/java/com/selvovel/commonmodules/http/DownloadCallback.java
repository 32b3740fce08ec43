/*
 * Download callback with an optional start hook, then success or failure.
 */
package com.selvovel.commonmodules.http;

public abstract class DownloadCallback {


    public void onStart(){

    }

    public abstract void onSuccess(String filePath);

    public abstract void onFailure(Exception error,String msg);



}
