/*
 * Maps each char of a string to one char and joins them: ASCII is kept, any other char is encoded
 * in GB2312 and its two-byte code is looked up among ascending range starts, each range giving one
 * letter. toPinyin only forwards to getPinyin, and the single shared instance holds no mutable
 * state.
 */
package com.zalveto.lsdemo.util;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into its pinyin initials ("北京" gives "BJ"), enough to sort names by letter.
 * Common (GB2312 level-1) characters are mapped by their GB2312 code range; any other character
 * is kept as it is.
 */
public class PinyinHelper {
	private static final PinyinHelper instance = new PinyinHelper();
	private static final Charset GB2312 = Charset.forName("GB2312");
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	private static final int[] STARTS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
			0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };

	public static PinyinHelper getInstance() {
		return instance;
	}

	public String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(initial(c));
		}
		return sb.toString();
	}

	public String toPinyin(String text) {
		return getPinyin(text);
	}

	private char initial(char c) {
		if (c < 0x80) {
			return c;
		}
		byte[] b = String.valueOf(c).getBytes(GB2312);
		if (b.length == 2) {
			// Joins the two bytes unsigned, high byte first; bytes 0xC1 and 0xA2 give 0xC1A2.
			int code = (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
			// STARTS holds one more entry than LETTERS, so STARTS[i + 1] closes the last range;
			// codes below the first start or at or past the last end match nothing and the char is
			// returned unchanged, as are chars that encode to a single byte.
			for (int i = 0; i < LETTERS.length(); i++) {
				if (code >= STARTS[i] && code < STARTS[i + 1]) {
					return LETTERS.charAt(i);
				}
			}
		}
		return c;
	}
}
