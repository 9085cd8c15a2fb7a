/*
 * Renders a user's activity feed. Each row shows an avatar, a user name, a title and a short
 * description, plus a time line naming the operation performed. Comment entries (type 3) change
 * the layout: the comment text moves into the title and the post title is shown in a padded, boxed
 * description. The last row reveals a bottom spacer block.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.PersonalHomePageBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.spemojicon.EmojiUtils;

public class PersonalHomePageAdapter extends BaseRecyclerAdapter<PersonalHomePageBean> {

    public PersonalHomePageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_personal_home_page);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, PersonalHomePageBean bean) {
        // Only the last position shows the bottom spacer. Every other row hides it, so a recycled
        // view that used to be last loses the spacer.
        if (mData.size() - 1 == position) {
            holder.getView(R.id.idViewBlockBottom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.idViewBlockBottom).setVisibility(View.GONE);
        }
        //头像
        ImageLoader2.displayImage(bean.getHeaderImgUrl(), holder.getImageView(R.id.ivHeader));
        //姓名
        if (!StringUtils.isBlankOrNull(bean.getUserName())) {
            holder.setText(R.id.tvUserName, bean.getUserName());
        } else {
            holder.setText(R.id.tvUserName, "");
        }
        //主标题
        if (!StringUtils.isBlankOrNull(bean.getTitle())) {
            holder.setText(R.id.tv_title, bean.getTitle());
        } else {
            holder.setText(R.id.tv_title, "");
        }
        //副标题
        TextView tvDesp = holder.getTextView(R.id.tvDesp);
        if (!StringUtils.isBlankOrNull(bean.getShortContent())) {
            // The short content goes through EmojiUtils.getSmiledText, so emoji codes become
            // displayable text before binding.
            tvDesp.setText(EmojiUtils.getSmiledText(bean.getShortContent()));
        } else {
            tvDesp.setText("");
        }
        // Padding and background are reset to plain before the switch because case 3 changes both.
        // Without this reset, a recycled row that showed a comment would keep the boxed style for
        // a post.
        tvDesp.setPadding(0, 0, 0, 0);
        tvDesp.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff));
        //具体操作的文字
        String operationStr = "";
        // Operation types 1 to 5 each map to a fixed label. Any other value leaves operationStr as
        // "", so the time line reads time, a space, and then the suffix alone.
        switch (bean.getOperationType()) {
            case 1:
                operationStr = "发布";
                break;
            case 2:
                operationStr = "删除";
                break;
            // For comments, the title and description swap roles. The comment text replaces the
            // title set above, and the post title goes into the description, which gets 5dp
            // padding and a rounded fill background.
            case 3:
                //评论
                operationStr = "评论";
                //内容
                if (!StringUtils.isBlankOrNull(bean.getCommentContent())) {
                    holder.setText(R.id.tv_title, EmojiUtils.getSmiledText(bean.getCommentContent()));
                } else {
                    holder.setText(R.id.tv_title, "");
                }
                //评论来源
                if (!StringUtils.isBlankOrNull(bean.getTitle())) {
                    tvDesp.setText(bean.getTitle());
                } else {
                    tvDesp.setText("");
                }
                int padding = ResourceUtils.dpToPx(5.0F);
                tvDesp.setPadding(padding, padding, padding, padding);
                tvDesp.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9_5));
                break;
            case 4:
                operationStr = "点赞";
                break;
            case 5:
                operationStr = "收藏";
                break;
        }
        //显示时间和具体操作//回复和点赞.有可能是帖子也可以是评论
        if (bean.getOperationType() == 3 || bean.getOperationType() == 4) {
            if (bean.getReplyType() == 1) {
                holder.setText(R.id.tv_time, bean.getOperationTime() + " " + operationStr + "了帖子");
            } else {
                holder.setText(R.id.tv_time, bean.getOperationTime() + " " + operationStr + "了评论");
            }
        } else {
            holder.setText(R.id.tv_time, bean.getOperationTime() + " " + operationStr + "了帖子");
        }

    }
}
