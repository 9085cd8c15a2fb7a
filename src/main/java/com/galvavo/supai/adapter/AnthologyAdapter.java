/*
 * Binds each entry of a course into a list row, showing a two-line title and a tag whose
 * visibility depends on the course given through setCourse. The course is shared state read by
 * every row. setCourse only stores it and does not refresh, so it must be set before rows are
 * bound, or the caller must refresh afterwards. Selected entries get a highlighted title colour.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AnthologyBean;
import com.galvavo.supai.model.CourseDetailRespBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.SpUtils;

public class AnthologyAdapter extends BaseRecyclerAdapter<AnthologyBean> {

    /**
     * Read on every bind. While it is null, every row hides the tag.
     */
    private CourseDetailRespBean course;

    public AnthologyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_anthology);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AnthologyBean item) {
        if (item != null) {
            holder.addChildClickListener(R.id.testid);

            TextView tvTag = holder.getTextView(R.id.tvTag);
            if (course != null) {
                SpUtils.putFlag("user_is_sp_vip");
                // This first branch wins for charge type 2 at position 0. With type 2 and vip-free
                // flag 1, row 0 hides the tag while row 1 shows it.
                if (course.getNchargeTypeId() == 2 && position == 0) {
                    tvTag.setVisibility(View.GONE);
                } else if ((course.getNchargeTypeId() == 4
                        || course.getNchargeTypeId() == 2
                        || course.getNchargeTypeId() == 3)
                        && course.getNvipIsFree() == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            } else {
                tvTag.setVisibility(View.GONE);
            }
            TextView tvTitle = holder.getTextView(R.id.tvName);
            // The number name goes on the first line and the media name on the second. The colour
            // is set in both branches below so recycled rows do not keep the selected colour.
            tvTitle.setText(String.format("%s\n%s", item.getNumName(), item.getSmediaName()));

            if (item.getIsSelect() == 1) {
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
            } else {
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }

        }
    }

    public void setCourse(CourseDetailRespBean course) {
        this.course = course;
    }

}
