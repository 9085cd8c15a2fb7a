/*
 * Supplies tag views for a FlowLayout from a list of arbitrary objects, where only String entries
 * get text.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagAdapter;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

public class SearchLiveTagAdapter extends TagAdapter<Object> {

    /**
     * Used only to obtain a LayoutInflater in getView.
     */
    private Context context;

    public SearchLiveTagAdapter(Context context, List<Object> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A new view is inflated on every call, and entries that are not Strings come back with
        // the layout untouched.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_live_tag, parent, false);
        if (o instanceof String) {
            String cityName = (String) o;
            TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
            // Blank or null strings hide the text view, so such a tag shows only the bare inflated
            // layout.
            if (!StringUtils.isBlankOrNull(cityName)) {
                tvValue.setVisibility(View.VISIBLE);
                tvValue.setText(cityName);
            } else {
                tvValue.setVisibility(View.GONE);
                tvValue.setText("");
            }
        }
        return view;
    }
}
