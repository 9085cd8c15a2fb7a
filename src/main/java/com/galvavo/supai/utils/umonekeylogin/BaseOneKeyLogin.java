/*
 * Base for the one-key login page controllers: it holds the activity and the verify helper that
 * subclasses configure, and undoes their registrations in release(). The static factory hands back
 * the concrete page, and a helper builds a centred "切换" label for custom layouts.
 */
package com.galvavo.supai.utils.umonekeylogin;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvavo.supai.utils.SpUtils;
import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseOneKeyLogin implements OneKeyLoginController{

    public Activity activity;

    public UMVerifyHelper verifyHelper;

    public BaseOneKeyLogin(Activity activity, UMVerifyHelper verifyHelper) {
        this.activity = activity;
        this.verifyHelper = verifyHelper;
    }

    /**
     * Returns the concrete page type so callers can chain setListener before calling configure.
     */
    public static OneKeyLoginPage create2(Activity activity, UMVerifyHelper verifyHelper){
        return new OneKeyLoginPage(activity, verifyHelper);
    }

    /**
     * Builds a 50dp-high, wrap-width label whose top margin is topOffset dp. It is built with the
     * application context and must be added by the caller to a RelativeLayout parent for these
     * params to apply.
     */
    protected View createSwitchView(int topOffset){

        TextView switchTx =new TextView(activity.getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT , SpUtils.dp2px(activity.getApplicationContext(), 50));
        lp.setMargins(0, SpUtils.dp2px(activity.getApplicationContext(), topOffset) , 0, 0);
        // -1 is the value RelativeLayout treats as true for boolean rules.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        switchTx.setText("切换");
        switchTx.setTextColor(Color.BLACK);
        switchTx.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        switchTx.setLayoutParams(lp);

        return switchTx;
    }

    public void onResume() {

    }

    /**
     * Clears both listeners and both registered view configs on the helper, so a later configure
     * starts from an empty state.
     */
    @Override
    public void release() {
        verifyHelper.setAuthListener(null);
        verifyHelper.setUIClickListener(null);
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
    }
}
