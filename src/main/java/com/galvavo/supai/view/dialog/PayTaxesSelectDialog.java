/*
 * Lets the user pick one of two tax categories and reports the choice through
 * PayTaxesSelectListener. The description texts come from the parcelable stored under "data" in
 * the argument bundle. Tapping either option stores its id, 1 for the small option and 2 for the
 * common one, and swaps the two backgrounds to mark the selection. Confirm passes the current id
 * to the listener and dismisses.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.model.CompanyNatureResBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

/**
 * @Description: 选择小规模或一般纳税人
 */
public class PayTaxesSelectDialog extends BaseCenterDialog {

  TextView tvSmallDesp;
  TextView tvCommonDesp;
  View viewSmall;
  View viewCommon;
  TextView tvConfirm;
  /**
   * Starts at 1, so the small option counts as selected before any tap.
   */
  private int selectTaxesId = 1;
  private PayTaxesSelectListener payTaxesSelectListener;

  public static PayTaxesSelectDialog newInstance(Bundle args) {
    PayTaxesSelectDialog dialog = new PayTaxesSelectDialog();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  protected int bindLayout() {
    return R.layout.dialog_pay_taxes_select;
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
  protected void dialogBusiness(View view) {
    Bundle bundle = getArguments();
    // Without arguments there is nothing to show, so the dialog closes at once and no views or
    // handlers are set up.
    if (bundle == null) {
      dismiss();
      return;
    }
    viewSmall = view.findViewById(R.id.view_small);
    viewCommon = view.findViewById(R.id.view_common);
    tvCommonDesp = view.findViewById(R.id.tv_common_desp);
    tvSmallDesp = view.findViewById(R.id.tv_small_desp);
    tvConfirm = view.findViewById(R.id.tv_confirm);
    // The bundle must hold a CompanyNatureResBean.DataBean under "data"; its two remarks fill the
    // two description views.
    CompanyNatureResBean.DataBean bean = bundle.getParcelable("data");
    tvSmallDesp.setText(bean.getRemarkSmall());
    tvCommonDesp.setText(bean.getRemarkGeneral());
    tvConfirm.setOnClickListener(v -> {
      if(selectTaxesId <= 0) {
        ToastUtils2.showShort("请选择企业纳税属性");
        return;
      }
      if (payTaxesSelectListener != null) {
        payTaxesSelectListener.payTaxesSelect(selectTaxesId);
      }
      dismiss();
    });
    viewSmall.setOnClickListener(v -> {
      selectTaxesId = 1;
      // The highlighted and plain backgrounds are swapped as a pair, so only the tapped option
      // shows the highlight.
      viewSmall.setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959);
      viewCommon.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5);
    });
    viewCommon.setOnClickListener(v -> {
      selectTaxesId = 2;
      viewSmall.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5);
      viewCommon.setBackgroundResource(R.drawable.shape_round_rect_hollow_f75959);
    });
  }

  public PayTaxesSelectDialog setPayTaxesSelectListener(PayTaxesSelectListener listener) {
    this.payTaxesSelectListener = listener;
    return this;
  }

  public interface PayTaxesSelectListener{
    void payTaxesSelect(int taxesId);
  }
}
