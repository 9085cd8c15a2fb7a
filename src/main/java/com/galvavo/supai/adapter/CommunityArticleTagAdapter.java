/*
 * Builds the tag views on an article's detail page for a FlowLayout: each entry is inflated into
 * its own item_community_article_tag view, and String entries become that view's text.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagAdapter;

import java.util.List;

/**
 * 简介：文章详情——文章标签
 */
public class CommunityArticleTagAdapter extends TagAdapter<Object> {

    private Context context;

    public CommunityArticleTagAdapter(List<Object> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A new view is inflated on every call, given the parent's layout params but not added to
        // it; entries that are not Strings keep the layout's own text.
        View v = LayoutInflater.from(context).inflate(R.layout.item_community_article_tag, parent, false);
        if (o instanceof String) {
            String content = (String) o;
            TextView tvContent = v.findViewById(R.id.tvContent);
            tvContent.setText(content);
        }
        return v;
    }

}
