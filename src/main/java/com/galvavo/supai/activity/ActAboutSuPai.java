/*
 * Shows a static about screen: a white title bar with a back button, a white status bar with dark
 * icons, and a fixed version label, with page-view tracking through MobclickAgent.
 */
package com.galvavo.supai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

/** 关于速派
 *
 *  @ClassName ActAboutSuPai
 */
public class ActAboutSuPai extends BaseActivity {
	private StatusBarHelper statusBarHelper;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		findViewById(R.id.layout_public_title).setBackgroundColor(ResourceUtils.getColor(R.color.white));
		mCenterTitle.setText(R.string.g_y);
		mCenterTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333));
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setImageResource(R.mipmap.icon_back_black);
	}

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_supai);
		// Kept in a field so onDestroy can release what apply set up.
		statusBarHelper = StatusBarHelper.with(this)
				.setDarkFont(true)
				.setFitsSystemWindows(true)
				.setStatusBarColor(R.color.white);
		statusBarHelper.apply();
		initTitleBar();
		TextView aboutVerson=(TextView) findViewById(R.id.about_supai_verson);
		aboutVerson.setText("V6.6.0");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (statusBarHelper != null) {
			statusBarHelper.release();
		}
	}

	/**
	 * onPause ends and onResume starts the same page name, so the two labels must stay identical
	 * for the analytics page to pair up.
	 */
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("关于");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("关于");
	}

}
