/*
 * Scans a string one char at a time and reports whether any char falls in the emoji-bearing
 * ranges, so input boxes can reject such text. A null string counts as having no emoji.
 */
package com.selvovel.commonmodules.utils;

/**
 * 输入内容里的表情符号检查（提问等输入框不支持表情）。
 */
public class FilterEmojiUtils {

    /**
     * true when the text holds an emoji: a character outside the basic plane (a surrogate half)
     * or one of the basic-plane pictograph blocks (misc symbols, dingbats, arrows, variation selector).
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // The isSurrogate check catches every supplementary-plane character, which covers most
            // modern emoji, without decoding code points.
            if (Character.isSurrogate(c) || (c >= 0x2190 && c <= 0x21FF) || (c >= 0x2300 && c <= 0x23FF)
                    || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
