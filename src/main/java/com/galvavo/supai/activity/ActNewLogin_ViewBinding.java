/*
 * Wires the login screen to ActNewLogin. The constructor resolves sixteen views under a root view,
 * casts them to their declared classes and stores them on the target. It attaches debounced
 * listeners to eleven views, and every one forwards to target.onViewClick(View), so the target
 * distinguishes login, register, code, social and tab taps only by the View argument. Five of
 * those clickable views (login, register, the two social icons and forgot password) are never
 * stored on the target. unbind nulls the sixteen fields and detaches the eleven listeners, and
 * throws if called twice.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActNewLogin_ViewBinding implements Unbinder {
    private ActNewLogin target;
    /**
     * One field per clickable view, eleven in all, kept so unbind can clear every listener. For
     * the five click-only views, these fields are the only reference.
     */
    private View viewTvGetCode;
    private View viewTvForgotPassword;
    private View viewIvBack;
    private View viewTvCompanyLogin;
    private View viewTvPersonalLogin;
    private View viewTvTitleRight;
    private View viewIvLoginWx;
    private View viewIvLoginQq;
    private View viewTvLogin;
    private View viewTvRegister;
    private View viewTvPhoneFastLogin;

    @UiThread
    public ActNewLogin_ViewBinding(ActNewLogin target) {
        // Binding against the decor view means the layout must already be set on the activity;
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActNewLogin_ViewBinding(final ActNewLogin target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field, if the id is
        // missing under source or the view has the wrong class. Fields assigned before the failing
        // lookup remain set.
        target.flTitle = Utils.findRequiredViewAsType(source, 2131296992, "field 'flTitle'", FrameLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etPwdOrCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_or_code, "field 'etPwdOrCode'", EditText.class);
        // Views that are both fields and click sources are found once, then cast, so the stored
        // field and the listener target the same instance.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // DebouncingOnClickListener drops clicks until its posted re-enable runs on the main
        // thread, so repeated fast taps on this control call onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_fast_login, "field 'tvPhoneFastLogin' and method 'onViewClick'");
        target.tvPhoneFastLogin = Utils.castView(view, R.id.tv_phone_fast_login, "field 'tvPhoneFastLogin'", TextView.class);
        viewTvPhoneFastLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // A ConstraintLayout Group's visibility applies to each view it references, so these two
        // fields control sets of views rather than single widgets.
        target.gpPasswordInfo = Utils.findRequiredViewAsType(source, R.id.gpPasswordInfo, "field 'gpPasswordInfo'", Group.class);
        target.gpUserNameLoginVisible = Utils.findRequiredViewAsType(source, R.id.gp_user_name_login_visible, "field 'gpUserNameLoginVisible'", Group.class);
        view = Utils.findRequiredView(source, 2131299203, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, 2131299203, "field 'ivBack'", ImageButton.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCompanyLogin, "field 'tvCompanyLogin' and method 'onViewClick'");
        target.tvCompanyLogin = Utils.castView(view, R.id.tvCompanyLogin, "field 'tvCompanyLogin'", TextView.class);
        viewTvCompanyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPersonalLogin, "field 'tvPersonalLogin' and method 'onViewClick'");
        target.tvPersonalLogin = Utils.castView(view, R.id.tvPersonalLogin, "field 'tvPersonalLogin'", TextView.class);
        viewTvPersonalLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.cbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cbRememberPassword, "field 'cbRememberPassword'", CheckBox.class);
        // These two are bound as plain View with no cast, so any widget class at these ids is
        // accepted.
        target.viewLinePersonalLogin = Utils.findRequiredView(source, R.id.viewLinePersonalLogin, "field 'viewLinePersonalLogin'");
        target.viewLineCompanyLogin = Utils.findRequiredView(source, R.id.viewLineCompanyLogin, "field 'viewLineCompanyLogin'");
        // Stored as tvTitleRight and made clickable. Like the other castView calls, it throws if
        // the view at this id is not a TextView.
        view = Utils.findRequiredView(source, 2131299204, "field 'tvTitleRight' and method 'onViewClick'");
        target.tvTitleRight = Utils.castView(view, 2131299204, "field 'tvTitleRight'", TextView.class);
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvAgreement = Utils.findRequiredViewAsType(source, 2131299247, "field 'tvAgreement'", TextView.class);
        target.cbPersonalAgree = Utils.findRequiredViewAsType(source, R.id.cbPersonalAgree, "field 'cbPersonalAgree'", CheckBox.class);
        // From here on the views are click-only: the description names just the method, and the
        // reference lives only in the matching private field.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onViewClick'");
        viewIvLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClick'");
        viewIvLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClick'");
        viewTvForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target before anything else makes unbind one-shot; a second call throws
        // IllegalStateException.
        ActNewLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all sixteen fields set in the constructor, so target code that reads them after
        // unbind gets null.
        target.flTitle = null;
        target.etUserName = null;
        target.etPwdOrCode = null;
        target.tvGetCode = null;
        target.tvPhoneFastLogin = null;
        target.gpPasswordInfo = null;
        target.gpUserNameLoginVisible = null;
        target.ivBack = null;
        target.tvCompanyLogin = null;
        target.tvPersonalLogin = null;
        target.cbRememberPassword = null;
        target.viewLinePersonalLogin = null;
        target.viewLineCompanyLogin = null;
        target.tvTitleRight = null;
        target.tvAgreement = null;
        target.cbPersonalAgree = null;

        // Each listener holds target. Clearing all eleven stops the views from keeping the
        // activity reachable and from invoking onViewClick after unbind.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewTvPhoneFastLogin.setOnClickListener(null);
        viewTvPhoneFastLogin = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCompanyLogin.setOnClickListener(null);
        viewTvCompanyLogin = null;
        viewTvPersonalLogin.setOnClickListener(null);
        viewTvPersonalLogin = null;
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewIvLoginWx.setOnClickListener(null);
        viewIvLoginWx = null;
        viewIvLoginQq.setOnClickListener(null);
        viewIvLoginQq = null;
        viewTvForgotPassword.setOnClickListener(null);
        viewTvForgotPassword = null;
    }
}
