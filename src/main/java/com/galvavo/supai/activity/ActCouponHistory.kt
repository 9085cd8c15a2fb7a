/*
 * Builds a two-page history screen: a ViewPager holding two CouponHistoryChildFragment pages, with
 * a TabLayout bound to it. initDefaultView fills the fragment and title lists in matching order,
 * hands both to FragmentTabAdapter and links the tabs. It then calls setupTabs to replace each
 * tab's content with an inflated custom view. From then on TabStyleListener restyles those views
 * as the selection changes, while setupTabs sets the starting look.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.CouponHistoryChildFragment
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CouponHistoryContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.CouponHistoryPresenter
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_coupon_history.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.find
import org.jetbrains.anko.textAppearance

class ActCouponHistory :
    BaseKtActivity<CouponHistoryContract.CouponHistoryView, CouponHistoryPresenter>(), CouponHistoryContract.CouponHistoryView{

    /**
     * Page fragments, indexed the same as tabTitles; both lists are filled once in initDefaultView
     * and passed to FragmentTabAdapter.
     */
    private var fragments: ArrayList<Fragment>? = null

    private var tabTitles: ArrayList<String>? = null

    override fun initPresenter(): CouponHistoryPresenter? {
        return CouponHistoryPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "优惠券历史记录"
    }

    override fun initDefaultView() {
        initWhiteControlTitle("优惠券历史记录")

        fragments = ArrayList<Fragment>()
        tabTitles = ArrayList<String>()

        // Each page gets its own argument to newInstance, and the order here fixes which tab shows
        // which page.
        fragments?.add(CouponHistoryChildFragment.newInstance(2))
        fragments?.add(CouponHistoryChildFragment.newInstance(3))

        // Titles are added in fragment order, so index 0 titles the page created with 2 and index
        // 1 the page created with 3.
        tabTitles?.add("已使用")
        tabTitles?.add("已过期")

        viewPager.adapter = FragmentTabAdapter(
            supportFragmentManager, fragments, tabTitles
        )
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewPager.offscreenPageLimit = 2
        // Tabs are created from the adapter here, so getTabAt in setupTabs only finds tabs after
        // this call.
        tabLayout.setupWithViewPager(viewPager)

        // Added before setupTabs, so later selection changes restyle the custom views that
        // setupTabs installs.
        tabLayout.addOnTabSelectedListener(TabStyleListener())

        setupTabs()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // Gives every tab a custom view and styles the first tab as selected
    private fun setupTabs() {
        tabTitles?.forEachIndexed { index, tabTitle ->
            val tab = tabLayout.getTabAt(index)
            tab?.let {
                val tabItemView = LayoutInflater.from(this).inflate(R.layout.work_list_tab_item, tabLayout, false)
                tabItemView.findViewById<TextView>(R.id.tvTabItemTitle).text = tabTitle
                tabItemView.find<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                // Tab 0 is already the current page, so no onTabSelected event arrives to style
                // it; the selected look is set directly instead.
                if (index == 0) {
                    tabItemView.find<TextView>(R.id.tvTabItemTitle).textAppearance =
                        R.style.TabLayoutTextStyleBold
                    tabItemView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item4_bg)
                } else {
                    tabItemView.find<TextView>(R.id.tvTabItemTitle).textAppearance =
                        R.style.TabLayoutTextStyleNormal
                    tabItemView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tab.customView = tabItemView
            }
        }

        viewPager.currentItem = 0
        val tab = tabLayout.getTabAt(0)
        val tabItemView = tab?.customView
        tabItemView?.let {
            tabItemView.findViewById<TextView>(R.id.tvTabItemTitle)?.textAppearance =
                R.style.TabLayoutTextStyleBold
            tabItemView.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item4_bg)
        }
        tabLayout.getTabAt(0)?.customView = tabItemView
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_coupon_history
    }

}
