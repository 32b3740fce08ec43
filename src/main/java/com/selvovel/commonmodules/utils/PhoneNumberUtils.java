/*
 * Tests whether a string is 11 or 12 digits with an area code, and dials a number after rejecting
 * null or empty input with a toast.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Function:对phone number的检验
 */
public class PhoneNumberUtils {

    public static boolean isFixedPhoneNumber(String telNumber) {
        // 含区号的固定电话：共11位或12位数字
        String telFormat = "\\d{3}\\d{8}|\\d{4}\\d{7}|\\d{4}\\d{8}";
        Pattern pattern = Pattern.compile(telFormat);
        Matcher matcher = pattern.matcher(telNumber);
        return matcher.matches();
    }

    /**
     * 直接拨号
     *
     * @param context     may use for toast
     * @param phoneNumber
     */
    public static void callPhone(Context context, String phoneNumber) {
        // Null or empty input shows a toast and never reaches the dialer.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            XinToast.makeText(context, "号码不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        PhoneCallCommonUtils.callPhone(context, phoneNumber);
    }
}
