/*
 * Renders a mixed list of training entries in which each item's type code picks a layout and
 * fillData fills that layout. Types 2 and 6 share the recommend-course layout, and types 4 and 5
 * share the trade-live layout, so each type sets every view it shares. Styling that depends on
 * position is worked out from the item's index in mData after filtering by type through
 * TrainListUtil, not from the adapter position. The showShare flag from setShowShare is read on
 * each bind and shows or hides the share button in three layouts. setItemChildListener registers
 * those same buttons for child clicks.
 */
package com.galvavo.supai.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.TrainListUtil;

import java.util.List;

//培训的adpaper
public class TrainAdapter extends BaseRecyclerAdapter<TrainBean>{

    /**
     * False by default, so share buttons stay hidden until setShowShare(true) is called and rows
     * are bound again.
     */
    private boolean showShare=false;

    public TrainAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /**
     * The returned layout id is the view type, and setItemChildListener switches on these same
     * ids. Any type code not listed, including an unknown one, yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        TrainBean trainBean = getItem(position);
        switch (trainBean.getItemType()) {
            case 1:
                return R.layout.item_train_type_title;
            case 3:
                return R.layout.item_train_type_brand_course;
            case 2:
            case 6:
                return R.layout.item_train_type_recommend_course;
            case 4:
            case 5:
                return R.layout.item_train_type_trade_live;
            case 7:
                return R.layout.item_train_type_gray_block;
            default:
                return 0;
        }
    }

    /**
     * Only the three course layouts have a share button. The title and gray-block layouts register
     * no child listener.
     */
    @Override
    protected void setItemChildListener(BaseViewHolder helper, int viewType) {
        switch (viewType){
            case R.layout.item_train_type_brand_course:
                helper.setItemChildClickListener(R.id.tv_brand_course_share);
                break;
            case R.layout.item_train_type_recommend_course:
                helper.setItemChildClickListener(R.id.tv_recommend_course_share);
                break;
            case R.layout.item_train_type_trade_live:
                helper.setItemChildClickListener(R.id.tv_trade_live_share);
                break;
        }
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, TrainBean bean) {
        // A null bean leaves the row's views exactly as they were last bound.
        if(bean==null){
            return;
        }
        // Type 7, the gray block, has no case here, so its layout is shown with nothing filled in.
        switch (bean.getItemType()){
            case 1:  //分类标题
                holder.setText(R.id.tv_common_title,bean.getCourseName());
                break;
            case 3:  //品牌课程
                // The index comes from indexOf, so it depends on the bean's equality. With a
                // single brand course, index 0 equals size-1, so both lines are treated as last
                // and hidden.
                List<TrainBean> brandCourses = TrainListUtil.Companion.getInstance().filterByItemType(mData, 3);
                if(brandCourses.indexOf(bean) == brandCourses.size()-1){
                    // The block view is removed from the layout, while the thin line keeps its
                    // space but is not drawn.
                    holder.getView(R.id.view_line_brand_course_block).setVisibility(View.GONE);  //处在底部的课程不显示这2根线条
                    holder.getView(R.id.view_line_brand_course).setVisibility(View.INVISIBLE);
                }else{
                    holder.getView(R.id.view_line_brand_course_block).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_line_brand_course).setVisibility(View.VISIBLE);
                }
                //是否可以分享
                if(showShare){
                    holder.getView(R.id.tv_brand_course_share).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_brand_course_share).setVisibility(View.GONE);
                }
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop()
                        .placeholder(R.drawable.icon_default)
                        .into(holder.getImageView(R.id.iv_brand_course_image));
                holder.setText(R.id.tv_brand_course_title,bean.getCourseName());
                //展示价格
                if(MoneyFormat.isZero(bean.getPrice())){
                    holder.setText(R.id.tv_brand_course_current_price, ResourceUtils.getString(R.string.text_free));
                }else{
                    holder.setText(R.id.tv_brand_course_current_price, MoneyFormat.format(bean.getPrice()));
                }
                //原价显示一个删除线
                holder.getTextView(R.id.tv_brand_course_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                // The original price is shown only when it differs from the current price. For
                // example, with original 99 and price 99 the difference is zero and the view is
                // hidden.
                if(!MoneyFormat.isZero(MoneyFormat.subtractAmounts(bean.getOriginalCost(),bean.getPrice()))){
                    holder.getView(R.id.tv_brand_course_original_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_brand_course_original_price,MoneyFormat.format(bean.getOriginalCost()));
                }else{
                    holder.getView(R.id.tv_brand_course_original_price).setVisibility(View.GONE);
                }
                //展示学习的人数
                holder.setText(R.id.tv_brand_course_study_number,String.format("%d人学习",bean.getStudiedNum()));
                break;
            case 2:  //推荐课程
                // The cast requires the row's layout params to be margin params, and they are
                // changed in place on every bind. An even index puts the item in the left column,
                // with 28 on the outer side and 14 on the inner side, and an odd index mirrors
                // that. For example, the third recommend course has index 2 and gets the
                // left-column margins.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
                List<TrainBean> recommentCourses = TrainListUtil.Companion.getInstance().filterByItemType(mData, 2);
                if(recommentCourses.indexOf(bean) %2 == 0){
                    params.setMargins(ResourceUtils.getDimens(R.dimen.base_dimen_28),0,ResourceUtils.getDimens(R.dimen.base_dimen_14),
                            ResourceUtils.getDimens(R.dimen.base_dimen_28));
                }else{
                    params.setMargins(ResourceUtils.getDimens(R.dimen.base_dimen_14),0,ResourceUtils.getDimens(R.dimen.base_dimen_28),
                            ResourceUtils.getDimens(R.dimen.base_dimen_28));
                }
                ImageView imgCourse = holder.getImageView(R.id.iv_recommend_course_image);
                // Only the height is changed here. The width stays as the layout declares it, and
                // the height is recomputed from the screen width on each bind.
                ViewGroup.LayoutParams imgParams = imgCourse.getLayoutParams();
                //需要 根据是不是2列的图片比例来变化图片的高度[以110:140展示]
                int paddingLeft = ResourceUtils.getDimens(R.dimen.base_dimen_28);
                // Two columns share the width left after three gaps. With a width of 1080 and
                // gaps totalling 84: (1080-84)/2 = 498, and height = 498*110/140 = 391 after
                // integer division.
                int imgWidthScree = (PboApplication.SCREEN_WIDTH - paddingLeft * 3)/2;
                int imgHeigth = imgWidthScree * 110 /140;
                imgParams.height = imgHeigth;
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop()
                        .placeholder(R.drawable.icon_default)
                        .into(imgCourse);
                holder.setText(R.id.tv_recommend_course_title,bean.getCourseName());

                //是否可以分享
                if(showShare){
                    holder.getView(R.id.tv_recommend_course_share).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_recommend_course_share).setVisibility(View.GONE);
                }

                //价格的展示
                TextView tvCurrentPrice = holder.getTextView(R.id.tv_recommend_course_current_price);
                TextView tvOriginalPrice = holder.getTextView(R.id.tv_recommend_course_original_price);
                TextView tvNumberStudy = holder.getTextView(R.id.tv_recommend_course_study_number);
                // Type 6 binds this same layout with the study count shown and the prices hidden,
                // so type 2 must reset all three visibilities.
                tvNumberStudy.setVisibility(View.GONE);
                tvCurrentPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                //展示价格
                if(MoneyFormat.isZero(bean.getPrice())){
                    tvCurrentPrice.setText(ResourceUtils.getString(R.string.text_free));
                }else{
                    tvCurrentPrice.setText( MoneyFormat.format(bean.getPrice()));
                }
                //原价显示一个删除线
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                // This follows the same rule as the brand course: the struck-through original
                // price appears only when it differs from the current price.
                if(!MoneyFormat.isZero(MoneyFormat.subtractAmounts(bean.getOriginalCost(),bean.getPrice()))){
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(MoneyFormat.format(bean.getOriginalCost()));
                }else{
                    tvOriginalPrice.setVisibility(View.GONE);
                }

                break;
            case 6:
                ViewGroup.MarginLayoutParams trainListHeaderParams = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
                List<TrainBean> trainListHeaders = TrainListUtil.Companion.getInstance().filterByItemType(mData, 6);
                // The index modulo 3 picks a column. Remainder 0 is the left column (28 outside, 4
                // inside), 1 is the middle (16 on both sides), and 2 is the right column (4
                // inside, 28 outside). For example, the fifth header has index 4, which gives
                // remainder 1 and the middle margins.
                int indexTrainListHeader = trainListHeaders.indexOf(bean) % 3;
                if(indexTrainListHeader == 1){
                    trainListHeaderParams.setMargins(ResourceUtils.getDimens(R.dimen.base_dimen_16),0,ResourceUtils.getDimens(R.dimen.base_dimen_16),
                            ResourceUtils.getDimens(R.dimen.base_dimen_28));
                }else if(indexTrainListHeader == 2){
                    trainListHeaderParams.setMargins(ResourceUtils.getDimens(R.dimen.base_dimen_4),0,ResourceUtils.getDimens(R.dimen.base_dimen_28),
                            ResourceUtils.getDimens(R.dimen.base_dimen_28));
                }else{
                    trainListHeaderParams.setMargins(ResourceUtils.getDimens(R.dimen.base_dimen_28),0,ResourceUtils.getDimens(R.dimen.base_dimen_4),
                            ResourceUtils.getDimens(R.dimen.base_dimen_28));
                }
                View priceView = holder.getTextView(R.id.tv_recommend_course_current_price);
                View originPriceView = holder.getTextView(R.id.tv_recommend_course_original_price);
                TextView studyNumberView = holder.getTextView(R.id.tv_recommend_course_study_number);
                // In the shared layout, this type shows the study count in place of both prices.
                studyNumberView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
                originPriceView.setVisibility(View.GONE);
                studyNumberView.setText(String.format("%d人学习",bean.getStudiedNum()));


                //是否可以分享
                if(showShare){
                    holder.getView(R.id.tv_recommend_course_share).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_recommend_course_share).setVisibility(View.GONE);
                }

                ImageView ivTrainListHeaderImage = holder.getImageView(R.id.iv_recommend_course_image);
                ViewGroup.LayoutParams  trainListHeaderImgParams = ivTrainListHeaderImage.getLayoutParams();
                //需要 根据是不是3列的图片比例来变化图片的高度[以147:160展示]
                int paddingRightLeft = ResourceUtils.getDimens(R.dimen.base_dimen_28);
                int paddingRightLeftBetween = ResourceUtils.getDimens(R.dimen.base_dimen_4);
                int paddingRightLeftBetween2 = ResourceUtils.getDimens(R.dimen.base_dimen_16);
                // Three columns share the width left after both sides' margins. With a width of
                // 1080 and margins totalling 96: (1080-96)/3 = 328, and height = 328*147/160 =
                // 301.
                int imgWidthScreeTrainListHeader = (PboApplication.SCREEN_WIDTH - (paddingRightLeft + paddingRightLeftBetween + paddingRightLeftBetween2) * 2)/3;
                int imgHeigthTrainListHeader = imgWidthScreeTrainListHeader * 147 /160;
                trainListHeaderImgParams.height = imgHeigthTrainListHeader;
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop()
                        .placeholder(R.drawable.icon_default)
                        .into(ivTrainListHeaderImage);
                holder.setText(R.id.tv_recommend_course_title,bean.getCourseName());
                break;
            case 4:  //直播课程
            case 5:  //直播课程
                // Types 4 and 5 both look up their position in the list filtered by type 4. For a
                // type-5 bean indexOf gives -1, which equals size-1 only when no type-4 items
                // exist, so its lines are hidden only in that case.
                List<TrainBean> trainBeanLists = TrainListUtil.Companion.getInstance().filterByItemType(mData, 4);
                if(trainBeanLists.indexOf(bean) == trainBeanLists.size()-1){
                    holder.getView(R.id.view_line_trade_live_block).setVisibility(View.GONE);
                    holder.getView(R.id.view_line_trade_live).setVisibility(View.INVISIBLE);
                }else{
                    holder.getView(R.id.view_line_trade_live).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_line_trade_live_block).setVisibility(View.VISIBLE);
                }
                //是否可以分享
                if(showShare){
                    holder.getView(R.id.tv_trade_live_share).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.tv_trade_live_share).setVisibility(View.GONE);
                }
                // The placeholder shows while the image loads, and centerCrop fills the image view
                // without distorting the picture.
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop()
                        .placeholder(R.drawable.icon_default)
                        .into(holder.getImageView(R.id.iv_trade_live_image));
                holder.setText(R.id.tv_trade_live_title,bean.getCourseName());
                //展示价格
                if(MoneyFormat.isZero(bean.getPrice())){
                    holder.setText(R.id.tv_trade_live_current_price, ResourceUtils.getString(R.string.text_free));
                }else{
                    holder.setText(R.id.tv_trade_live_current_price, MoneyFormat.format(bean.getPrice()));
                }
                //原价显示一个删除线
                holder.getTextView(R.id.tv_trade_live_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                // The struck-through original price follows the same rule as the other course
                // layouts: it is shown only when it differs from the current price.
                if(!MoneyFormat.isZero(MoneyFormat.subtractAmounts(bean.getOriginalCost(),bean.getPrice()))){
                    holder.getView(R.id.tv_trade_live_original_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_trade_live_original_price,MoneyFormat.format(bean.getOriginalCost()));
                }else{
                    holder.getView(R.id.tv_trade_live_original_price).setVisibility(View.GONE);
                }
                //展示学习的人数
                holder.setText(R.id.tv_trade_live_study_number,String.format("%d人学习",bean.getStudiedNum()));
                break;
        }
    }
}
