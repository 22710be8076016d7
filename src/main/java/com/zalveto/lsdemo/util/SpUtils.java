/*
 * Reads and writes typed values in one shared-preferences file, named by prefsName and opened in
 * mode 0 (private) on every call. Each write opens an editor, changes one key and commits at once,
 * returning whether the write reached storage. Readers fall back to fixed defaults when a key is
 * missing: null for strings, -1 for longs and false for booleans. No int reader exists, so a value
 * stored with putInt has no matching getter in this class.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    /**
     * This is public and mutable, so assigning it sends every later call to a different
     * preferences file.
     */
    public static String prefsName = "beizhi_common_data";

    public static boolean putString(Context pContext, String pKey, String pValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(pKey, pValue);
        // commit writes synchronously on the calling thread and returns false if the write failed.
        return editor.commit();
    }

    public static String getString(Context pContext, String pKey) {
        return getString(pContext, pKey, null);
    }

    public static String getString(Context pContext, String pKey, String pDefaultValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        return sp.getString(pKey, pDefaultValue);
    }

    public static boolean removeValue(Context pContext, String pKey) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(pKey);
        return editor.commit();
    }

    public static boolean putInt(Context pContext, String pKey, int pValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(pKey, pValue);
        return editor.commit();
    }

    public static boolean putLong(Context pContext, String pKey, long pValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(pKey, pValue);
        return editor.commit();
    }

    public static long getLong(Context pContext, String pKey) {
        return getLong(pContext, pKey, -1L);
    }

    public static long getLong(Context pContext, String pKey, long pDefaultValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        return sp.getLong(pKey, pDefaultValue);
    }

    public static boolean putBoolean(Context pContext, String pKey, boolean pValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(pKey, pValue);
        return editor.commit();
    }

    public static boolean getBoolean(Context pContext, String pKey) {
        return getBoolean(pContext, pKey, false);
    }

    public static boolean getBoolean(Context pContext, String pKey, boolean pDefaultValue) {
        SharedPreferences sp = pContext.getSharedPreferences(prefsName, 0);
        return sp.getBoolean(pKey, pDefaultValue);
    }
}
