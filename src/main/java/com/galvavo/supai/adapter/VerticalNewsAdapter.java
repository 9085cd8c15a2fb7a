/*
 * Feeds news items to a VerticalTextView. It reports the count, hands out items by position while
 * recording the last requested position, inflates a row view, and binds the news area into that
 * view. The constructor rejects a null or empty list, so callers must check before creating it.
 */
package com.galvavo.supai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.model.LatestNews;
import com.galvavo.supai.view.VerticalTextView;

import java.util.List;

public class VerticalNewsAdapter {
    private List<LatestNews> newsList;
    private Activity activity;
    public int position;

    public VerticalNewsAdapter(Activity context,List<LatestNews> list){
        this.newsList = list;
        this.activity = context;
        // Throwing here means every successfully built adapter holds at least one item.
        if(newsList==null || newsList.isEmpty())
            throw new RuntimeException("nothing to show");
    }

    public int getCount(){
        return newsList == null ? 0 : newsList.size();
    }

    public LatestNews getItem(int position){
        // Fetching an item also updates the public position field, so that field always holds the
        // index of the most recent getItem call.
        this.position = position;
        return newsList.get(position);
    }

    public View createView(VerticalTextView parent){
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_textview_item, null);
    }

    public void bindView(View view,LatestNews news){
        TextView tv = (TextView) view.findViewById(R.id.area);
        tv.setText(news.getArea());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
