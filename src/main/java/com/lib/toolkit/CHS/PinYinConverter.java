package com.lib.toolkit.CHS;

import java.util.LinkedHashSet;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Pinyin of Chinese text (lower case, no tones), for matching typed letters against names.
 */
public class PinYinConverter {

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public PinYinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 女 comes out as "nv".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/** The readings of one character, the usual one first; null for a character that has none. */
	private String[] readings(char c) {
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			if (all == null || all.length == 0)
				return null;
			// Without tones, readings that differed only in tone become equal. The set drops those
			// duplicates and keeps the first-seen order, so the usual reading stays at index 0.
			return new LinkedHashSet<String>(java.util.Arrays.asList(all)).toArray(new String[0]);
		} catch (Exception e) {
			// A conversion error is treated the same as having no reading.
			return null;
		}
	}

	/** The usual reading of c, or c itself in lower case when it isn't Chinese. */
	public String getPinyinString(char c) {
		String[] r = readings(c);
		return r != null ? r[0] : String.valueOf(Character.toLowerCase(c));
	}

	/**
	 * For one character: all its readings, the usual one first. For a longer text: the usual
	 * reading of each character in turn (other characters as themselves, in lower case).
	 */
	public String[] getPinyinStringArray(String text) {
		if (text == null || text.length() == 0)
			return null;
		// A single character returns all its readings, so any of them can match. Longer texts give
		// one syllable per character.
		if (text.length() == 1) {
			String[] r = readings(text.charAt(0));
			return r != null ? r : new String[]{text.toLowerCase()};
		}
		return convertEnglishCharactorsToPinyin(text);
	}

	/** One syllable per character: the usual reading of Chinese ones, the others as themselves in lower case. */
	public String[] convertEnglishCharactorsToPinyin(String text) {
		if (text == null)
			return null;
		// There is one entry per char, so a character outside the BMP gives two entries.
		String[] out = new String[text.length()];
		for (int i = 0; i < text.length(); i++) {
			out[i] = getPinyinString(text.charAt(i));
		}
		return out;
	}
}
