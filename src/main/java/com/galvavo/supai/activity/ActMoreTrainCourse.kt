/*
 * Hosts a three-tab ViewPager of training course lists, and gives each tab a custom view that
 * switches between a bold, drawable-backed look and a plain grey look. initDefaultView builds the
 * fragments and titles and links them to the TabLayout. It then calls updateTabStyles with the
 * intent's "id" to choose the starting tab. After that, the OnTabSelectedListener callbacks keep
 * the tab styles in step as the user taps or swipes. Presenter view callbacks either delegate to
 * the contract's default methods or, for filter data, turn the response into two-level selectable
 * items.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.MoreTrainCourseListFragment
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.MoreTrainCourseContract
import com.galvavo.supai.extend.onDebouncedClick
import com.galvavo.supai.model.CourseFilterRespBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.presenter.MoreTrainCoursePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.act_more_train_course.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor

class ActMoreTrainCourse : BaseKtActivity<MoreTrainCourseContract.View2, MoreTrainCoursePresenter>(), MoreTrainCourseContract.View2, TabLayout.OnTabSelectedListener {
    override fun initPresenter(): MoreTrainCoursePresenter? { return MoreTrainCoursePresenter() }
    override fun getPageStatisticsName(): String? { return ResourceUtils.getString(R.string.text_title_train_course_list) }
    override fun getContentLayoutId(): Int { return R.layout.act_more_train_course }
    /**
     * fragments and tabTitles are filled in the same order, so index i of each describes the same
     * page; the adapter and updateTabStyles both rely on that pairing.
     */
    private var fragments: java.util.ArrayList<Fragment>? = null
    private var tabTitles: java.util.ArrayList<String>? = null
    private var selectedTabPosition: Int = 0
    /**
     * Level-one filter options, each holding its level-two children, filled only by showFilter.
     */
    private var filterItems = java.util.ArrayList<DataListSelectBean>()

    /**
     * Both BaseKtActivity and the contract supply this member, so the override must pick one;
     * super<View2> uses the contract's version, as do the other delegating overrides below.
     */
    override fun hideLoading() { super<MoreTrainCourseContract.View2>.hideLoading() }
    override fun initDefaultView() {
        // 标题样式
        titlebar_title.run {
            text = ResourceUtils.getString(R.string.text_title_train_course_list); textColor = ResourceUtils.getColor(R.color.color_333333)
        }
        // Visibility 0 is View.VISIBLE, so the back button is shown; the filter image below uses
        // 8, View.GONE, and stays hidden.
        titlebar_left_btn.run { visibility = 0; setImageResource(R.mipmap.icon_back_black) }
        title_bar_ground.run { setBackgroundColor(-1) }
        // 右侧过滤按钮
        title_bar_right_image.run { visibility = 8; setImageResource(R.mipmap.icon_black_filter) }

        // 获取传递的参数
        val id = intent.getIntExtra("id", 0)

        // 初始化数据
        fragments = arrayListOf()
        tabTitles = arrayListOf()

        // 添加Fragment
        fragments?.add(MoreTrainCourseListFragment.FACTORY.newInstance(0))
        // The argument passed to newInstance equals the tab position, so each fragment pairs with
        // the title added in the same position below.
        fragments?.add(MoreTrainCourseListFragment.FACTORY.newInstance(1))
        fragments?.add(MoreTrainCourseListFragment.FACTORY.newInstance(2))

        // 添加标题
        tabTitles?.add("全部")
        tabTitles?.add("品牌课")
        tabTitles?.add("产品课")

        // 设置适配器
        viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, tabTitles)

        // 关联ViewPager
        tabLayout.setupWithViewPager(viewPager)

        // 设置Tab选择监听器
        tabLayout.addOnTabSelectedListener(this)

        // This must run after setupWithViewPager, because the tabs exist only from then on. A
        // missing "id" defaults to 0, the first tab. An id outside 0 to 2 matches no tab in the
        // styling loop, so every tab gets the normal style there.
        updateTabStyles(id)
    }

    private fun updateTabStyles(selectedTab: Int) {
        // 自定义Tab样式
        tabTitles?.let { titles ->
            for (i in titles.indices) {
                val title = titles[i]
                // getTabAt gives null for a position with no tab, and apply is then skipped.
                val tab = tabLayout.getTabAt(i)
                tab?.apply {
                    val view =
                        LayoutInflater.from(this@ActMoreTrainCourse).inflate(R.layout.train_list_tab_item, tabLayout, false)
                    view.findViewById<TextView>(R.id.tvTabItemTitle).text = title
                    view.findViewById<TextView>(R.id.tvTabItemNumber).run {
                        // The count label is hidden on every tab.
                        visibility = View.GONE
                    }
                    // Example: with selectedTab 1, tab 1 gets the bold style and the shape
                    // drawable, while tabs 0 and 2 get the normal style on color_f9f9f9.
                    if (i == selectedTab) {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).run {
                            textAppearance = R.style.TabLayoutTextStyleBold2
                        }
                        view.run { background = ResourceUtils.getDrawable(R.drawable.shape_train_tab_item_bg) }
                    } else {
                        view.findViewById<TextView>(R.id.tvTabItemTitle).run {
                            textAppearance = R.style.TabLayoutTextStyleNormal2
                        }
                        view.run { backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9) }
                    }
                    customView = view
                }
            }
        }
        // 切换到指定Tab并设置选中样式
        viewPager.currentItem = selectedTab
        // Changing the page also drives the tab selection listener. The selected style is applied
        // again here so the target tab ends up styled as selected, whatever the callbacks did.
        val tab = tabLayout.getTabAt(selectedTab)
        val view = tab?.customView
        view?.findViewById<TextView>(R.id.tvTabItemTitle)?.run {
            textAppearance = R.style.TabLayoutTextStyleBold2
        }
        view?.run { background = ResourceUtils.getDrawable(R.drawable.shape_train_tab_item_bg) }
        tabLayout.getTabAt(selectedTab)?.customView = view
    }

    /**
     * The back button closes the activity.
     */
    override fun initListener() { titlebar_left_btn.onClick { finish() }; title_bar_right_image.onDebouncedClick { } }
    /**
     * Either argument may be null. A message is shown as a long toast and a throwable is reported
     * through AnalyticsUtils; when both are present, both happen.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) { msg?.let { ToastUtils2.showLong(it) }; throwable?.let { AnalyticsUtils.reportException(this@ActMoreTrainCourse, it) } }
    /**
     * Stores the position and gives the tab the selected style; a tab without a custom view passes
     * through the null checks unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // 保存当前选中位置
        selectedTabPosition = tab.position
        val customView = tab.customView
        customView?.findViewById<TextView>(R.id.tvTabItemTitle)
            ?.run { textAppearance = R.style.TabLayoutTextStyleBold2 }
        customView?.run { background = ResourceUtils.getDrawable(R.drawable.shape_train_tab_item_bg) }
        tab.customView = customView
    }

    /**
     * Mirrors onTabSelected, restoring the normal title style and the grey background.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        customView?.findViewById<TextView>(R.id.tvTabItemTitle)
            ?.run { textAppearance = R.style.TabLayoutTextStyleNormal2 }
        customView?.run { backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9) }
        tab.customView = customView
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun showContentView() { super<MoreTrainCourseContract.View2>.showContentView() }
    override fun showEmptyView() { super<MoreTrainCourseContract.View2>.showEmptyView() }
    override fun showFailedView(msg: String) { super<MoreTrainCourseContract.View2>.showFailedView(msg) }
    override fun showLoading() { super<MoreTrainCourseContract.View2>.showLoading() }
    override fun showLoadingView() { super<MoreTrainCourseContract.View2>.showLoadingView() }
    override fun uploadFileError(e: Throwable) { super<MoreTrainCourseContract.View2>.uploadFileError(e) }

    // 获取筛选数据
    override fun showFilter(respData: CourseFilterRespBean.DataBean) {
        // Null lists at either level are skipped. Example: two level-one properties with three and
        // zero children give two items, the second with an empty child list. filterItems is not
        // cleared here, so a second call appends the same items again.
        respData.propertyLv1s?.forEach {
            val lv1 = DataListSelectBean(it.id, it.name)
            val lv2 = arrayListOf<DataListSelectBean.ChildDataListSelectBean>()
            it.propertyLv2s?.forEach { filter ->
                lv2.add(DataListSelectBean.ChildDataListSelectBean().apply {
                    id = filter.id
                    name = filter.name
                })
            }
            lv1.childDataListSelectList = lv2
            filterItems.add(lv1)
        }
    }

    /**
     * Overload that carries a message, again using the contract's version.
     */
    override fun showEmptyView(msg: String) { super<MoreTrainCourseContract.View2>.showEmptyView(msg) }
}
