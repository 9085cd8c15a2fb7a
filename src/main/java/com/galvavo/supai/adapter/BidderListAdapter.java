/*
 * Binds each bidder row from a BidderListBean. Account fields fill the name, experience, distance
 * and specialty texts, and the order's tender amount fills the price. The call button shows only
 * when the bean's handset flag is the string "true". The account and work-experience objects may
 * be null, and each level then falls back to empty text. Three child views are registered as click
 * targets, and the adapter's child-click listener decides what a tap does.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.BidderListBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.StringUtils;

public class BidderListAdapter extends BaseRecyclerAdapter<BidderListBean> {

    public BidderListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_bidder_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, BidderListBean bean) {
        // A null bean returns at once, so the row's views keep whatever an earlier binding set on
        // them.
        if (bean == null) {
            return;
        }
        //进入详情阶段是否可以点击出现号码
        if ("true".equals(bean.getIsHandsetUp())) {
            // The flag is compared as a string with "true".equals. A null value, or any other
            // value such as "TRUE", takes the GONE branch.
            holder.setVisibility(R.id.tvCallPhone, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tvCallPhone, View.GONE);
        }
        BidderListBean.AccountBean accountBean = bean.getAccount();
        if (accountBean != null) {
            if (!StringUtils.isBlankOrNull(accountBean.getAccountName())) {
                holder.setText(R.id.tvName, accountBean.getAccountName());
            } else {
                holder.setText(R.id.tvName, "");
            }

            // Account type 1 shows the years of work as, for example, 5 becomes "5年", and hides
            // the label when the years are 0 or less. Any other type reuses the same label for the
            // fixed "认证服务站" tag and always shows it.
            if (accountBean.getAccountType() == 1) {
                TextView tvWorkYear = holder.getTextView(R.id.tvWorkYear);
                if (accountBean.getWorkYear() > 0) {
                    tvWorkYear.setVisibility(View.VISIBLE);
                    String strWorkYear = accountBean.getWorkYear() + "年";
                    tvWorkYear.setText(strWorkYear);
                } else {
                    tvWorkYear.setVisibility(View.GONE);
                }
            } else {
                String tips = "认证服务站";
                holder.setVisibility(R.id.tvWorkYear, View.VISIBLE);
                holder.setText(R.id.tvWorkYear, tips);
            }
            // The distance is concatenated without formatting, so a value of 3.5 gives "距离3.5km".
            String strDistance = "距离" + accountBean.getJobDistance() + "km";
            holder.setText(R.id.tvDistance, strDistance);

            // Unlike the name and job fields, the specialty tag has no blank check before it is
            // appended after the "擅长:" prefix.
            String strGoodProduct  = "擅长:" + accountBean.getAuthTag();
            holder.setText(R.id.idTvGoodProduct, strGoodProduct );

            BidderListBean.WorkExperienceListBean workExperienceListBean = accountBean.getWorkExperience();
            if (workExperienceListBean != null) {
                if (!StringUtils.isBlankOrNull(workExperienceListBean.getTitle())) {
                    holder.setText(R.id.tvJobTitle, workExperienceListBean.getTitle());
                } else {
                    holder.setText(R.id.tvJobTitle, "");
                }

                // The year always gets the "年" suffix, so 0 gives "0年". The tvWorkYear label above
                // is hidden instead when its value is 0.
                String strYearContent = workExperienceListBean.getYear() + "年";
                holder.setText(R.id.tvJobYear, strYearContent);

                if (!StringUtils.isBlankOrNull(workExperienceListBean.getDescription())) {
                    holder.setText(R.id.tvJobContentDesp, workExperienceListBean.getDescription());
                } else {
                    holder.setText(R.id.tvJobContentDesp, "");
                }

            } else {
                holder.setText(R.id.tvJobTitle, "");

                holder.setText(R.id.tvJobYear, "");

                holder.setText(R.id.tvJobContentDesp, "");
            }

        } else {
            // With no account, the text fields are cleared. The call-button visibility chosen
            // above still applies.
            holder.setText(R.id.tvName, "");

            holder.setText(R.id.tvWorkYear, "");

            holder.setText(R.id.tvDistance, "");

            holder.setText(R.id.tvJobTitle, "");

            holder.setText(R.id.tvJobYear, "");

            holder.setText(R.id.tvJobContentDesp, "");

        }

        // The price is the job apply order's tender amount passed through
        // MoneyFormat.formatMoneyPrefix. Without an order, the price text is blank.
        BidderListBean.JobApplyOrderBean jobApplyOrderBean = bean.getJobApplyOrder();
        if (jobApplyOrderBean != null) {
            holder.setText(R.id.tvPrice, MoneyFormat.formatMoneyPrefix(jobApplyOrderBean.getTenderAmount()));
        } else {
            holder.setText(R.id.tvPrice, "");

        }
    }

    /**
     * Registers the resume, price and phone views as child click targets. No tap handling happens
     * in this adapter.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder holder, int position) {
        holder.addChildClickId(R.id.tvLookResume);
        holder.addChildClickId(R.id.tvLookPrice);
        holder.addChildClickId(R.id.tvCallPhone);
    }

}
