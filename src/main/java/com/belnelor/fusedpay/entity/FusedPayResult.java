/*
 * Holds a payment outcome as two strings, a status code and a message, and moves it between
 * components. The pay code writes them as intent extras under the RESULT_STATUS and RESULT_MESSAGE
 * keys, fromBundle reads them back, and the Parcelable methods copy them through a Parcel. The
 * code and message constants are the values the pay code puts in those two fields on failure.
 */
package com.belnelor.fusedpay.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 融合支付结果类
 */
public class FusedPayResult implements Parcelable {
    public static final String RESULT_ERROR_CODE_PARAM = "400"; // 传参接口错误
    public static final String RESULT_ERROR_CODE_PAY = "300"; // 支付返回错误
    public static final String ERROR_CODE_USER_CANCEL = "200"; // 用户取消操作

    public static final String ERROR_USER_CANCEL = "用户取消操作";
    public static final String ERROR_LOST_PARAMS = "参数不全";
    public static final String ERROR_PARSE_PARAMETER_NULL = "mpayInfo参数不全";
    public static final String ERROR_PARSE_PARAMETER = "数据解析失败";
    public static final String ERROR_PAY_TYPE_NOT_SUPPORT = "支付类型不支持";
    public static final String ERROR_UNKNOWN = "未知原因导致支付失败";
    public static final String ERROR_ALIPAY_NOT_INSTALL = "未安装支付宝客户端";
    public static final String ERROR_WECHAT_NOT_INSTALL = "未安装微信或当前微信版本不支持支付功能";
    public static final String ERROR_WECHAT_SDK_LACK = "未集成微信SDK";

    /**
     * These Bundle keys are shared by the senders and fromBundle; renaming one side alone leaves
     * both fields null on the receiving side.
     */
    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT_MESSAGE = "resultMessage";

    private String resultStatus;
    private String resultMessage;

    public FusedPayResult() {
    }

    /**
     * Reads in the same order writeToParcel writes, status then message; changing only one of the
     * two orders swaps the fields.
     */
    protected FusedPayResult(Parcel in) {
        resultStatus = in.readString();
        resultMessage = in.readString();
    }

    public static final Creator<FusedPayResult> CREATOR = new Creator<FusedPayResult>() {
        @Override
        public FusedPayResult createFromParcel(Parcel in) {
            return new FusedPayResult(in);
        }

        @Override
        public FusedPayResult[] newArray(int size) {
            return new FusedPayResult[size];
        }
    };

    public boolean checkArgs() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null bundle leaves both fields as they were, so a fresh result keeps a null status and
     * message; a missing key also yields null.
     */
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        resultStatus = bundle.getString(RESULT_STATUS);
        resultMessage = bundle.getString(RESULT_MESSAGE);
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }


    @Override
    public String toString() {
        // Example: status 300 with a null message formats as
        // result_status=300&result_message=null&.
        return String.format("result_status=%s&result_message=%s&", resultStatus, resultMessage);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultStatus);
        dest.writeString(resultMessage);
    }
}
