/*
 * Shows news items in item_information rows, each with a title, an image loaded through
 * ImageLoader2 and a body text.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.InformationBean;
import com.galvavo.supai.utils.ImageLoader2;

public class InformationAdapter extends BaseRecyclerAdapter<InformationBean.DataBean.NewsListBean>{


    public InformationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_information);
    }


    @Override
    protected void fillData(BaseViewHolder holder, int position, InformationBean.DataBean.NewsListBean item) {

        if (item != null) {
            String newsTitle = item.getNewsTitle();
            // An empty or null title or body writes an empty string, so a recycled row never keeps
            // another item's text.
            if (!TextUtils.isEmpty(newsTitle)) {
                holder.setText(R.id.tv_title, newsTitle);
            } else {
                holder.setText(R.id.tv_title, "");
            }

            ImageView ImgUrl = holder.getImageView(R.id.iv_news_icon);
            // The image is requested with the adapter's context on every bind. What happens with a
            // null URL is up to ImageLoader2.
            ImageLoader2.loadImage(mContext,item.getNewsImgUrl(),ImgUrl);
            String newsBody = item.getNewsBody();
            if (!TextUtils.isEmpty(newsBody)) {
                holder.setText(R.id.tv_desp, newsBody);
            } else {
                holder.setText(R.id.tv_desp, "");
            }
        }
    }
}
