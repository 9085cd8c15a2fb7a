/*
 * Renders training courses in one of two styles, chosen once at construction through altStyle. The
 * alternate style reads the plain course fields (image, name, price, original cost, learner count)
 * on a light background. The default style reads the S-prefixed fields and shows either a lesson
 * count or a clock-formatted duration. Prices go through MoneyFormat, both to test for amounts
 * that are not positive and to format the text shown.
 */
package com.galvavo.supai.adapter;

import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.MoreTrainCourseBean;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class MoreTrainCourseAdapter extends BaseRecyclerAdapter<MoreTrainCourseBean> {

    /**
     * The style is fixed for the adapter's lifetime because there is no setter, so switching style
     * needs a new adapter.
     */
    private boolean altStyle = false;

    public MoreTrainCourseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_more_train_course);
    }

    public MoreTrainCourseAdapter(RecyclerView recyclerview, boolean altStyle) {
        super(recyclerview, R.layout.item_more_train_course);
        this.altStyle = altStyle;
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, MoreTrainCourseBean item) {
        // The row background is set before the null check, so even a null item gets the style's
        // background.
        View convertView = holder.getConvertView();
        if (altStyle) {
            convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9));
            if (item != null) {
                ImageLoader2.loadCover(item.getImgUrl(),holder.getImageView(R.id.iv_image));
                if (!StringUtils.isBlankOrNull(item.getCourseName())) {
                    holder.setText(R.id.tv_title, item.getCourseName());
                } else {
                    holder.setText(R.id.tv_title, "");
                }

                String sp = item.getPrice();
                // A price that is not positive hides the current-price view, though the text_free
                // string is still written into it.
                if (MoneyFormat.isNotPositive(sp)) {
                    holder.setText(R.id.tv_current_price, ResourceUtils.getString2(R.string.text_free));
                    holder.getTextView(R.id.tv_current_price).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_current_price, MoneyFormat.formatMoneyPrefix(item.getPrice()));
                    holder.getTextView(R.id.tv_current_price).setVisibility(View.VISIBLE);
                }
                // The strike-through and anti-alias flags are set on the paint on every bind, so
                // recycled rows keep the crossed-out look.
                holder.getTextView(R.id.tv_original_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // 原价高于现价时才显示原价
                if (!MoneyFormat.isNotPositive(MoneyFormat.subtractAmounts(item.getOriginalCost(), item.getPrice()))) {
                    // Example: an original cost of 99 and a price of 59 give 40, which is
                    // positive, so 99 is shown struck through. Equal amounts give 0 and hide the
                    // view.
                    holder.getTextView(R.id.tv_original_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_original_price, MoneyFormat.formatMoneyPrefix(item.getOriginalCost()));
                } else {
                    holder.getTextView(R.id.tv_original_price).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_study_number, String.format( "%d人学习",item.getStudiedNum()));
            }
        } else {
            convertView.setBackgroundResource(R.drawable.shape_home_send_bg);
            if (item != null) {
                ImageLoader2.loadCover(item.getScoverImageUrl(),holder.getImageView(R.id.iv_image));
                if (!StringUtils.isBlankOrNull(item.getScourseName())) {
                    holder.setText(R.id.tv_title, item.getScourseName());
                } else {
                    holder.setText(R.id.tv_title, "");
                }

                String sp = item.getScoursePrice();
                if (MoneyFormat.isNotPositive(sp)) {
                    holder.setText(R.id.tv_current_price, ResourceUtils.getString2(R.string.text_free));
                    holder.getTextView(R.id.tv_current_price).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_current_price, MoneyFormat.formatMoneyPrefix(item.getScoursePrice()));
                    holder.getTextView(R.id.tv_current_price).setVisibility(View.VISIBLE);
                }
                // More than one media item shows 共N节课. With zero or one item, a non-blank time
                // span is shown as a clock, and a blank one falls back to the lesson count.
                if (item.getMediaCount() > 1) {
                    holder.setText(R.id.tv_study_number, "共" + item.getMediaCount() + "节课");
                } else {
                    if (!StringUtils.isBlankOrNull(item.getStimeSpan())) {
                        // Example: a span of "90" seconds becomes 90000 ms before formatting. A
                        // non-numeric span throws NumberFormatException, which is caught here and
                        // leaves the field empty.
                        try {
                            // 时长以秒为单位，转换为毫秒
                            String timeSpanStr = DateUtils2.formatMillisAsClock(Long.parseLong(item.getStimeSpan()) * 1000L);
                            holder.setText(R.id.tv_study_number, timeSpanStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.setText(R.id.tv_study_number, "");
                        }
                    } else {
                        holder.setText(R.id.tv_study_number, "共" + item.getMediaCount() + "节课");
                    }
                }
            }
        }
    }
}
