/*
 * Supplies reusable InputFilters for phone, no-space and password fields, helpers to attach them
 * to an EditText, and phone-number formatting into 3-4-4 groups. Each filter receives only the
 * text being inserted. Returning "" rejects that text, and returning source (or null) keeps it.
 */
package com.selvovel.commonmodules.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterManager {
    public static InputFilterManager manager;

    /**
     * The single instance is created on first call and reused afterwards.
     */
    public static InputFilterManager getManager() {
        if (manager == null) {
            manager = new InputFilterManager();
        }
        return manager;
    }

    /**
     * 手机号输入的filter
     *
     * @return
     */
    public InputFilter getPhoneFormatFilter() {
        return mPhoneFormatFilter;
    }

    /**
     * 手机号输入的filter
     */
    public InputFilter mPhoneFormatFilter = new InputFilter() {

        // A deletion passes an empty source. isNumeric("") is false, so the filter returns "",
        // which still removes the text.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            /**
             * 只允许数字和空白字符
             */
            if (!isNumeric(source.toString())) {
                return "";
            }
            return source;
        }

    };

    /**
     * 输入空格时的filter
     *
     * @return
     */
    public InputFilter getNoSpaceFilter() {
        return mNoSpaceFilter;
    }

    public InputFilter mNoSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only an insert that equals exactly " " is dropped. A paste such as "a b" passes
            // through.
            if (" ".equals(source)) {
                return "";
            }
            return source;
        }
    };

    /**
     * 密码输入的filter
     *
     * @return
     */
    public InputFilter getPwdFilter() {
        return mPwdFilter;
    }

    public InputFilter mPwdFilter = new InputFilter() {
        // The whole inserted text must appear as one run inside condition. "12" passes but "21" is
        // rejected. An empty source always passes.
        public String condition = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!condition.contains(source)) {
                return "";
            }
            return source;
        }
    };

    /**
     * 添加input filter
     *
     * @param editText
     * @param inputFilter
     */
    public void addFilter(EditText editText, InputFilter inputFilter) {
        // Existing filters, such as a length limit, are kept, and the new filter is appended so it
        // runs last.
        InputFilter[] preFilters = editText.getFilters();
        InputFilter[] afterFilters;
        if (preFilters != null) {
            afterFilters = new InputFilter[preFilters.length + 1];
            System.arraycopy(preFilters, 0, afterFilters, 0, preFilters.length);
            afterFilters[preFilters.length] = inputFilter;
        } else {
            afterFilters = new InputFilter[]{inputFilter};
        }
        editText.setFilters(afterFilters);
    }

    public static boolean isNumeric(String str) {
        // The pattern needs at least one digit or whitespace character. "138 0" matches, and ""
        // does not.
        Pattern pattern = Pattern.compile("[\\d\\s]+");
        return pattern.matcher(str).matches();
    }


    /**
     * 解析手机号带空格 123 4567 8901
     * @param phone
     * @return
     */
    public static String getFormatMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";

        } else {
            // Spaces are stripped first, so input that is already formatted comes out the same.
            phone = phone.replace(" ", "");
            StringBuilder stringBuilder = new StringBuilder(phone);
            if (stringBuilder.length() > 3) {
                // "13812345678" becomes "138 12345678". Its length is 12, which is over 8, so a
                // space goes in at index 8, giving "138 1234 5678". A short input such as "1381"
                // becomes "138 1".
                stringBuilder.insert(3, ' ');
            }
            if (stringBuilder.length() > 8) {
                stringBuilder.insert(8, ' ');
            }
            return stringBuilder.toString();

        }
    }

    public static boolean isFormatMobile(String phone) {
        // Returns true for empty input or input already in the 3-4-4 form. "138 1234 5678" is
        // true, and "13812345678" is false.
        return TextUtils.isEmpty(phone) || phone.equals(getFormatMobile(phone));
    }

    /**
     * 设置EditText不能输入+-*\等特殊字符
     */
    public static void setPhoneNumberEditFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[0-9]");
                // matches() tests the whole inserted text, so only single-digit inserts are
                // accepted. A pasted "123" is rejected.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        // Every filter already on the field is replaced, and the length is capped at 11
        // characters.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
    }
}
