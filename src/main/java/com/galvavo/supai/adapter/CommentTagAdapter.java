/*
 * Supplies the views for a tag flow layout. Each String entry inflates an item_comment_tag
 * checkbox that shows the text. Checking or unchecking it swaps its look between white text on a
 * red rounded background and grey text on a grey one. Entries that are not Strings get the bare
 * inflated layout, with no text and no listener.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagAdapter;

import java.util.List;

public class CommentTagAdapter extends TagAdapter<Object> {

    private Context context;

    public CommentTagAdapter(List<Object> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Passing the parent with attachToRoot false gives the layout params from the flow layout
        // but does not add the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_tag, parent, false);
        if(o instanceof String){
            String text = (String) o;
            CheckBox cbTag = view.findViewById(R.id.cbContent);
            // The style is only applied when the checked state changes, so nothing here styles the
            // tag before its first toggle.
            cbTag.setOnCheckedChangeListener((buttonView, isChecked) -> {
                updateCheckStyle(cbTag,buttonView,isChecked);
            });
            cbTag.setText(text);
        }
        return view;
    }

    /**
     * Reads the state from the checkbox itself rather than from the isChecked argument; when
     * called from the change listener, the two agree.
     */
    private void updateCheckStyle(CheckBox cbCommentTag, CompoundButton buttonView, boolean isChecked) {
        if(cbCommentTag.isChecked()){
            cbCommentTag.setTextColor(context.getResources().getColor(R.color.white));
            cbCommentTag.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_4);
        }else {
            cbCommentTag.setTextColor(context.getResources().getColor(R.color.hui_se));
            cbCommentTag.setBackgroundResource(R.drawable.shape_round_rect_fill_666666);
        }
    }
}
