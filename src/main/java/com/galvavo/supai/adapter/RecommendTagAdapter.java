/*
 * Supplies one tag view per item to a FlowLayout through the base TagAdapter, inflating a fresh
 * view on every call.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagAdapter;
import com.galvavo.supai.model.RecommendChildBean;

import java.util.List;

public class RecommendTagAdapter extends TagAdapter<Object> {
    private Context context;

    public RecommendTagAdapter(List<Object> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object object) {
        // Inflated against the parent for its layout parameters without being attached. Only
        // RecommendChildBean items get their name written; any other object keeps the layout's own
        // text.
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_recommend_child, parent, false);
        if (object instanceof RecommendChildBean) {
            RecommendChildBean recommendChildBean = (RecommendChildBean) object;
            TextView textView = (TextView) tagView.findViewById(R.id.tvContent);
            textView.setText(recommendChildBean.getName());
        }
        return tagView;
    }
}
