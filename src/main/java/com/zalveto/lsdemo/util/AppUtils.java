/*
 * Collects unrelated static helpers used across the app: connectivity and Wi-Fi state, MD5 hex
 * digests, version names and version comparison, an APK signing check, local-time day comparison,
 * date parsing, soft-keyboard hiding, a push alias, a tap debounce and small string and package
 * utilities. The methods do not call one another, except isSameDay using getDayNumber. The only
 * shared state is lastClickTime, read and updated by isRapidRepeat. Most methods ask the given
 * Context for a system service or the PackageManager and turn the answer into a simple value.
 */
package com.zalveto.lsdemo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.BZApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;

public class AppUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return ni != null && ni.isConnected();
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);

        for (byte b : hash) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as "ff"
            // instead of a sign-extended value.
            int byteValue = b & 0xFF;
            // toHexString drops leading zeros, so a byte of 0x0A would print as "a". Padding keeps
            // every byte at two digits and the result at 32 characters.
            if (byteValue < 0x10) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(byteValue));
        }

        return hex.toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return manager.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets this fixed message text instead of a version name, so
            // the result is not always a version.
            return "获取版本号失败";
        }
    }

    /**
     * Compares dot-separated version names part by part, numerically where both parts are
     * numbers, so "1.10" is higher than "1.9". A missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0", y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                // A part that is not a number, or is too large for a long, falls back to string
                // order. For "1.0-beta" against "1.0", the part "0-beta" fails to parse, and
                // "0-beta".compareTo("0") is positive, so the beta counts as higher.
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0)
                return c;
        }
        return 0;
    }

    public static boolean isSignedAsThisApp(Context context, File apkfile) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be read, carries no signatures, or declares a package
            // other than this app's, before looking at the installed copy.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals matches the two signature arrays element by element and in order, so
            // the same signers in a different order do not match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    private static long getDayNumber(long time) {
        TimeZone tz = TimeZone.getDefault();
        // The offset is taken at the given instant, so daylight-saving shifts are applied. At
        // UTC+8, 20:00 UTC on one day adds 8 hours and falls on the next day number.
        int offsetFromUtc = tz.getOffset(time);
        return (offsetFromUtc + time) / 86400000L;
    }



     public static boolean isSameDay(long timeL, long timeR) {
         long diff = timeL - timeR;
         // Two times a day or more apart can never share a local date, so the range test rejects
         // them before day numbers are computed.
         if (diff < 86400000L && diff > -86400000L) {
             if (getDayNumber(timeL) == getDayNumber(timeR)) {
                 return true;
             }
             return false;
         }
         return false;
     }

    public static long parseTime(String time) {
        long timeStamp=0;
        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The text is read in the device's default time zone. A ParseException leaves the
            // result at 0, so 0 also means parsing failed.
            timeStamp=  simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStamp;
    }


    public static String emptyIfNull(String in) {
        // Both null and "" come back as "", so callers never receive null.
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        return in;
    }


    public static void hideKeyboard(View view) {
        // Uses the application instance's service instead of the view's context, so this works
        // from any view that has a window token.
        InputMethodManager inputMethodManager =(InputMethodManager) BZApplication.getInstance().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive()){
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardInActivity(final Context activity) {
        InputMethodManager inputMethodManager =  (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // The context must be an Activity, because it is cast. Nothing happens when no view has
        // focus or the focused view has no window token.
        if(inputMethodManager.isActive()&&((Activity) activity).getCurrentFocus()!=null&&((Activity) activity).getCurrentFocus().getWindowToken()!=null){
            inputMethodManager.hideSoftInputFromWindow(((Activity) activity).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setPushAlias(Context context,String name){
        JPushInterface.setAlias(context,name,new AliasCallback());
    }

    /**
     * Time in milliseconds of the last call to isRapidRepeat that was not rejected.
     */
    private static long lastClickTime;

    public synchronized static boolean isRapidRepeat() {
        long currentTime = System.currentTimeMillis();
        // The time is only stored when a call passes, so the 500 ms window counts from the last
        // accepted tap. With a tap accepted at 1000, a call at 1400 is rejected and one at 1600
        // passes.
        if (currentTime-lastClickTime < 500 ) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static String semicolonToNewlines(String text){
        // split drops trailing empty pieces, so "a;b;" gives "a\nb". Inner empty pieces stay, so
        // "a;;b" gives "a\n\nb".
        String[] texts =text.split(";");
        String newText="";
        for(int i=0;i<texts.length;i++){
            if(i==texts.length-1){
                newText+=texts[i];
            }else{
                newText+=texts[i]+"\n";
            }
        }
        return newText;
    }

    public static String removeLastChar(String text){
        // The text must not be empty, or substring gets an end index of -1 and throws.
        return text.substring(0,text.length()-1);
    }

    /**
     * 打开应用设置
     *
     * @param context
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings screen shown is the details page of the given package, which need not be
        // this app.
        localIntent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(localIntent);
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        // A NameNotFoundException leaves info null, so a missing package gives false.
        return info != null;
    }
}
