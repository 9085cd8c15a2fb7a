/*
 * Hosts a DWebView with a JsApi bridge object, set up from intent extras, under a title bar with
 * back, close and share. onCreate binds the views, reads the extras, registers the bridge and
 * loads the URL. The WebViewClient then takes the page title when none was passed, and shows close
 * once there is history. Both the back button and the system back key step through web history
 * before leaving. onDestroy clears the bridge's requests, destroys the WebView and releases the
 * helpers before calling super.
 */
package com.galvavo.supai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.common.JsApi;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.dialog.UMShareDialog;

import butterknife.BindView;
import butterknife.Unbinder;
import wendu.dsbridge.DWebView;

/**
 * H5 页面（带 JS 桥）
 *
 * Extras: "url" the page, "title" the title bar text, "type" where it was opened from (9 = exam
 * description, whose "id" is the exam paper number), "FLAG" whether the share button shows
 * (default true), "desp" and "iconurl" the share text and icon, "object" a value the page's
 * bridge calls read back through getObjectExtra().
 */
public class ActJsBridgeWebView extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.web_webview)
    DWebView webView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private Unbinder unbinder;
    private StatusBarHelper statusBarHelper;
    private JsApi jsApi;
    private String url;
    private String title;
    private String desp;
    private String iconUrl;
    private String objectExtra;
    private int type;
    private boolean showShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_js_bridge_web_view);
        // The generated binding fills the @BindView fields. It has to run after setContentView, so
        // the views exist.
        unbinder = new ActJsBridgeWebView_ViewBinding(this);
        statusBarHelper = StatusBarHelper.with(this)
                .setDarkFont(true)
                .setFitsSystemWindows(true)
                .setStatusBarColor(R.color.white);
        statusBarHelper.apply();

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        showShare = getIntent().getBooleanExtra("FLAG", true);
        desp = getIntent().getStringExtra("desp");
        iconUrl = getIntent().getStringExtra("iconurl");
        objectExtra = getIntent().getStringExtra("object");

        // A null or empty title shows as empty here; onPageFinished later replaces it with the
        // page title.
        tvTitle.setText(StringUtils.isEmpty(title) ? "" : title);
        tvRight.setVisibility(View.GONE);
        // Only the share icon can show at start. The text button and close button stay hidden
        // until onPageFinished decides on close.
        ivRight.setVisibility(showShare ? View.VISIBLE : View.GONE);
        tvClose.setVisibility(View.GONE);

        jsApi = new JsApi(this, webView);
        // Only type 9 passes the "id" extra to the bridge as the exam paper number. This happens
        // before the bridge is added to the page.
        if (type == 9) {
            jsApi.setExamPaperNo(getIntent().getStringExtra("id"));
        }
        // Enables DOM storage (localStorage and sessionStorage) for the loaded pages.
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge is added with a null namespace.
        webView.addJavascriptObject(jsApi, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The page title is used only when the extra was empty. The null checks cover a
                // callback that arrives after unbind has cleared the views.
                if (StringUtils.isEmpty(title) && tvTitle != null && view.getTitle() != null) {
                    tvTitle.setText(view.getTitle());
                }
                if (tvClose != null) {
                    // Close shows only when the page has history, so the user can leave without
                    // stepping back through every page.
                    tvClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
                }
            }
        });
        // An empty or missing URL leaves the WebView blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes one page back in the web history and finishes only when there is none
                // left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_right:
            case R.id.iv_right:
                // Shares the title, URL, description and icon from the extras, not those of the
                // page currently shown.
                UMShareDialog.newInstance()
                        .setShareTitle(title)
                        .setShareUrl(url)
                        .setShareDesp(desp)
                        .setShareImageUrl(iconUrl)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the title-bar back button. The null check covers a call
        // after the views were cleared.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public DWebView getWebView() {
        return webView;
    }

    public String getObjectExtra() {
        return objectExtra;
    }

    @Override
    protected void onDestroy() {
        // The bridge's requests are cleared before the WebView it was built with is destroyed.
        // super.onDestroy runs last.
        if (jsApi != null) {
            jsApi.clearNetRequest();
        }
        if (webView != null) {
            webView.destroy();
        }
        if (statusBarHelper != null) {
            statusBarHelper.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
