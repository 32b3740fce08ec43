// Stand-in for JVerification's VerifyListener: the result of one-tap login (6000 = token issued).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String token, String operator);
}
