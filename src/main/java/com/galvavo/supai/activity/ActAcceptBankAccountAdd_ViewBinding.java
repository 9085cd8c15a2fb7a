/*
 * Wires the views of ActAcceptBankAccountAdd into its fields and routes five clicks to its
 * onViewClick. The constructor finds each view by id under a root view. It also keeps every
 * clickable view here, so unbind can detach its listener after nulling the target's fields. Each
 * binding can be unbound only once.
 */
package com.galvavo.supai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvavo.supai.R;

public class ActAcceptBankAccountAdd_ViewBinding implements Unbinder {
  private ActAcceptBankAccountAdd target;

  /**
   * Clickable views are kept apart from the target's fields because save and the bank-name icon
   * have no field on the target, yet their listeners still need removing.
   */
  private View viewBankName;

  private View viewBack;

  private View viewAccountType;

  private View viewSave;

  private View viewBankNameIcon;

  @UiThread
  public ActAcceptBankAccountAdd_ViewBinding(ActAcceptBankAccountAdd target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAcceptBankAccountAdd_ViewBinding(final ActAcceptBankAccountAdd target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, naming this description, if
    // the id is missing under source or the view cannot be cast to the given class.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'tvAccountName'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextView.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    // The view is found once and stored here; the same instance becomes tvBankName and gets the
    // listener.
    viewBankName = Utils.findRequiredView(source, R.id.et_bank_name, "field 'tvBankName' and method 'onViewClick'");
    target.tvBankName = Utils.castView(viewBankName, R.id.et_bank_name, "field 'tvBankName'", TextView.class);
    // The debouncing listener shares one enabled flag across instances and re-enables it by
    // posting to the view. A second click from any debounced view before that post runs is
    // dropped.
    viewBankName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etOtherBankName = Utils.findRequiredViewAsType(source, R.id.et_other_bank_name, "field 'etOtherBankName'", EditText.class);
    target.gpAccountVisibility = Utils.findRequiredViewAsType(source, R.id.gp_account_visibility, "field 'gpAccountVisibility'", Group.class);
    target.gpBankVisibility = Utils.findRequiredViewAsType(source, R.id.gp_bank_visibility, "field 'gpBankVisibility'", Group.class);
    target.gpOtherBankVisibility = Utils.findRequiredViewAsType(source, R.id.gp_other_bank_visibility, "field 'gpOtherBankVisibility'", Group.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewAccountType = Utils.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType' and method 'onViewClick'");
    target.tvAccountType = Utils.castView(viewAccountType, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    viewAccountType.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.gpSetDefault = Utils.findRequiredViewAsType(source, R.id.gpSetDefault, "field 'gpSetDefault'", Group.class);
    target.titleBarGround = Utils.findRequiredViewAsType(source, R.id.title_bar_ground, "field 'titleBarGround'", RelativeLayout.class);
    // Found only to attach the click; the target gets no field for it.
    viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewBankNameIcon = Utils.findRequiredView(source, R.id.id_iv_bank_name, "method 'onViewClick'");
    viewBankNameIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second call throws because the first call nulled target; the local copy lets the fields
   * still be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActAcceptBankAccountAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.etAccount = null;
    target.etIdCard = null;
    target.cbSetDefault = null;
    target.tvBankName = null;
    target.etOtherBankName = null;
    target.gpAccountVisibility = null;
    target.gpBankVisibility = null;
    target.gpOtherBankVisibility = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAccountType = null;
    target.gpSetDefault = null;
    target.titleBarGround = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccountType.setOnClickListener(null);
    viewAccountType = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBankNameIcon.setOnClickListener(null);
    viewBankNameIcon = null;
  }
}
