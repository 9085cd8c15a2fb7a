/*
 * Shows search results in item_siemens_search_result: fillData casts each item to
 * SiemensSearchItemBean, and bindSiemensItem writes its content text into tvContent.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.SiemensSearchItemBean;
import com.galvavo.supai.utils.StringUtils;

public class SiemensSearchResultAdapter extends BGARecyclerViewAdapter {

    public SiemensSearchResultAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_siemens_search_result);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindSiemensItem(helper, position, (SiemensSearchItemBean) itemModel);
    }

    protected void bindSiemensItem(RecyclerViewHolder helper, int position, SiemensSearchItemBean itemBean) {
        // A null item leaves the row as it was. Otherwise tvContent is always written, with an
        // empty string when StringUtils.isEmpty finds no content, so reused rows are cleared.
        if (itemBean == null) {
            return;
        }
        String content = itemBean.getContent();
        if (!StringUtils.isEmpty(content)) {
            helper.setText(R.id.tvContent, content);
        } else {
            helper.setText(R.id.tvContent, "");
        }
    }
}
