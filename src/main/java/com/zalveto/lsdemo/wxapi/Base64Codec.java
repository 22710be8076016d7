/*
 * Wraps android.util.Base64 with NO_WRAP in both directions, so encoded strings contain no line
 * breaks.
 */
package com.zalveto.lsdemo.wxapi;

import android.util.Base64;

/** Plain Base64 (no line breaks) for CryptoUtils' key and signature bytes. */
public class Base64Codec {
	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.NO_WRAP);
	}

	public static String encode(byte[] b) {
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}
}
