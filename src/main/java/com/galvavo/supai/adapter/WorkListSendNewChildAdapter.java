/*
 * Builds the rows of the sent work-order list from WorkListSendNewChildBean items. For each item,
 * fillData sets the optional action buttons, the title with an urgent icon, a job-type tag
 * coloured by type, the address, the first product and the execution period. It also sets the chat
 * entry, up to three engineer quotes with avatars and the status area. The status area shows
 * either the amount with status text or, for job type 8, only the step name. setItemChildListener
 * registers the four action views as clickable children on each holder; fillData only decides
 * whether they are visible.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkListSendNewChildBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

/**
 * 工单列表发出
 */
public class WorkListSendNewChildAdapter extends BaseRecyclerAdapter<WorkListSendNewChildBean> {
    public WorkListSendNewChildAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_work_list_send_receive_new_child);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkListSendNewChildBean item) {
        if (item != null) {
            // Each optional action button is switched to VISIBLE or GONE in both directions,
            // because recycled holders carry the previous item's visibility.
            if (item.isShowSendNextJob()) {
                //再次发布
                holder.getViewById(R.id.tvAgainSend).setVisibility(View.VISIBLE);
            } else {
                holder.getViewById(R.id.tvAgainSend).setVisibility(View.GONE);
            }
            TextView mTvTitle = holder.getView(R.id.tvTitle);
            // Blank titles are cleared rather than skipped, for the same recycling reason.
            if (!StringUtils.isBlankOrNull(item.getTitle())) {
                mTvTitle.setText(item.getTitle());
            } else {
                mTvTitle.setText("");
            }

            //刷新工单
            View mTvRefreshJob = holder.getView(R.id.tvRefreshJob);
            if (item.isShowRefreshJob()) {
                mTvRefreshJob.setVisibility(View.VISIBLE);
            } else {
                mTvRefreshJob.setVisibility(View.GONE);
            }

            //追加费用
            View mTvPupupAdditionalDeposit = holder.getView(R.id.tvPupupAdditionalDeposit);
            if (item.isShowAdditionalDeposit()) {
                mTvPupupAdditionalDeposit.setVisibility(View.VISIBLE);
            } else {
                mTvPupupAdditionalDeposit.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlankOrNull(item.getJobTypeName())) {
                holder.setText(R.id.tvSource, item.getJobTypeName());
            } else {
                holder.setText(R.id.tvSource, "");
            }

            //紧急的
            if (item.isUrgent()) {
                // The urgent icon sits left of the title text; non-urgent rows clear all four
                // compound drawables so no icon lingers from an earlier bind.
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            //工单类型
            int mJobType = item.getJobType();
            // The tag is made visible first so every listed type shows it; only the default branch
            // hides it again.
            View mTvSource = holder.getView(R.id.tvSource);
            mTvSource.setVisibility(View.VISIBLE);
            // Types 1, 4, 5 and 8 each map to one fixed rounded background. Type 6 uses the f75959
            // shape when isProjectJob is true and the 56b1ff shape otherwise. Any other type hides
            // the tag.
            switch (mJobType) {
                case 1:
                    mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                    break;
                case 8:
                    mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_5a8ef7));
                    break;
                case 4:
                    mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                    break;
                case 5:
                    mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    break;
                case 6:
                    if (item.isProjectJob()) {
                        mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    } else {
                        mTvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                    }
                    break;
                default:
                    mTvSource.setVisibility(View.GONE);
                    break;
            }


            String province = item.getProvinceName();
            String city = item.getCityName();
            // The address falls through four cases: both parts go through format_address, a single
            // part is shown alone, and no parts clears the text; e.g. only city B shows just B.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                String str = String.format(ResourceUtils.getString2(R.string.format_address), province, city);
                holder.setText(R.id.tvAddress, str);
            } else if (!TextUtils.isEmpty(province)) {
                holder.setText(R.id.tvAddress, province);
            } else if (!TextUtils.isEmpty(city)) {
                holder.setText(R.id.tvAddress, city);

            } else {
                holder.setText(R.id.tvAddress, "");
            }


            List<WorkListSendNewChildBean.ListProductBean> listProductBeanList = item.getListProduct();
            // Only the first product is shown. Its line is the service offer name, then " - " and
            // the category name when present, so A and B give "A - B", only B gives " - B", and
            // neither gives empty text.
            if (!CollectionUtil.isCollectionEmpty(listProductBeanList)) {
                holder.getViewById(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                WorkListSendNewChildBean.ListProductBean listProduct = listProductBeanList.get(0);
                StringBuilder productInfoBuilder = new StringBuilder();
                if (!StringUtils.isBlankOrNull(listProduct.getServiceOfferName())) {
                    productInfoBuilder.append(listProduct.getServiceOfferName());
                }

                if (!StringUtils.isBlankOrNull(listProduct.getProductCategoryName())) {
                    productInfoBuilder.append(" - ").append(listProduct.getProductCategoryName());
                }
                holder.setText(R.id.tvProductInfoOne, productInfoBuilder.toString());

            } else {
                holder.getViewById(R.id.tvProductInfoOne).setVisibility(View.GONE);
            }

            String expectedStartTime = item.getExecStartDate();
            String expectedEndTime = item.getExecEndDate();
            // The start and end dates go into format_day_and_day as given, with no blank checks.
            String str4 = String.format(ResourceUtils.getString2(R.string.format_day_and_day),
                    expectedStartTime, expectedEndTime);
            holder.setText(R.id.tvEstimatedTime, str4);
            // The status image is hidden here and again in every later branch, so it stays hidden
            // for every row.
            holder.getViewById(R.id.ivWorkStatus).setVisibility(View.GONE);

            //可以沟通
            View mIvContact = holder.getView(R.id.tvContact);

            // The contact button and its divider need both a non-blank chat group id and
            // isShowChatOnline; if either is missing, the button is GONE and the divider
            // INVISIBLE, keeping its space.
            if (StringUtils.isBlankOrNull(item.getEasemobGroupId()) || !item.isShowChatOnline()) {
                mIvContact.setVisibility(View.GONE);
                holder.getViewById(R.id.idViewLineChatSend).setVisibility(View.INVISIBLE);
            } else {
                mIvContact.setVisibility(View.VISIBLE);
                holder.getViewById(R.id.idViewLineChatSend).setVisibility(View.VISIBLE);
            }
            // All three quote slots are fetched up front because every branch below sets the
            // visibility of each of them.
            LinearLayout mLlTenderOne = (LinearLayout) holder.getViewById(R.id.llTenderOne);
            LinearLayout mLlTenderTwo = (LinearLayout) holder.getViewById(R.id.llTenderTwo);
            LinearLayout mLlTenderThree = (LinearLayout) holder.getViewById(R.id.llTenderThree);
            TextView mTvTenderWarn = holder.getView(R.id.tvTenderWarn);
            if (item.getTenderInfo() != null) {
                mTvTenderWarn.setVisibility(View.VISIBLE);
                // The headline count comes from tenderCount, while the slots below come from the
                // size of tenderAmountList, so the two numbers can differ.
                mTvTenderWarn.setText(item.getTenderInfo().getTenderCount() + "位工程师已报价>");

                List<WorkListSendNewChildBean.TenderAmountListBean> mTenderAmountList = item.getTenderInfo().getTenderAmountList();
                int mTenderCountNow = mTenderAmountList.size();
                // A list of one, two or three quotes shows that many slots in order. A list of any
                // other size, including empty or more than three, hides all three slots.
                switch (mTenderCountNow) {
                    case 1:
                        mLlTenderOne.setVisibility(View.VISIBLE);
                        mLlTenderTwo.setVisibility(View.GONE);
                        mLlTenderThree.setVisibility(View.GONE);

                        // Each slot gets its amount through applyIntegerStartFormat and its avatar
                        // through loadAvatar; list index 0 always fills the first slot, index 1
                        // the second, index 2 the third.
                        holder.setText(R.id.tvTenderOne, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(0).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(0).getHeadImgUrl(), holder.getImageView(R.id.ivTenderOne));
                        break;
                    case 2:

                        mLlTenderOne.setVisibility(View.VISIBLE);
                        mLlTenderTwo.setVisibility(View.VISIBLE);
                        mLlTenderThree.setVisibility(View.GONE);

                        holder.setText(R.id.tvTenderOne, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(0).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(0).getHeadImgUrl(), holder.getImageView(R.id.ivTenderOne));

                        holder.setText(R.id.tvTenderTwo, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(1).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(1).getHeadImgUrl(), holder.getImageView(R.id.ivTenderTwo));

                        break;
                    case 3:
                        mLlTenderOne.setVisibility(View.VISIBLE);
                        mLlTenderTwo.setVisibility(View.VISIBLE);
                        mLlTenderThree.setVisibility(View.VISIBLE);

                        holder.setText(R.id.tvTenderOne, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(0).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(0).getHeadImgUrl(), holder.getImageView(R.id.ivTenderOne));

                        holder.setText(R.id.tvTenderTwo, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(1).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(1).getHeadImgUrl(), holder.getImageView(R.id.ivTenderTwo));

                        holder.setText(R.id.tvTenderThree, MoneyFormat.applyIntegerStartFormat(mTenderAmountList.get(2).getAmount()));
                        ImageLoader2.loadAvatar(mTenderAmountList.get(2).getHeadImgUrl(), holder.getImageView(R.id.ivTenderThree));
                        break;
                    default:
                        mLlTenderOne.setVisibility(View.GONE);
                        mLlTenderTwo.setVisibility(View.GONE);
                        mLlTenderThree.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Without tender info, the quote slots and the count line are all hidden.
                mLlTenderOne.setVisibility(View.GONE);
                mLlTenderTwo.setVisibility(View.GONE);
                mLlTenderThree.setVisibility(View.GONE);
                mTvTenderWarn.setVisibility(View.GONE);
            }

            // Job type 8 hides the amount and always shows the step name in tvWorkStatus, even
            // when that name is blank.
            if (mJobType == 8) {
                holder.getViewById(R.id.tvBudgetDescription).setVisibility(View.GONE);
                holder.setText(R.id.tvWorkStatus, item.getJobStepName());
                holder.getView(R.id.tvWorkStatus).setVisibility(View.VISIBLE);
            } else {
                // Other types show the display amount. Status 10 and 40 clear and hide the status
                // text; any other status shows the step name only when it is non-blank.
                holder.getViewById(R.id.tvBudgetDescription).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvBudgetDescription, item.getDisplayAmount());

                if (item.getJobStatusVO() == 10) {
                    holder.getViewById(R.id.ivWorkStatus).setVisibility(View.GONE);
                    holder.setImageResource(R.id.ivWorkStatus, R.mipmap.icon_wait_pay);
                    holder.setText(R.id.tvWorkStatus, "");
                    holder.getView(R.id.tvWorkStatus).setVisibility(View.GONE);
                } else if (item.getJobStatusVO() == 40) {
                    holder.getViewById(R.id.ivWorkStatus).setVisibility(View.GONE);
                    holder.setImageResource(R.id.ivWorkStatus, R.mipmap.icon_wait_accept_pay);
                    holder.setText(R.id.tvWorkStatus, "");
                    holder.getView(R.id.tvWorkStatus).setVisibility(View.GONE);
                } else {
                    //显示非待支付状态的工单状态
                    holder.getViewById(R.id.ivWorkStatus).setVisibility(View.GONE);
                    if (!StringUtils.isBlankOrNull(item.getJobStepName())) {
                        holder.setText(R.id.tvWorkStatus, item.getJobStepName());
                        holder.getView(R.id.tvWorkStatus).setVisibility(View.VISIBLE);
                    } else {
                        holder.setText(R.id.tvWorkStatus, "");
                        holder.getView(R.id.tvWorkStatus).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Marks the four action views as child-clickable on every holder regardless of viewType; their
     * visibility is set separately in fillData, so a hidden button stays registered.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        holder.setChildClickable(R.id.tvContact);//联系
        holder.setChildClickable(R.id.tvAgainSend);//再次发布
        holder.setChildClickable(R.id.tvPupupAdditionalDeposit);//追加费用
        holder.setChildClickable(R.id.tvRefreshJob);//刷新工单
    }
}
