// Stand-in for com.util.HttpUtil, helper code shipped with the SenseTime "TW" verification SDK (not a
// published library): form POSTs on a background thread. The answer body is handed to the CallBack
// on the main thread; a failed request (no address, no connection, an HTTP error) hands over "".
// doPostAsyn(code, cb) asks the vendor service at AuthService.ip about the service "code" for this
// app; with no vendor service configured (AuthService.ip empty) it answers "".
package com.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpUtil {

    private static final int TIMEOUT_MS = 15000;

    public interface CallBack {
        void onRequestComplete(String result);
    }

    public static void doPostAsyn(final String urlStr, final String params, final CallBack callBack) {
        new Thread(() -> {
            final String result = doPost(urlStr, params);
            if (callBack != null) {
                new Handler(Looper.getMainLooper()).post(() -> callBack.onRequestComplete(result));
            }
        }, "HttpUtil").start();
    }

    public static void doPostAsyn(String code, CallBack callBack) {
        String params;
        try {
            params = "appId=" + URLEncoder.encode(AuthService.onlyAppId, "UTF-8")
                    + "&serviceCode=" + URLEncoder.encode(code, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        doPostAsyn(AuthService.ip, params, callBack);
    }

    private static String doPost(String urlStr, String params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            if (params != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
