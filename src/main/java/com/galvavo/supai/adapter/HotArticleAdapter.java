/*
 * Renders hot-article entries in two layouts chosen by itemType. getItemViewType returns a layout
 * resource id as the view type, so rows with itemType 1 and other rows never share holders, and
 * fillData branches on the same itemType. Both branches show the title, the tag, and either the
 * comment count or the time. Type-1 rows at position 0 show one large image, and other type-1 rows
 * show up to three thumbnails. The second layout shows a single image.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.HotArticleBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;

public class HotArticleAdapter extends BaseRecyclerAdapter<HotArticleBean> {

    public HotArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_hot_article);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, HotArticleBean item) {
        if (item == null){
            return;
        }
        if (item.getItemType() == 1){
            View blockTop = holder.getView(R.id.idViewBlockTop);
            ImageView ivFirstOne = holder.getImageView(R.id.ivFirstOne);
            ImageView ivThirdOne = holder.getImageView(R.id.ivThirdOne);
            ImageView ivThirdTwo = holder.getImageView(R.id.ivThirdTwo);
            ImageView ivThirdThree = holder.getImageView(R.id.ivThirdThree);
            TextView tvTitle = holder.getTextView(R.id.tvTitle);
            TextView tvTag = holder.getTextView(R.id.tvTag);
            TextView tvTimeOrCount = holder.getTextView(R.id.tvTimeOrCount);
            tvTitle.setText(item.getTitle());
            tvTag.setText(item.getNewsTypeName());
            // 有评论时显示评论数（超过10条标红），否则显示时间
            if (item.getRemarkCount() > 0){
                if (item.getRemarkCount() > 10){
                    tvTimeOrCount.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                }else {
                    tvTimeOrCount.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                }
                tvTimeOrCount.setText(item.getRemarkCount() + "评");
            }else {
                tvTimeOrCount.setText(item.getAddtime());
            }

            // The first position hides the top spacer and the three thumbnails, and loads only the
            // first URL into the large image.
            if (position == 0){
                blockTop.setVisibility(View.GONE);
                ivFirstOne.setVisibility(View.VISIBLE);
                ivThirdOne.setVisibility(View.GONE);
                ivThirdTwo.setVisibility(View.GONE);
                ivThirdThree.setVisibility(View.GONE);
                if (!CollectionUtil.isCollectionEmpty(item.getImageUrlList())){
                    ImageLoader2.displayImage(item.getImageUrlList().get(0),
                            ivFirstOne,true,true,true,true);
                }
            }else {
                blockTop.setVisibility(View.VISIBLE);
                ivFirstOne.setVisibility(View.GONE);
                ivThirdOne.setVisibility(View.VISIBLE);
                ivThirdTwo.setVisibility(View.VISIBLE);
                // The third thumbnail starts INVISIBLE rather than GONE, so it keeps its space. It
                // is made visible only when the list holds exactly 3 URLs; the first two
                // thumbnails load from indexes 0 and 1.
                ivThirdThree.setVisibility(View.INVISIBLE);
                if (!CollectionUtil.isCollectionEmpty(item.getImageUrlList())){
                    ImageLoader2.displayImage(item.getImageUrlList().get(0),
                            ivThirdOne,true,true,true,true);
                    ImageLoader2.displayImage(item.getImageUrlList().get(1),
                            ivThirdTwo,true,true,true,true);
                    if (item.getImageUrlList().size() == 3){
                        ivThirdThree.setVisibility(View.VISIBLE);
                        ImageLoader2.displayImage(item.getImageUrlList().get(2),
                                ivThirdThree,true,true,true,true);
                    }
                }
            }
        }else {
            // This layout is filled through holder.setText, and its single ivSecondOne image takes
            // the first URL.
            holder.setText(R.id.tvTitle,item.getTitle());
            holder.setText(R.id.tvTag,item.getNewsTypeName());
            TextView tvTimeOrCount = holder.getTextView(R.id.tvTimeOrCount);
            // 有评论时显示评论数（超过10条标红），否则显示时间
            if (item.getRemarkCount() > 0){
                if (item.getRemarkCount() > 10){
                    tvTimeOrCount.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                }else {
                    tvTimeOrCount.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                }
                holder.setText(R.id.tvTimeOrCount,item.getRemarkCount() + "评");
            }else {
                holder.setText(R.id.tvTimeOrCount,item.getAddtime());
            }
            if (!CollectionUtil.isCollectionEmpty(item.getImageUrlList())){
                ImageLoader2.displayImage(item.getImageUrlList().get(0),
                        holder.getImageView(R.id.ivSecondOne),true,true,true,true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Calls getItemType on getItem(position) directly, so every position must hold a non-null
        // item, unlike fillData, which tolerates null.
        if (getItem(position).getItemType() == 1){
            // The layout id doubles as the view type, so each layout keeps its own pool of
            // recycled holders.
            return R.layout.item_hot_article;
        }
        return R.layout.item_hot_article2;
    }

}
