/*
 * WebView whose constructors all lead to the three-argument one, which defaults to the platform
 * web view style, turns on JavaScript and DOM storage, and lets pages lay out at their viewport
 * width.
 */
package com.galvavo.supai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 开启 JS、DOM 存储并自适应屏幕的 WebView。
 */
public class ZBWebView extends WebView {

    public ZBWebView(Context context) {
        this(context, null);
    }

    public ZBWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ZBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Combined with the wide viewport, pages wider than the screen start zoomed out to fit its
        // width.
        settings.setLoadWithOverviewMode(true);
    }
}
