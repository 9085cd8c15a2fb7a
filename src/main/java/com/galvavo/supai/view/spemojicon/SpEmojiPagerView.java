/*
 * Lays out emoji groups as pages of a ViewPager. init splits each group's list into fixed-size
 * grid pages, each ending in a delete cell, and joins every group's pages into one adapter in
 * group order. Because the pages form one flat sequence, setGroupPosition and the page-change
 * listener both work out group boundaries from each group's page count, so groupBeans has to stay
 * as passed to init. Clicks and page changes are reported through SpEmojiPagerViewListener, which
 * must be set before init to receive onPagerViewInited.
 */
package com.galvavo.supai.view.spemojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.easeui.adapter.EmojiconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpEmojiPagerView extends ViewPager {
    private Context context;
    /**
     * Each page grid has emojiconRows * emojiconColumns cells, and one of them holds the delete
     * cell, so 4 x 7 leaves 27 emojis per page.
     */
    private int emojiconRows = 4;
    private int emojiconColumns = 7;
    private PagerAdapter pagerAdapter;
    /**
     * Pages of all groups, group 0's first, in the order the adapter shows them.
     */
    private List<View> viewpages;

    /**
     * 表情分组信息
     */
    private List<SpEmojiconGroupBean> groupBeans;

    private SpEmojiPagerViewListener pagerViewListener;

    /**
     * 前一次位置
     */
    private int previousPagerPosition;

    /**
     * Page count of group 0 and the largest page count over all groups, both passed to
     * onPagerViewInited.
     */
    private int firstGroupPageSize;
    private int maxPageCount;

    public SpEmojiPagerView(@NonNull Context context) {
        this(context, null);
    }

    public SpEmojiPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 根据表情分组信息进行初始化
     *
     * @param emojiconGroupBeanList 表情分组信息
     */
    public void init(List<SpEmojiconGroupBean> emojiconGroupBeanList) {
        // Kept so later page-to-group lookups can recount each group's pages.
        this.groupBeans = emojiconGroupBeanList;
        viewpages = new ArrayList<>();
        List<View> groupGridViews;
        // A group with an empty emoji list yields zero pages and so adds nothing to viewpages.
        for (int i = 0; i < emojiconGroupBeanList.size(); i++) {
            groupGridViews = getGroupGridViews(emojiconGroupBeanList.get(i));
            if (i == 0) {
                firstGroupPageSize = groupGridViews.size();
            }
            maxPageCount = Math.max(groupGridViews.size(), maxPageCount);
            viewpages.addAll(groupGridViews);
        }
        pagerAdapter = new EmojiconPagerAdapter(viewpages);
        setAdapter(pagerAdapter);
        setOnPageChangeListener(new EmojiPagerChangeListener());
        // Only a listener set before this call is told the initial sizes.
        if (pagerViewListener != null) {
            pagerViewListener.onPagerViewInited(maxPageCount, firstGroupPageSize);
        }
    }

    /**
     * 根据position选中对应组
     * @param position
     */
    public void setGroupPosition(int position) {
        // Before init there is no adapter, and positions outside the group list are ignored.
        if (getAdapter() == null)
            return;
        if (position < 0 || position >= groupBeans.size())
            return;
        // A group's first pager index is the sum of the page counts of the groups before it; with
        // groups of 100 and 30 emojis (4 and 2 pages), position 1 maps to page 4.
        int dstPagerPosition = 0;
        for (int i = 0; i < position; i++) {
            dstPagerPosition += getPageSize(groupBeans.get(i));
        }
        setCurrentItem(dstPagerPosition);
    }

    /**
     * 根据groupBean获取该组使用的页面集合
     *
     * @param emojicon 表情分组信息
     */
    private List<View> getGroupGridViews(SpEmojiconGroupBean emojicon) {
        List<SpEmojiconBean> emojiconList = emojicon.getEmojiconList();
        // Ceiling division: 100 emojis at 27 per page give 100 / 27 = 3 with remainder 19, so 4
        // pages holding 27, 27, 27 and 19 emojis, each followed by the delete cell.
        int repeatSize = emojiconRows * emojiconColumns - 1;
        int emojiconListSize = emojiconList.size();
        int totalPage = 0;
        if (emojiconListSize % repeatSize == 0) {
            totalPage = emojiconListSize / repeatSize;
        } else {
            totalPage = emojiconListSize / repeatSize + 1;
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            View grid_view = View.inflate(context, R.layout.spemoji_gridview, null);
            RecyclerView recyclerView = (RecyclerView) grid_view.findViewById(R.id.recycler_spemoji);
            final SpEmojiAdapterAdapter emojiAdapterAdapter = new SpEmojiAdapterAdapter(recyclerView);
            // Vertical scrolling is turned off so the grid stays fixed inside its page.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, emojiconColumns) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(emojiconColumns
                    , ResourceUtils.dpToPx(2.0F), false));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            List<SpEmojiconBean> data = new ArrayList<>();
            // Every page but the last takes exactly repeatSize items; the last takes whatever
            // remains up to the list end.
            if (i != totalPage - 1) {
                data.addAll(emojiconList.subList(i * repeatSize, (i + 1) * repeatSize));
            } else {
                data.addAll(emojiconList.subList(i * repeatSize, emojiconListSize));
            }
            // The delete cell is known only by its text; its icon stays 0 and its type null.
            SpEmojiconBean deleteBean = new SpEmojiconBean();
            deleteBean.setEmojiText("sp_delete_delete_expression");
            data.add(deleteBean);

            emojiAdapterAdapter.setData(data);
            recyclerView.setAdapter(emojiAdapterAdapter);
            // Reads the adapter's current data, so the position indexes this page's list, trailing
            // delete cell included.
            emojiAdapterAdapter.setOnRVItemClickListener((parent, view, position) -> {
                if (CollectionUtil.isCollectionEmpty(emojiAdapterAdapter.getData()))
                    return;
                SpEmojiconBean emojiconBean = (SpEmojiconBean) emojiAdapterAdapter.getData().get(position);
                if (pagerViewListener != null) {
                    String emojiText = emojiconBean.getEmojiText();
                    // Any entry whose text equals the delete sentinel is treated as the delete
                    // cell.
                    if (!StringUtils.isBlankOrNull(emojiText)
                            && emojiText.equals("sp_delete_delete_expression")) {// 删除文字或者表情
                        pagerViewListener.onDeleteImageClicked();
                    } else { // 表情
                        pagerViewListener.onExpressionClicked(emojiconBean);
                    }
                }
            });
            views.add(grid_view);
        }
        return views;
    }

    /**
     * 获取一组的页数
     * @return 页数
     */
    private int getPageSize(SpEmojiconGroupBean groupBean) {
        // Same ceiling division as getGroupGridViews; the two must stay in step, or the boundaries
        // used by setGroupPosition and onPageSelected will not match the pages that were built.
        List<SpEmojiconBean> emojiconList = groupBean.getEmojiconList();
        int repeatSize = emojiconRows * emojiconColumns - 1;
        int emojiconListSize = emojiconList.size();
        int totalPage = 0;
        if (emojiconListSize % repeatSize == 0) {
            totalPage = emojiconListSize / repeatSize;
        } else {
            totalPage = emojiconListSize / repeatSize + 1;
        }
        return totalPage;
    }

    /**
     * 设置组监听
     * @param pagerViewListener
     */
    public void setPagerViewListener(SpEmojiPagerViewListener pagerViewListener) {
        this.pagerViewListener = pagerViewListener;
    }

    /**
     * Group page positions handed to these callbacks are counted from the group's first page, not
     * from the start of the pager.
     */
    public interface SpEmojiPagerViewListener {
        void onPagerViewInited(int maxPageCount, int groupPageSize);
        void onDeleteImageClicked();
        void onExpressionClicked(SpEmojiconBean emojicon);
        /**
         * 不同组间切换时
         */
        void onGroupPositionChanged(int groupPosition, int groupSize);

        /**
         * 同一组内，切换到另一页时
         */
        void onGroupInnerPagePositionChanged(int oldPosition, int newPosition);

        void onGroupMaxPageSizeChanged(int groupPageSize);

        void onGroupPagePositionChangedTo(int to);

    }

    /**
     * Maps each selected flat page index back to a group and a page within that group.
     */
    private class EmojiPagerChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int fromPagerPosition, float toPagerPercentage, int fromPagerPositionOffset) {
        }

        @Override
        public void onPageSelected(int selectPagerPosition) {
            SpEmojiconGroupBean groupBean = null;
            int accumulationCount = 0;
            int groupCount = 0;
            // Walks the groups, adding up page counts until it reaches the group that holds the
            // selected page; accumulationCount then equals that group's first page index.
            for (int i = 0; i < groupBeans.size(); i++) {
                groupBean = groupBeans.get(i);
                int pageSize = getPageSize(groupBean);
                if (accumulationCount + pageSize <= selectPagerPosition) {

                    accumulationCount += pageSize;
                    groupCount++;
                    continue;
                } else {
                    // Example: groups with 4 and 2 pages, previous page 3, selected 4; group 0 is
                    // skipped (accumulationCount 4), then 3 - 4 < 0, so group 1 is reported as
                    // entered from before, at page 0.
                    if (previousPagerPosition - accumulationCount < 0) {
                        // 从前面的组进入本组
                        if (pagerViewListener != null) {
                            pagerViewListener.onGroupPositionChanged(groupCount, pageSize);
                            pagerViewListener.onGroupPagePositionChangedTo(0);
                        }
                    } else if (previousPagerPosition - accumulationCount < pageSize) {
                        // 组内滑动

                        if (pagerViewListener != null) {
                            // Both pages lie in this group, so they are passed relative to its
                            // start; pages 5 and 4 in a group starting at 4 become 1 and 0.
                            pagerViewListener.onGroupInnerPagePositionChanged(previousPagerPosition
                                    - accumulationCount, selectPagerPosition - accumulationCount);
                        }
                    } else {
                        // 从后面的组回到本组
                        if (pagerViewListener != null) {
                            // The previous page lay after this group, so the selected page's index
                            // within the group is reported, such as its last page after swiping
                            // back.
                            pagerViewListener.onGroupPositionChanged(groupCount, pageSize);
                            pagerViewListener.onGroupPagePositionChangedTo(selectPagerPosition - accumulationCount);
                        }
                    }

                    break;
                }
            }
            // Updated after the walk so the next selection is compared with this one; it starts at
            // 0, so the first selection is judged against page 0.
            previousPagerPosition = selectPagerPosition;
        }
    }
}
