/*
 * Shows a top-anchored message dialog whose body text comes from the argument bundle built by
 * newInstance. Its optional title, icon, colours, button texts, cancel button and cancel behaviour
 * are set through chained setters. The setters only store values in fields; dialogBusiness, given
 * the inflated view, looks up the views, wires the click handlers and applies every stored value,
 * and nothing else applies them. Confirm and cancel run the caller's listener, if any, and then
 * dismiss, while the close icon only dismisses.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

/**
 * @Description: 文本内容弹框
 */
public class MessageDialog extends BaseCenterDialog {

  /**
   * Bundle key shared by newInstance, which writes the body text, and dialogBusiness, which reads
   * it back.
   */
  private static final String MESSAGE_TAG = "dialog_message";
  TextView tvTopTitle;
  ImageView ivClose;
  ImageView ivWarn;
  TextView tvWarnTitle;
  TextView tvWarnContent;
  TextView tvConfirm;
  TextView tvCancel;
  /**
   * Zero in warnIcon and in the colour fields means unset, and dialogBusiness then leaves the
   * layout's own icon or colour in place.
   */
  private int warnIcon;
  private String topTitle;
  private int topTitleColor;
  private String confirmText;
  private int confirmColor;
  /**
   * The cancel button stays hidden unless one of the addCancelBtn overloads turns this on.
   */
  private boolean isShowCancel = false;
  private String warnTitle;
  private int warnTitleColor;
  private String cancelText;
  /**
   * Both flags default to true and are applied at the end of dialogBusiness, so outside touches
   * and back presses close the dialog unless the caller turns them off first.
   */
  private boolean canTouchOutsizeCancle = true;
  private boolean cancleable = true;

  private View.OnClickListener confirmClickListener, cancelClickListener;

  public MessageDialog() {

  }

  /**
   * The message must be non-empty, otherwise dialogBusiness throws when the view is built.
   */
  public static MessageDialog newInstance(String message) {
    MessageDialog dialog = new MessageDialog();
    Bundle bundle = new Bundle();
    bundle.putString(MESSAGE_TAG, message);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Shows the cancel button with the given label; a null or empty text keeps the layout's own
   * label.
   */
  public MessageDialog addCancelBtn(String text) {
    this.cancelText = text;
    isShowCancel = true;
    return this;
  }

  public MessageDialog addCancelBtn() {
    isShowCancel = true;
    return this;
  }

  public MessageDialog addIcon(@DrawableRes int warnIcon) {
    this.warnIcon = warnIcon;
    return this;
  }

  @Override
  protected void dialogBusiness(View view) {
    tvTopTitle = view.findViewById(R.id.tv_top_title);
    ivClose = view.findViewById(R.id.iv_close);
    ivWarn = view.findViewById(R.id.iv_warn);
    tvWarnTitle = view.findViewById(R.id.tv_warn_title);
    tvWarnContent = view.findViewById(R.id.tv_warn_content);
    tvConfirm = view.findViewById(R.id.tv_confirm);
    tvCancel = view.findViewById(R.id.tv_cancel);
    // Listeners are attached right after the lookups, because onViewClick reads the button fields
    // assigned just above.
    onViewClick();
    // A missing or empty message is treated as a caller error and fails fast with
    // NullPointerException instead of showing an empty body.
    String message = getArguments().getString(MESSAGE_TAG);
    if (TextUtils.isEmpty(message)) {
      throw new NullPointerException("message can not be null");
    } else {
      tvWarnContent.setText(message);
    }
    if (warnIcon != 0) {
      ivWarn.setImageResource(warnIcon);
    }
    if (!TextUtils.isEmpty(topTitle)) {
      tvTopTitle.setText(topTitle);
    }
    if (topTitleColor != 0) {
      // The field holds a colour resource id, so it is resolved to an actual colour value here
      // before being applied.
      tvTopTitle.setTextColor(view.getResources().getColor(topTitleColor));
    }
    if (!TextUtils.isEmpty(warnTitle)) {
      tvWarnTitle.setText(warnTitle);
    }
    if (warnTitleColor != 0) {
      tvWarnTitle.setTextColor(view.getResources().getColor(warnTitleColor));
    }
    if (!TextUtils.isEmpty(confirmText)) {
      tvConfirm.setText(confirmText);
    }
    if (confirmColor != 0) {
      tvConfirm.setTextColor(view.getResources().getColor(confirmColor));
    }
    // Visibility is set explicitly in both branches, so the layout's default visibility for the
    // cancel button does not matter.
    if (isShowCancel) {
      tvCancel.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(cancelText)) {
        tvCancel.setText(cancelText);
      }
    } else {
      tvCancel.setVisibility(View.GONE);
    }
    getDialog().setCanceledOnTouchOutside(canTouchOutsizeCancle);
    setCancelable(cancleable);
  }

  @Override
  protected int bindLayout() {
    return R.layout.dialog_message;
  }

  @Override
  public int gravity() {
    return Gravity.TOP;
  }

  @Override
  public int getWidth() {
    // Leaves 28dp of total horizontal margin; for example, on a 1080 px wide screen where 28dp
    // converts to 84 px, the width is 1080 - 84 = 996 px.
    return PboApplication.SCREEN_WIDTH - ResourceUtils.dpToPx(28.0F);
  }

  @Override
  public int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int marginTop() {
    // Pushes the dialog down by a fifth of the screen height, e.g. 2000 / 5 = 400 px on a 2000 px
    // tall screen, below the TOP gravity edge.
    return PboApplication.SCREEN_HEIGHT / 5;
  }

  public void onViewClick() {
    tvConfirm.setOnClickListener(view -> {
      if (confirmClickListener != null) {
        confirmClickListener.onClick(view);
      }
      dismiss();
    });
    tvCancel.setOnClickListener(view -> {
      // The cancel listener runs only when the cancel button was enabled; the dialog closes either
      // way.
      if (isShowCancel) {
        if (cancelClickListener != null) {
          cancelClickListener.onClick(view);
        }
      }
      dismiss();
    });
    ivClose.setOnClickListener(v -> dismiss());
  }

  /**
   * 提示框标题
   */
  public MessageDialog setTopTitle(String topTitle) {
    this.topTitle = topTitle;
    return this;
  }

  public MessageDialog setTopTitleColor(@ColorRes int color) {
    this.topTitleColor = color;
    return this;
  }

  public MessageDialog setConfirm(String confirm) {
    this.confirmText = confirm;
    return this;
  }

  public MessageDialog setConfirmColor(@ColorRes int color) {
    this.confirmColor = color;
    return this;
  }

  public MessageDialog setWarnTitle(String warnTitle) {
    this.warnTitle = warnTitle;
    return this;
  }

  public MessageDialog setWarnTitleColor(@ColorRes int color) {
    this.warnTitleColor = color;
    return this;
  }

  public MessageDialog setOnConfirmClickListener(View.OnClickListener listener) {
    this.confirmClickListener = listener;
    return this;
  }

  public MessageDialog setOnCancelClickListener(View.OnClickListener listener) {
    this.cancelClickListener = listener;
    return this;
  }

  public MessageDialog setCanTouchOutsizeCancle(boolean b) {
    this.canTouchOutsizeCancle = b;
    return this;
  }

  public MessageDialog setDialogCancelable(boolean cancleable) {
    this.cancleable = cancleable;
    return this;
  }
}
