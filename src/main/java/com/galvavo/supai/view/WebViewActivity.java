/*
 * Shows the web page passed in the intent, with a title bar. Its back button and the system back
 * key walk back through page history before closing the activity. A title extra takes priority;
 * without one, the bar takes the page's own title once loading finishes. The web view is destroyed
 * with the activity.
 */
package com.galvavo.supai.view;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.utils.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 普通网页（协议、规则、消息链接）
 *
 * Extras: "jumpAddress" the page, "title" the title bar text, "type" where it was opened from.
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;
	private TextView titleView;
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web_view);
		String url = getIntent().getStringExtra("jumpAddress");
		// Kept as a field so the page-finished callback can tell whether a title extra was
		// supplied.
		title = getIntent().getStringExtra("title");
		titleView = findViewById(R.id.titlebar_title);
		titleView.setText(StringUtils.isEmpty(title) ? "" : title);
		ImageButton backButton = findViewById(R.id.titlebar_left_btn);
		backButton.setOnClickListener(v -> onBackPressed());
		webView = findViewById(R.id.web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String pageUrl) {
				super.onPageFinished(view, pageUrl);
				// Fills the bar only when no title extra was given, and only with a non-null page
				// title.
				if (StringUtils.isEmpty(title) && view.getTitle() != null) {
					titleView.setText(view.getTitle());
				}
			}
		});
		// Without a jumpAddress nothing is loaded and the page stays blank.
		if (!StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigates the page history first; the activity closes only when no history is left.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
