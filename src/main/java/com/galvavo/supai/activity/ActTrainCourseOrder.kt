/*
 * Shows course orders in seven tabs over a ViewPager, one TrainCourseOrderListFragment per tab
 * built with index 0 to 6. Fragments and titles are filled in parallel and passed to
 * TabFragmentAdapter, so position i pairs newInstance(i) with titles[i]. setupWithViewPager builds
 * the tabs from those titles. A tab listener restyles labels when the selection changes, and
 * initDefaultView styles the first tab by hand. onDestroy empties both lists and drops them.
 */
package com.galvavo.supai.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.TrainCourseOrderListFragment
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.TrainCourseOrderContract
import com.galvavo.supai.presenter.TrainCourseOrderPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.act_train_course_order.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActTrainCourseOrder : BaseKtActivity<TrainCourseOrderContract.TrainCourseOrderView, TrainCourseOrderPresenter>()
    , TrainCourseOrderContract.TrainCourseOrderView {

    /**
     * Nullable so onDestroy can release it; it is non-null between initDefaultView and onDestroy.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var titles: ArrayList<String>? = null

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.resumeTracking(this)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.pauseTracking(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_train_course_order
    }

    override fun initPresenter(): TrainCourseOrderPresenter? {
        return TrainCourseOrderPresenter()
    }

    override fun initDefaultView() {
        var title = ResourceUtils.getString(R.string.text_title_train_course_order)
        initWhiteControlTitle(title)
        var tabStrip:LinearLayout?
        fragments = ArrayList()
        titles = ArrayList()
        // The index order must match the title order below, so a new tab goes into both lists at
        // the same position.
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(0))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(1))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(2))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(3))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(4))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(5))
        fragments?.add(TrainCourseOrderListFragment.factory.newInstance(6))
        // In order the titles read: all, awaiting payment, awaiting shipment, shipped, cancelled,
        // awaiting refund, refunded.
        titles?.add("全部")
        titles?.add("待支付")
        titles?.add("待发货")
        titles?.add("已发货")
        titles?.add("已取消")
        titles?.add("待退款")
        titles?.add("已退款")
        viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewPager)
        // Bold dark text for the selected tab, normal grey text for the others
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Walks the TabLayout's own view tree. Child 0 is the tab strip, and each tab view
                // is a LinearLayout whose child 1 is the label. Any other structure makes these
                // casts throw ClassCastException.
                val tabStrip = tabLayout.getChildAt(0) as LinearLayout
                val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
                val textView = tabView.getChildAt(1) as TextView
                textView!!.setTextAppearance(this@ActTrainCourseOrder, R.style.TabLayoutTextStyleNormal)
                // The colour is set after setTextAppearance, so it wins over any colour the style
                // carries.
                textView!!.setTextColor(ResourceUtils.getColor(R.color.color_666666))
            }

            // Same path as onTabUnselected, with the bold style and the darker colour.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabStrip = tabLayout.getChildAt(0) as LinearLayout
                var tabView = tabStrip.getChildAt(tab.position) as LinearLayout
                var textView = tabView.getChildAt(1) as TextView
                textView!!.setTextAppearance(this@ActTrainCourseOrder, R.style.TabLayoutTextStyleBold)
                textView!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))


            }
        })
        // The listener is added after tab 0 is already selected and is not called for it, so tab 0
        // gets its bold style here.
        tabStrip = tabLayout.getChildAt(0) as LinearLayout
        var tabView = tabStrip.getChildAt(0) as LinearLayout
        var textView = tabView.getChildAt(1) as TextView
        textView!!.setTextAppearance(this@ActTrainCourseOrder, R.style.TabLayoutTextStyleBold)
        textView!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))




    }

    override fun initListener() {
      titlebar_left_btn.onClick { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing and nulling both lists drops the activity's references to the seven fragments.
        fragments?.clear()
        titles?.clear()
        fragments = null
        titles = null
    }
}
