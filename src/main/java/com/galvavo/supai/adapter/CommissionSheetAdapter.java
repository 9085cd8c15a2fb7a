/*
 * Renders commission lines whose layout depends on ShowType. Type 1 shows the operation time as
 * its type, a region-and-job description and the job number. Other types show the trade type, hide
 * the description and put the operation time where the job number would go. Every row shows the
 * pay status name and the amount formatted to two decimals with the money prefix. In mode 0, set
 * through setMode, each row also shows a checkbox image that follows its isSelect flag; any other
 * mode removes the checkbox.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommissionRespBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

/**
 * des:佣金适配器
 */
public class CommissionSheetAdapter extends BaseRecyclerAdapter<CommissionRespBean.DataBean.LinesBean> {

    /**
     * An int field starts at 0, so the checkbox shows until setMode picks another value.
     */
    private int mode;//0-显示勾选框

    public CommissionSheetAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_commission_sheet);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommissionRespBean.DataBean.LinesBean o) {
        if (o != null) {
            //设置支付类型
            if(o.ShowType==1){
                String operationTimeFormat = o.OperationTimeFormat;
                if (!StringUtils.isBlankOrNull(operationTimeFormat)) {
                    holder.setText(R.id.txtType, operationTimeFormat);
                } else {
                    holder.setText(R.id.txtType, "");
                }
            }else {
                holder.setText(R.id.txtType, o.TradeType);
            }

            //设置状态
            holder.setText(R.id.tv_status, o.PayStatusName);
            //显示备注
            if(o.ShowType==1){
                holder.setVisibility(R.id.tv_des,View.VISIBLE);
                // The job title guards the whole description: when the title is blank, the region
                // is dropped too. For example, ProvinceName P, CityName C and JobTitle J give "[P
                // C]J", with two spaces between province and city.
                String jobNo = o.JobTitle;
                if (!StringUtils.isBlankOrNull(jobNo)) {
                    holder.setText(R.id.tv_des, "["+o.ProvinceName+"  "+o.CityName+"]"+jobNo);
                } else {
                    holder.setText(R.id.tv_des, "");
                }
            }else {
                // INVISIBLE keeps the space the description would take, so the row keeps its
                // shape.
                holder.setVisibility(R.id.tv_des,View.INVISIBLE);
            }

            //设置工单号或时间
            if(o.ShowType==1){
                String jobNo = o.JobNo;
                if (!StringUtils.isBlankOrNull(jobNo)) {
                    holder.setText(R.id.tv_work_no, "工单号:"+jobNo);
                } else {
                    // A blank job number still shows the label, here with a full-width colon
                    // instead of the half-width one used when a number is present.
                    holder.setText(R.id.tv_work_no, "工单号：");
                }
            }else {
                holder.setText(R.id.tv_work_no,o.OperationTimeFormat);
            }

            //设置金额
            String amount = o.Amount;
            if (!StringUtils.isBlankOrNull(amount)) {
                holder.setText(R.id.txtTotalPrice,MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(amount)));
            } else {
                // A blank amount is shown as a formatted zero instead of empty text.
                holder.setText(R.id.txtTotalPrice,MoneyFormat.applyMoneyStartFormat("0.00"));
            }

            ImageView ivCheck = holder.getImageView(R.id.iv_check);

            if(this.mode==0){
                holder.setVisibility(R.id.iv_check,View.VISIBLE);
                if(o.isSelect==1){
                    ivCheck.setImageResource(R.mipmap.icon_check_box_checked);
                }else {
                    ivCheck.setImageResource(R.mipmap.icon_check_box_default);
                }
            }else {
                // GONE removes the checkbox's space, unlike the INVISIBLE used for the
                // description.
                holder.setVisibility(R.id.iv_check,View.GONE);
            }



        }
    }

    public void setMode(int mode){
        this.mode = mode;
    }
}
