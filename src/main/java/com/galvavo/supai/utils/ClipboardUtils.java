/*
 * Wraps the system clipboard, the Build fields for device brand, model and OS release, and a scan
 * of the network interfaces for a local address. The copy and getPhone* methods only forward to
 * the other methods, so changing a primary method changes its alias too.
 */
package com.galvavo.supai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Describe:剪贴板与设备信息
 */
public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        // getSystemService can return null, and then the copy is skipped without any signal to the
        // caller; the clip label is always "text".
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copy(Context context, String text) {
        copyText(context, text);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return getDeviceBrand();
    }

    public static String getPhoneModel() {
        return getDeviceModel();
    }

    public static String getPhoneSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The first non-loopback IPv4 address of the device, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, and
            // the first match ends the search, so on a device with several active interfaces that
            // order decides which address is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException from getNetworkInterfaces or a
            // NullPointerException from listing a null enumeration, is only printed and falls
            // through to "".
            e.printStackTrace();
        }
        return "";
    }
}
