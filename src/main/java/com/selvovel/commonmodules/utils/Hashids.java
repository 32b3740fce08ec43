/*
 * Turns a non-negative long into a short string. It writes the number in a positional base over a
 * fixed alphabet and left-pads the result to at least MIN_LENGTH characters. Negative numbers give
 * "".
 */
package com.selvovel.commonmodules.utils;

/**
 * 把数字 id（如城市 id）编成不直接暴露数值的短字符串，供 H5 链接与页面参数使用。
 */
public class Hashids {

    private static final String DEFAULT_ALPHABET = "kq3MZ7xWn2bVfJc9PdYtR5hLsG8mEgT4rAwKzN6uHpXyCeBjD";
    private static final int MIN_LENGTH = 4;

    private final String alphabet;

    public Hashids() {
        this.alphabet = DEFAULT_ALPHABET;
    }

    public String encode(long number) {
        if (number < 0) {
            return "";
        }
        int base = alphabet.length() - 1;
        // 末位字符用作补位符，不出现在数字位中
        char pad = alphabet.charAt(base);
        StringBuilder builder = new StringBuilder();
        long value = number;
        do {
            // Digits come out least significant first. Padding is then appended and the builder is
            // reversed, so pad characters lead. For example, a value below the base is a single
            // digit, giving three pad characters followed by that digit.
            builder.append(alphabet.charAt((int) (value % base)));
            value /= base;
        } while (value > 0);
        while (builder.length() < MIN_LENGTH) {
            builder.append(pad);
        }
        return builder.reverse().toString();
    }
}
