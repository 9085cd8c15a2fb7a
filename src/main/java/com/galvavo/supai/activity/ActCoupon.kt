/*
 * Shows coupons split into one ViewPager page per coupon tag, with a styled tab for each.
 * initDefaultView sets up the title bar, creates the empty fragment and title lists and asks
 * CouponPresenter to load the tags. When the presenter answers, showCouponTags fills those lists,
 * attaches the pager adapter and links the TabLayout to it. setupTabs then gives every tab a
 * custom view, and TabSwitchListener swaps that view between a bold selected look and a plain
 * white one as the selection moves. The lists must exist before showCouponTags runs, or the safe
 * calls skip every add.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.CouponListFragment
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CouponContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CouponTagBean
import com.galvavo.supai.presenter.CouponPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.act_coupon.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import java.util.ArrayList

/**
 * Coupon
 */
class ActCoupon : BaseKtActivity<CouponContract.CouponView, CouponPresenter>(),
    CouponContract.CouponView {

    override fun getContentLayoutId(): Int = R.layout.act_coupon

    override fun getPageStatisticsName(): String? = "优惠券"

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Tags are added in order, so tab i, page i and result[i] line up. If initDefaultView never
     * created the lists, the safe calls add nothing.
     */
    override fun showCouponTags(result: List<CouponTagBean>) {
        result.forEach {
            fragments?.add(CouponListFragment.newInstance(it.couponsTypeId))
            titles?.add(it.couponsTypeName)
        }
        viewPager.adapter = FragmentTabAdapter(supportFragmentManager, fragments, titles)
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not recreated when swiping back.
        viewPager.offscreenPageLimit = 3
        // setupWithViewPager builds the tabs from the adapter, so setupTabs must run after it to
        // find tabs to decorate.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSwitchListener())
        //设置TabLayout的文字
        setupTabs()
    }

    override fun initPresenter(): CouponPresenter? = CouponPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle("优惠券")
        //右边文字样式
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.textColor = ResourceUtils.getColor(R.color.color_999999)
        titlebar_right_btn.text = "使用规则"

        // Created before loadCoupons, so the lists are ready to fill when the presenter answers.
        fragments = ArrayList()
        titles = ArrayList()
        presenter?.loadCoupons()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            // Opens the usage-rules page in the web view, with type 11 passed as an extra.
            startActivity<ActJsBridgeWebView>(
                "url" to Constants.COUPON_USE_ROLE_URL,
                "type" to 11,
                "title" to "优惠券说明"
            )
        }
        tvCouponHistory.clickWithTrigger {
            startActivity<ActCouponHistory>()
        }
        tvWaitReceive.clickWithTrigger {
            startActivity<ActCouponReceive>()
        }
    }

    override fun loadDataError(errMsg: String?, e: Throwable?) {
        errMsg?.let { MyToastUtils.toastLong(it) }
        e?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showContentView() {
        super<CouponContract.CouponView>.showContentView()
    }

    override fun showEmptyView() {
        super<CouponContract.CouponView>.showEmptyView()
    }

    override fun showFailedView(errMsg: String) {
        super<CouponContract.CouponView>.showFailedView(errMsg)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super<CouponContract.CouponView>.showLoadingView()
    }

    override fun uploadFileError(e: Throwable) {
        super<CouponContract.CouponView>.uploadFileError(e)
    }

    override fun showEmptyView(msg: String) {
        super<CouponContract.CouponView>.showEmptyView(msg)
    }

    //优惠券名称
    private var titles : ArrayList<String>? = null
    //fragments
    private var fragments : ArrayList<Fragment>? = null

    /**
     * Replaces each tab's default view with the tab item layout. Index 0 gets the bold style and
     * shaped background, and every other tab gets the normal style on white. These are the same
     * two looks TabSwitchListener applies later.
     */
    private fun setupTabs() {
        titles?.forEachIndexed { index, s ->
            tabLayout.getTabAt(index)?.let { tab ->
                val tabView =
                    LayoutInflater.from(this).inflate(R.layout.work_list_tab_item, tabLayout, false)
                tabView.findViewById<TextView>(R.id.tvTabItemTitle).text = s
                // INVISIBLE hides the count but keeps its space, so every tab keeps the same
                // layout as one that shows a number.
                tabView.find<TextView>(R.id.tvTabItemNumber).visibility = View.INVISIBLE
                if (index == 0) {//默认是第一个处于选中的位置
                    tabView.find<TextView>(R.id.tvTabItemTitle).textAppearance =
                        R.style.TabLayoutTextStyleBold
                    tabView.background =
                        ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item2_bg)
                } else {
                    tabView.find<TextView>(R.id.tvTabItemTitle).textAppearance =
                        R.style.TabLayoutTextStyleNormal
                    tabView.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tab.customView = tabView
            }
        }
        // Moves to page 0 and applies the selected look to tab 0 again, so the first tab reads as
        // selected once setup ends. With no tags, getTabAt(0) is null and these steps do nothing.
        viewPager.currentItem = 0
        val view = tabLayout.getTabAt(0)?.customView
        val selectedTextView = view?.findViewById<TextView>(R.id.tvTabItemTitle)
        selectedTextView?.apply {
            textAppearance = R.style.TabLayoutTextStyleBold
        }
        view?.apply {
            background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item2_bg)
        }
        tabLayout.getTabAt(0)?.customView = view
    }


    /**
     * A nested class without a reference to the activity. It works only through each tab's custom
     * view, so tabs without one are left unchanged.
     */
    private class TabSwitchListener : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.customView
            val selectedTextView = view?.findViewById<TextView>(R.id.tvTabItemTitle)
            selectedTextView?.apply {
                textAppearance = R.style.TabLayoutTextStyleNormal
            }
            view?.apply {
                backgroundColor = ResourceUtils.getColor(R.color.white)
            }
            tab.customView = view
        }

        /**
         * Reselecting the current tab keeps its selected look as it is.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val view = tab.customView
            val selectedTextView = view?.findViewById<TextView>(R.id.tvTabItemTitle)
            selectedTextView?.apply {
                textAppearance = R.style.TabLayoutTextStyleBold
            }
            view?.apply {
                background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item2_bg)
            }
            tab.customView = view
        }

    }
}
