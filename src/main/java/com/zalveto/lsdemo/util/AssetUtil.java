/*
 * Reads a text asset bundled with the app into a String, decoding its bytes as UTF-8.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AssetUtil {

	/**
	 * 读取assets 资源文件中的文本
	 */
    public static String readAssetText(Context context, String resName) {
        // Stays empty if opening or reading the asset fails, so callers get an empty string
        // instead of an exception.
        String result = "";
        InputStream in = null;
        try {
            in = context.getAssets().open(resName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// The stream is closed on every path, including after a failed read.
        	try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        return result;
    }
}
