package com.ixlezo.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Upper-case initials of a Chinese text, for sorting and the letter index.
 */
public class PinyinInitials {

    /** Each Chinese character gives the first letter of its pinyin, others themselves (letters upper-cased). */
    public static String toInitials(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each char of the text gives exactly one output character.
        for (char c : text.toCharArray()) {
            // pinyin4j returns null for characters that have no pinyin, so they take the else
            // branch. For characters with several readings, only the first reading is used.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                sb.append(Character.toUpperCase(pinyin[0].charAt(0)));
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
