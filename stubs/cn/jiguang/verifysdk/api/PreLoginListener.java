// Stand-in for JVerification's PreLoginListener: the result of pre-fetching the number (7000 = done).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String message);
}
