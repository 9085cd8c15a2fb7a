/*
 * Configures the one-key login screen shown by the verify helper. configure() first drops any
 * earlier view registrations, then registers a full-screen custom XML layout whose back, WeChat
 * and switch buttons close the page. Two of those buttons first open ActNewLogin. It also sets the
 * built-in UI: privacy links and colours, the number field, the login button and the checkbox
 * images. Each close path calls the optional finish listener afterwards, so the owner learns the
 * page is gone.
 */
package com.galvavo.supai.utils.umonekeylogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.utils.ResourceUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class OneKeyLoginPage extends BaseOneKeyLogin{

    public OneKeyLoginPage(Activity activity, UMVerifyHelper verifyHelper) {
        super(activity, verifyHelper);
    }

    @Override
    public void configure() {
        // Removing old registrations first keeps repeated configure calls from stacking duplicate
        // layouts on the helper.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 does the page take its orientation from the activity behind it.
        // Every other level locks it to sensor portrait.
        if ( Build.VERSION.SDK_INT == 26){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The delegate's findViewById looks up views inside the custom_full_port layout, so the
        // three ids below must exist there or onViewCreated fails.
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        // The btn_login_weixin view is wired to onLoginSwitchClicked, and
                        // tv_switch to onOtherLoginClicked.
                        findViewById(R.id.btn_back).setOnClickListener(v -> {
                            onBackClicked(v);
                        });
                        findViewById(R.id.btn_login_weixin).setOnClickListener(v -> {
                            onLoginSwitchClicked(v);
                        });
                        findViewById(R.id.tv_switch).setOnClickListener(v -> {
                            onOtherLoginClicked(v);
                        });
                    }


                    // Closes the helper's page without starting any other screen, then notifies
                    // the listener if one is set.
                    private void onBackClicked(View view) {
                        verifyHelper.quitLoginPage();
                        if(listener != null){
                            listener.onFinish();
                        }
                    }
                    // Opens ActNewLogin with the boolean extra FLAG set to true and a bottom-in
                    // animation. Only then does it quit the helper's page and notify.
                    private void onLoginSwitchClicked(View view) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ActNewLogin.class);
                        intent.putExtra("FLAG", true);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.dialog_bottom_in,0);
                        verifyHelper.quitLoginPage();
                        if(listener != null){
                            listener.onFinish();
                        }
                    }
                    // Same path as onLoginSwitchClicked but without the FLAG extra, so ActNewLogin
                    // sees the extra as absent.
                    private void onOtherLoginClicked(View view) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ActNewLogin.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.dialog_bottom_in,0);
                        verifyHelper.quitLoginPage();
                        if(listener != null){
                            listener.onFinish();
                        }
                    }

                })
                .build());
        // Vertical offsets are absolute: number field at 160, login button at 320, privacy line at
        // 220. Moving one of them can overlap the others. The checkbox starts unchecked, and the
        // button background and checkbox images are given by resource name, not id.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《示例应用使用协议》","https://m.appsite.example/content_7.html")
                .setAppPrivacyTwo("《示例应用隐私条款》","https://m.appsite.example/content_8.html")
                .setAppPrivacyColor(ResourceUtils.getColor(R.color.color_999999), ResourceUtils.getColor(R.color.color_f75959))
                .setPrivacyBefore("我已阅读并同意")
                .setPrivacyEnd("新用户自动注册")
                .setPrivacyOffsetY(220)
                .setLogBtnText("个人帐号一键登录")
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                //协议栏默认不选中
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                //协议h5关闭按钮设置
                .setWebNavColor(ResourceUtils.getColor(R.color.color_ffffff))
                .setWebNavTextColor(ResourceUtils.getColor(R.color.color_333333))
                .setWebNavReturnImgDrawable(ResourceUtils.getDrawable(R.mipmap.icon_back_black))
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setStatusBarUIFlag( View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebNavTextSizeDp(20)
                //设置获取号码样式
                .setNumberSizeDp(28)
                .setNumFieldOffsetY(160)
                .setNumberColor(Color.BLACK)
                //隐私栏文字前缀设置
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnTextColor(ResourceUtils.getColor(R.color.color_f75959))
                .setLogBtnBackgroundPath("shape_round_rect_hollow_f75959_fill_radio")
                .setLogBtnOffsetY(320)
                .setScreenOrientation(screenOrientation)
                .setUncheckedImgPath("icon_one_key_unselect")
                .setCheckedImgPath("icon_one_key_select")
                .create());
    }

    /**
     * Null until setListener is called. Every close path checks it before calling.
     */
    private OnFinishListener listener;

    /**
     * Returns this so it can be chained off create2.
     */
    public OneKeyLoginPage setListener(OnFinishListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Called once per close path, after quitLoginPage.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
