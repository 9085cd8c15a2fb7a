/*
 * Collects a payment password in a top-anchored dialog and hands it to the caller's OnPayListener.
 * When the view is built, dialogBusiness wires the buttons and starts an asynchronous account
 * request. Here that request only fills handsetPhone, which the forgot-password link needs before
 * it will open the password change screen. The subscription is kept in disposable and is disposed
 * in onDestroyView after pending Retrofit loads are cancelled; dismiss hides the soft keyboard
 * before closing.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActMineAccountSafeModifyPwd;
import com.galvavo.supai.baselib.widget.passwordedit.VerificationCodeView;
import com.galvavo.supai.model.UserInfoResult;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.KeyboardUtils;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * @Description: 密码输入框
 */
public class PasswordInputDialog extends BaseCenterDialog {

  ImageView icClose;
  VerificationCodeView etPassword;
  private OnPayListener onPayListener;
  /**
   * Holds the account request subscription so onDestroyView can dispose it.
   */
  private Disposable disposable;
  /**
   * Stays null until the account request succeeds with result 1 and non-null details.
   */
  private String handsetPhone;

  public static PasswordInputDialog newInstance() {
    PasswordInputDialog dialog = new PasswordInputDialog();
    return dialog;
  }

  private void reqUserInfo() {
    int userId = UserInfoUtils.getAccountId();
    int companyId = UserInfoUtils.getCid();
    String loginToken = UserInfoUtils.getAccessToken();
    loginToken = UserInfoUtils.urlDecode(loginToken);
    // A LinkedHashMap keeps the three keys in insertion order when they are passed to
    // getSignParamer.
    HashMap<String, Object> params = new LinkedHashMap<String, Object>();
    params.put("companyID", companyId);
    params.put("gkAppLoginToken", loginToken);
    params.put("userID", userId);
    String signParamer = OkUtills.getOkUtills().getSignParamer(params);
    disposable = RxSchedulers
        .withErrorHandling(RetrofitClient.getInstance().getApi()
            .getUserAccountInfo(RetrofitClient.getInstance().buildJsonBody(signParamer)))
        .subscribe(data -> {
          // Only result 1 with non-null details updates the phone; any other response leaves it
          // unchanged, and errors are only reported to analytics, never shown to the user.
          if (data.getResult() == 1) {
            UserInfoResult.UserInfoDetails infoDetails = data.getData();
            if (infoDetails != null) {
              handsetPhone = infoDetails.getHandset();
            }
          }
        }, error -> AnalyticsUtils.reportException(getActivity(), error));
  }

  @Override
  protected void dialogBusiness(View view) {
    icClose = view.findViewById(R.id.iv_close);
    etPassword = view.findViewById(R.id.et_password);
    onViewClick(view);
    // The request starts after the click handlers are set, so until the phone arrives the
    // forgot-password link is live but does nothing.
    reqUserInfo();
  }

  @Override
  public void dismiss() {
    // Hides the keyboard using icClose as the anchor view; this step is skipped when dismiss runs
    // before the views have been looked up.
    if (icClose != null) {
      KeyboardUtils.hideKeyboardFromView(icClose);
    }
    super.dismiss();
  }

  @Override
  protected int bindLayout() {
    return R.layout.dialog_password_input;
  }

  @Override
  public int gravity() {
    return Gravity.TOP;
  }

  @Override
  public int getWidth() {
    return PboApplication.SCREEN_WIDTH - ResourceUtils.dpToPx(28.0F);
  }

  @Override
  public int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int marginTop() {
    return PboApplication.SCREEN_HEIGHT / 5;
  }

  @Override
  public void onDestroyView() {
    // Cancels pending Retrofit loads, then disposes the subscription so its callback cannot touch
    // the dialog after the view is gone.
    RetrofitClient.getInstance().cancelLoad();
    super.onDestroyView();
    if (disposable != null) {
      disposable.dispose();
    }
  }

  public void onViewClick(View view) {
    icClose.setOnClickListener(v -> dismiss());
    view.findViewById(R.id.tv_pay).setOnClickListener(v -> {
      String password = etPassword.getInputContent();
      // An empty entry or one shorter than six characters shows a warning toast and keeps the
      // dialog open; otherwise the entered text is passed on as is.
      if (TextUtils.isEmpty(password) || password.length() < 6) {
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_pay_click_warn));
        return;
      }
      if (onPayListener != null) {
        onPayListener.onPay(password);
      }
      dismiss();
    });
    view.findViewById(R.id.tv_forget_password).setOnClickListener(v -> {
      if (TextUtils.isEmpty(handsetPhone)) {
        return;
      }
      Bundle bundle = new Bundle();
      // The modify-password screen receives the source flag 2 and the fetched phone in its bundle.
      bundle.putInt("from", 2);
      bundle.putString("PHONE", handsetPhone);
      launchActivity(ActMineAccountSafeModifyPwd.class, bundle);
    });
  }

  public PasswordInputDialog setOnPayListener(OnPayListener onPayListener) {
    this.onPayListener = onPayListener;
    return this;
  }

  public interface OnPayListener {

    void onPay(String password);
  }
}
