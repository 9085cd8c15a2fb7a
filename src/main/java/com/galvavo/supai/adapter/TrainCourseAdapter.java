/*
 * Binds training courses to a row layout chosen by the caller, which must contain ivIcon, tvTag,
 * tvTime and tvTitle. Each row shows a cover image, the course title, a tag, and either a lesson
 * count or a clock-style duration.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TrainAuthBean;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class TrainCourseAdapter extends BaseRecyclerAdapter<TrainAuthBean> {


    public TrainCourseAdapter(RecyclerView recyclerView,int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, TrainAuthBean item) {
        if(item!=null){
            ImageView ivIcon=viewHolder.getView(R.id.ivIcon);
            TextView tvTag=viewHolder.getTextView(R.id.tvTag);
            TextView tvTime=viewHolder.getTextView(R.id.tvTime);
            TextView tvTitle=viewHolder.getTextView(R.id.tvTitle);
            // A brand name takes priority and shows as white text on an f75959 pill. Otherwise the
            // 会员 tag appears only when nchargeTypeId is not 1 and nvipIsFree is 1; in every other
            // case the tag is hidden.
            if(!StringUtils.isBlankOrNull(item.getBrandName())){
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(item.getBrandName());
                tvTag.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
                tvTag.setBackgroundResource(R.drawable.shape_round_rect_ellipse_lr_f75959);
            }else{
                if(item.getNchargeTypeId()!=1&& item.getNvipIsFree()==1){
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                    tvTag.setBackgroundResource(R.drawable.shape_round_rect_ellipse_lr_ff9407);
                    tvTag.setText("会员");
                }else{
                    tvTag.setVisibility(View.GONE);
                    tvTag.setText("");
                }
            }
            // More than one media item shows a count, so 3 gives 共3节课. Otherwise stimeSpan is
            // treated as seconds and multiplied by 1000 for formatMillisAsClock, so 90 becomes
            // 90000 ms.
            if (item.getMediaCount() > 1) {
                tvTime.setText("共" + item.getMediaCount() + "节课");
            } else if (!StringUtils.isBlankOrNull(item.getStimeSpan())) {
                try {
                    tvTime.setText(DateUtils2.formatMillisAsClock(Long.parseLong(item.getStimeSpan()) * 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvTime.setText("");
                }
            }else{
                // With no span the count is still shown, giving 共1节课 or 共0节课.
                tvTime.setText("共" + item.getMediaCount() + "节课");
            }

            ImageLoader2.loadCover(item.getScoverImageUrl(),ivIcon,true,true,false,false);
            if(!StringUtils.isBlankOrNull(item.getScourseName())){
                tvTitle.setText(item.getScourseName());
            }else{
                tvTitle.setText("");
            }
        }
    }
}
