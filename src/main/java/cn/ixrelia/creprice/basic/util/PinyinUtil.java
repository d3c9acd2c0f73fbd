package cn.ixrelia.creprice.basic.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * The index letter of a name for the letter bars of the ranking lists: the upper-case first
 * letter of its pinyin (or of the name itself), "#" when it is no letter.
 */
public class PinyinUtil {

    public static String getSortLetter(String name) {
        if (name == null || name.length() == 0) return "#";
        char c = name.charAt(0);
        // pinyin4j returns null for characters that are not Chinese, such as Latin letters or
        // digits. The character itself is then used.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            // A character with several readings takes its letter from the first reading.
            c = pinyin[0].charAt(0);
        }
        String letter = String.valueOf(c).toUpperCase();
        // Digits, symbols and accented letters all give "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    public static String getSortLetters(String name) {
        return getSortLetter(name);
    }
}
