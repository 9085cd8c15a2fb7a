/*
 * Binds coupon records into item_coupon_list rows whose layout depends on a display mode chosen at
 * construction and changeable with setDisplayMode. Each bind first sets the parts shared by all
 * modes: icon and name background (grey for used and invalid modes), scope, end time, description,
 * name and face value. A switch on the mode then decides which of the select mark, use button,
 * status stamp and title are visible. Taps on the use button reach listeners through the base
 * adapter's item-child click registration.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CouponListBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class CouponListAdapter extends BaseRecyclerAdapter<CouponListBean> {
    //mode:1选择优惠券、2使用优惠券、3已使用优惠券、4领取优惠券、5失效优惠券
    public static final int MODE_SELECT = 1;
    public static final int MODE_USE = 2;
    public static final int MODE_USED = 3;
    public static final int MODE_RECEIVE = 4;
    public static final int MODE_INVALID = 5;

    /**
     * Expected to be one of the five MODE_ constants. Any other value still fills the shared
     * fields but matches no switch case, so the select mark, button, stamp and title keep the
     * visibility from the layout or a recycled row.
     */
    private int displayMode;//显示模式

    public CouponListAdapter(RecyclerView recyclerView, int displayMode) {
        super(recyclerView, R.layout.item_coupon_list);
        this.displayMode = displayMode;
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, CouponListBean itemData) {
        if (itemData != null) {
            TextView tvCouponFaceValue = viewHolder.getTextView(R.id.tvCouponFaceValue);//优惠券面值
            // Only setVisibility is called on the unit view, so a plain View reference is enough
            // here.
            View tvDiscountUnit = viewHolder.getTextView(R.id.tvDiscountUnit);//优惠券折扣单位
            TextView tvCouponName = viewHolder.getTextView(R.id.tvCouponName);//优惠券名称（类型）
            TextView tvCouponDesp = viewHolder.getTextView(R.id.tvCouponDesp);//优惠券描述
            TextView tvCouponValidity = viewHolder.getTextView(R.id.tvCouponValidity);//优惠券有效期
            TextView tvToUse = viewHolder.getTextView(R.id.tvToUse);//去使用
            TextView tvCouponType = viewHolder.getTextView(R.id.tvCouponType);//优惠券类型
            TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);//领取券标题

            ImageView ivCouponUseStatus = viewHolder.getImageView(R.id.ivCouponUseStatus);//优惠券使用状态
            ImageView ivCouponSelectStatus = viewHolder.getImageView(R.id.ivCouponSelectStatus);//优惠券选中状态
            ImageView ivCouponIcon = viewHolder.getImageView(R.id.ivCouponIcon);//优惠券图标

            if (displayMode == MODE_USED || displayMode == MODE_INVALID) {//已使用 或者 失效
                ivCouponIcon.setImageResource(R.drawable.icon_coupon_not_use);//不可使用
                tvCouponName.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_999999));
            } else {
                ivCouponIcon.setImageResource(R.drawable.icon_coupon_can_use);
                tvCouponName.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_00a0e9));
            }
            //使用范围描述
            if (!StringUtils.isBlankOrNull(itemData.getUseScopeStr())) {
                // Each text field in this block is cleared to "" when blank, so a recycled row
                // never keeps an earlier coupon's text.
                tvCouponType.setText(itemData.getUseScopeStr());
            } else {
                tvCouponType.setText("");
            }
            //失效日期
            if (!StringUtils.isBlankOrNull(itemData.getEffectivityEndTime())) {
                tvCouponValidity.setText(itemData.getEffectivityEndTime());
            } else {
                tvCouponValidity.setText("");
            }
            //优惠券描述
            if (!StringUtils.isBlankOrNull(itemData.getCouponModeStr())) {
                tvCouponDesp.setText(itemData.getCouponModeStr());
            } else {
                tvCouponDesp.setText("");
            }
            //优惠券名称（类型）
            if (!StringUtils.isBlankOrNull(itemData.getCouponTypeStr())) {
                tvCouponName.setText(itemData.getCouponTypeStr());
            } else {
                tvCouponName.setText("");
            }

            // Coupon mode 2 (discount) shows offAmount as a bare rate next to the visible unit
            // view. Every other mode hides the unit and formats offAmount through
            // format_money_start2. Receive mode may overwrite this value further down.
            if ((itemData.getCouponMode() == 2)//优惠券类型:1:满减；2：折扣
                    ) {
                tvDiscountUnit.setVisibility(View.VISIBLE);
                tvCouponFaceValue.setText(itemData.getOffAmount());//折扣率
            } else {
                tvDiscountUnit.setVisibility(View.GONE);
                tvCouponFaceValue.setText(String.format(PboApplication.getContext().getString(R.string.format_money_start2), itemData.getOffAmount()));
            }

            switch (displayMode) {
                // Select mode shows only the check mark and hides the button, stamp and title.
                case MODE_SELECT://选择优惠券页面
                    ivCouponSelectStatus.setVisibility(View.VISIBLE);
                    tvToUse.setVisibility(View.GONE);
                    ivCouponUseStatus.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    // Only an isSelect of exactly 1 shows the checked radio image; 0 or any other
                    // value shows the empty check box.
                    if (itemData.getIsSelect() == 1) {//是否选中
                        //优惠券选中状态
                        ivCouponSelectStatus.setImageResource(R.mipmap.icon_radio_button_check);
                    } else {
                        ivCouponSelectStatus.setImageResource(R.mipmap.icon_check_box_default);
                    }
                    break;

                case MODE_USE://使用优惠券页面
                    ivCouponSelectStatus.setVisibility(View.GONE);
                    tvToUse.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    // The button text is set on every bind because receive mode writes a different
                    // label into the same recycled view.
                    tvToUse.setText("去使用");
                    ivCouponUseStatus.setVisibility(View.GONE);
                    if (!StringUtils.isBlankOrNull(itemData.getTitle())) {
                        tvTitle.setText(itemData.getTitle());
                    } else {
                        tvTitle.setText("");
                    }
                    break;

                case MODE_USED://已使用页面
                    ivCouponSelectStatus.setVisibility(View.GONE);
                    tvToUse.setVisibility(View.GONE);
                    ivCouponUseStatus.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);

                    if (!StringUtils.isBlankOrNull(itemData.getTitle())) {
                        tvTitle.setText(itemData.getTitle());
                    } else {
                        tvTitle.setText("");
                    }

                    //已使用 or 已过期
                    if (itemData.getCouponUseStatus() == 2) {
                        ivCouponUseStatus.setImageResource(R.mipmap.icon_coupon_overdue);
                    } else {
                        ivCouponUseStatus.setImageResource(R.mipmap.icon_coupon_used);
                    }

                    break;
                case MODE_RECEIVE:
                    ivCouponSelectStatus.setVisibility(View.GONE);
                    tvToUse.setVisibility(View.VISIBLE);
                    tvToUse.setText("领取");
                    ivCouponUseStatus.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);

                    if (!StringUtils.isBlankOrNull(itemData.getTitle())) {
                        tvTitle.setText(itemData.getTitle());
                    } else {
                        tvTitle.setText("");
                    }

                    //折扣
                    if ((itemData.getCouponMode() == 2)//优惠券类型:1:满减；2：折扣
                            ) {
                        // Receive mode replaces the face value from the shared step. For discount
                        // coupons the rate is multiplied by 10 and then normalised to two
                        // decimals, so a rate of "0.85" gives 8.5 before normalising. Mode 1 shows
                        // the full-reduce amount and mode 3 shows offAmount. Any other coupon mode
                        // keeps the value written earlier.
                        tvCouponFaceValue.setText(MoneyFormat.normalizeTwoDecimals(
                                MoneyFormat.multiplyAmounts(itemData.getDiscountRate(), "10")));

                    } else if (itemData.getCouponMode() == 1) {
                        tvCouponFaceValue.setText(String.format(PboApplication.getContext().getString(R.string.format_money_start2), itemData.getFullReduceOffAmount()));
                        //需要满额的
                    } else if (itemData.getCouponMode() == 3) {
                        tvCouponFaceValue.setText(String.format(PboApplication.getContext().getString(R.string.format_money_start2), itemData.getOffAmount()));
                    }

                    break;
                // Invalid mode hides all four mode-specific views, leaving only the greyed shared
                // fields.
                case MODE_INVALID:
                    ivCouponSelectStatus.setVisibility(View.GONE);
                    tvToUse.setVisibility(View.GONE);
                    ivCouponUseStatus.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    break;
            }

        }

    }

    @Override
    protected void setItemChildListener(BaseViewHolder viewHolder, int position) {
        // Only tvToUse is registered for child clicks, so listeners see taps on the use or claim
        // button and no other child view.
        viewHolder.setItemChildClickListener(R.id.tvToUse);
    }

    /**
     * Existing rows are not rebound here; they show the new mode only when they are bound again.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
