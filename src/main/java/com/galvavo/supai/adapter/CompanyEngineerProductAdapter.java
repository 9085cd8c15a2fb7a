/*
 * Lays out product labels in which each item's type code picks a border drawable for its text.
 * When the item asks for a header, the type code also picks an icon, shown together with a top
 * view above the label. Types 1, 2, 4 and 8 each have their own icon and border; 0 and any other
 * code show no header and use the e5e5e5 border. The text is set last, independently of the type.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.CompanyEngineerMapProductInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class CompanyEngineerProductAdapter extends BGARecyclerViewAdapter<CompanyEngineerMapProductInfoBean> {

    public CompanyEngineerProductAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_engineer_product);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, CompanyEngineerMapProductInfoBean model) {
        bindItem(holder, position, model);
    }


    protected void bindItem(RecyclerViewHolder holder, int position, CompanyEngineerMapProductInfoBean item) {
        if (item != null) {
            View viewTopHeader=holder.getView(R.id.viewTopHeader);
            ImageView ivTag=holder.getView(R.id.ivTag);
            TextView tvValue=holder.getTextView(R.id.tvValue);
          // Every branch sets the visibility of both ivTag and viewTopHeader, because rows are
          // recycled and a header left visible by a previous item would otherwise show on this
          // one.
          switch (item.getItemType()){
              case 0:
                    ivTag.setVisibility(View.GONE);
                    viewTopHeader.setVisibility(View.GONE);
                    tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                    break;
              // Example: type 2 with isShowHeader true shows the icon_primary_auth tag and the top
              // view with a b348cb border; the same type with isShowHeader false hides both but
              // keeps the b348cb border.
              case 2:
                  if(item.isShowHeader()){
                      ivTag.setVisibility(View.VISIBLE);
                      viewTopHeader.setVisibility(View.VISIBLE);
                      ivTag.setImageResource(R.mipmap.icon_primary_auth);
                  }else{
                      ivTag.setVisibility(View.GONE);
                      viewTopHeader.setVisibility(View.GONE);
                  }
                  tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_b348cb_no_radio);

                  break;
              // Types 8, 4 and 1 follow the same pattern as type 2 and differ only in icon and
              // border drawable.
              case 8:
                  if(item.isShowHeader()){
                      ivTag.setVisibility(View.VISIBLE);
                      viewTopHeader.setVisibility(View.VISIBLE);
                      ivTag.setImageResource(R.mipmap.icon_senior_auth);
                  }else{
                      ivTag.setVisibility(View.GONE);
                      viewTopHeader.setVisibility(View.GONE);
                  }
                  tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_fd8f28_no_radio);

                  break;
              case 4:
                  if(item.isShowHeader()){
                      ivTag.setVisibility(View.VISIBLE);
                      viewTopHeader.setVisibility(View.VISIBLE);
                      ivTag.setImageResource(R.mipmap.icon_practical_operation_auth);
                  }else{
                      ivTag.setVisibility(View.GONE);
                      viewTopHeader.setVisibility(View.GONE);
                  }
                  tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_77cc7d_no_radio);

                  break;
              case 1:
                  if(item.isShowHeader()){
                      ivTag.setVisibility(View.VISIBLE);
                      viewTopHeader.setVisibility(View.VISIBLE);
                      ivTag.setImageResource(R.mipmap.icon_original_factory_auth);
                  }else{
                      ivTag.setVisibility(View.GONE);
                      viewTopHeader.setVisibility(View.GONE);
                  }
                  tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_0269b7_no_radio);
                  break;
              // Unknown codes are handled the same as type 0.
              default:
                  ivTag.setVisibility(View.GONE);
                  viewTopHeader.setVisibility(View.GONE);
                  tvValue.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                    break;
          }
            String text=item.getText();
            // A null or empty text clears the label, so the recycled view does not keep stale
            // text.
            if(!StringUtils.isEmpty(text)){
                tvValue.setText(text);
            }else{
                tvValue.setText("");
            }
        }
    }


}
