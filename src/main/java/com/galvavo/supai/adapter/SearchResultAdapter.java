/*
 * Shows each search result's content in tvContent and writes an empty string when it is blank or
 * null, so a recycled row drops the previous result's text.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SiemensSearchItemBean;
import com.galvavo.supai.utils.StringUtils;

public class SearchResultAdapter extends BaseRecyclerAdapter<SiemensSearchItemBean> {

    public SearchResultAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_siemens_search_result);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SiemensSearchItemBean item) {
        if (item != null){
            if (!StringUtils.isBlankOrNull(item.getContent())){
                holder.setText(R.id.tvContent,item.getContent());
            }else {
                holder.setText(R.id.tvContent,"");
            }

        }
    }
}
