/*
 * A RecyclerView that shows one line at a time and rolls through the strings given to setData.
 * With more than one string, the adapter reports Integer.MAX_VALUE items and maps each position
 * back by modulo, so the list has no end to reach, and onMeasure limits the view to one row's
 * height. scrollTask scrolls by one row and reposts itself every INTERVAL milliseconds while
 * running is true; stopAnimation clears the flag and removes the pending post.
 */
package com.galvavo.supai.view.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行上下滚动的公告栏：setData 给出各行文字，startAnimation 起每 3 秒上移一行并循环，
 * stopAnimation 停止；点一行回调该行的位置与文字。
 */
public class MarqueeRecyclerViews extends RecyclerView {
    private static final long INTERVAL = 3000;

    private final List<String> mData = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean running;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // The first attached child is the row at the top, and its height is one step; for
            // example, a 42px row scrolls 42px.
            View child = getChildAt(0);
            if (running && child != null) {
                smoothScrollBy(0, child.getHeight());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeRecyclerViews(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeRecyclerViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MarqueeAdapter());
    }

    public void setData(List<String> list, OnItemClickListener listener) {
        this.listener = listener;
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // Rebinds every row; with 0 or 1 strings the item count is that size, so no loop is shown.
        getAdapter().notifyDataSetChanged();
    }

    public void startAnimation() {
        // Stopping first leaves at most one scrollTask queued, so repeated starts do not speed up
        // the scrolling.
        stopAnimation();
        // A single line has nothing to roll to, so 0 or 1 strings leave the view stopped.
        if (mData.size() > 1) {
            running = true;
            postDelayed(scrollTask, INTERVAL);
        }
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A height left open (wrap_content, scrolling parents) is one row's: the endless list would
        // otherwise lay out rows without end.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && mData.size() > 1) {
            // Binds a throwaway holder to position 0, so the height comes from the first string's
            // row even before any child is laid out.
            ViewHolder row = getAdapter().createViewHolder(this, 0);
            getAdapter().bindViewHolder(row, 0);
            // The row gets the parent's width spec and an UNSPECIFIED height, so its natural
            // single-line height is what gets measured.
            row.itemView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.getMode(widthSpec)),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightSpec = MeasureSpec.makeMeasureSpec(row.itemView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
        // 只露出一行
        View child = getChildAt(0);
        // When a child is already attached, its height replaces the measured height, even over an
        // exact height from the parent.
        if (child != null && child.getMeasuredHeight() > 0) {
            setMeasuredDimension(getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    private class MarqueeAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(0, padding, 0, padding);
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Modulo maps the endless positions onto the list; for example, with 3 strings
            // position 7 shows index 1.
            final int index = position % mData.size();
            ((TextView) holder.itemView).setText(mData.get(index));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index, mData.get(index));
                    }
                }
            });
        }

        /**
         * With 0 or 1 strings the count is exact, so an empty list binds nothing and the modulo
         * above never divides by zero.
         */
        @Override
        public int getItemCount() {
            // 多于一行时首尾相接地循环
            return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
        }
    }
}
