/*
 * Feeds a list of SortModel entries to a ListView and builds each row in code as a grey letter
 * header above the name. getView asks getSectionForPosition for the row's first sort character,
 * then asks getPositionForSection for the first index with that character. The header shows only
 * when the two match, so rows that share a letter should sit next to each other. updateListView
 * swaps in a new list and redraws.
 */
package com.galvavo.supai.view.sortListView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * 按首字母分组的列表：每组第一项上方显示字母标题，下面是名字；getPositionForSection 给出某字母首次出现的位置。
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference and read on every call by getCount, getItem, getView and both section
     * lookups, so it must not be null.
     */
    private List<SortModel> list;
    private final Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变了（如搜索过滤）时换上新列表并刷新
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when no view is offered for reuse. The holder stored as its tag lets
        // a reused row skip rebuilding.
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Converts dp to pixels: with density 2.0 the 15 dp side padding becomes 30 px.
            float density = mContext.getResources().getDisplayMetrics().density;
            holder.tvLetter = new TextView(mContext);
            holder.tvLetter.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.tvLetter.setTextColor(Color.parseColor("#999999"));
            holder.tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.tvLetter.setPadding((int) (15 * density), (int) (4 * density), 0, (int) (4 * density));
            holder.tvTitle = new TextView(mContext);
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvTitle.setPadding((int) (15 * density), (int) (12 * density), (int) (15 * density), (int) (12 * density));
            layout.addView(holder.tvLetter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(holder.tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = layout;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // 该组第一项才显示字母标题
        int section = getSectionForPosition(position);
        // Example with letters A, A, B: position 1 has section 'A', whose first index is 0, so its
        // header is hidden. Position 2 is the first 'B', so its header shows.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            // Needed because a reused row may still be showing a header from the item it held
            // before.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        return view;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 某位置所在组的首字母的 char 值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character as its char code, e.g. 65 for "A". An empty or null sort
        // string throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一项的位置，没有则 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on each call, and getView calls it for every row drawn. The stored
        // letter is upper-cased before the compare; -1 means no entry starts with that character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
