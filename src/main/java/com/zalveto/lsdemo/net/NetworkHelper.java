/*
 * Sends a form-encoded POST and returns the whole response body as a string, or null on any
 * exception. request and requestGbk differ only in the charset used for the Content-Type, the body
 * bytes and the decoded reply. The public methods' second argument becomes the body and their
 * third the x-auth-date header, whatever their parameter names say.
 */
package com.zalveto.lsdemo.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The web pages' bzajax calls: POSTs the page's parameters to its URL with the x-auth headers; null on failure. */
public class NetworkHelper {
	public static String request(String url, String path, String content, String sign) {
		return post(url, path, content, sign, "UTF-8");
	}

	public static String requestGbk(String url, String path, String content, String sign) {
		return post(url, path, content, sign, "GBK");
	}

	private static String post(String url, String params, String date, String sign, String charset) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
			conn.setRequestProperty("x-auth-keyid", "android");
			// A null date or sign leaves that header out; only x-auth-keyid is sent on every
			// request.
			if (date != null) conn.setRequestProperty("x-auth-date", date);
			if (sign != null) conn.setRequestProperty("x-auth-sign", sign);
			OutputStream out = conn.getOutputStream();
			out.write((params == null ? "" : params).getBytes(charset));
			out.close();
			// An error status of 400 or above makes getInputStream throw, which lands in the catch
			// and yields null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
			in.close();
			return buf.toString(charset);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
