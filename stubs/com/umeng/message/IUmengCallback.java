// Stand-in for Umeng Push's IUmengCallback: the result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
