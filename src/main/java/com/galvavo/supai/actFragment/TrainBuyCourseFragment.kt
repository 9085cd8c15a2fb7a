/*
 * Hosts three course-list pages in a ViewPager with a matching radio-button tab bar. Each side
 * drives the other: checking a tab moves the pager, and swiping the pager checks the tab. Both
 * paths call the same style helpers, so only the selected tab is bold. The pages are built with
 * indices 0 to 2, paired with titles by position. Page timing for analytics starts on resume and
 * ends on pause, with the same page name.
 */
package com.galvavo.supai.actFragment

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.contract.TrainBuyCourseContract
import com.galvavo.supai.presenter.TrainBuyCoursePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.fragment_train_buy_course.*

class TrainBuyCourseFragment : BaseFragment2<TrainBuyCourseContract.TrainBuyCourseView, TrainBuyCoursePresenter>(),
    TrainBuyCourseContract.TrainBuyCourseView, ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance(): TrainBuyCourseFragment {
            return TrainBuyCourseFragment()
        }
    }

    // fragments and titles share one order, so index i is page i and also tab i in both listeners.
    private var fragments: ArrayList<Fragment>? = null
    private var titles: ArrayList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_train_buy_course
    }

    override fun initData() {
        // Switching a tab moves the pager to the matching page
        rgTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbAll -> {
                    // Setting currentItem fires onPageSelected, which checks the button that is
                    // already checked, so the two listeners do not keep calling each other.
                    viewPager.currentItem = 0
                    updateAllTabStyle()
                }
                R.id.rbStudiedy -> {
                    viewPager.currentItem = 1
                    updateStudiedTabStyle()
                }
                R.id.rbUnstudy -> {
                    viewPager.currentItem = 2
                    updateUnstudyTabStyle()
                }
            }
        }
    }

    // Each style helper sets all three buttons, so whichever tab was bold before is reset to the
    // default typeface.
    private fun updateUnstudyTabStyle() {
        rbAll.typeface = Typeface.DEFAULT
        rbStudiedy.typeface = Typeface.DEFAULT
        rbUnstudy.typeface = Typeface.DEFAULT_BOLD
    }

    private fun updateStudiedTabStyle() {
        rbAll.typeface = Typeface.DEFAULT
        rbStudiedy.typeface = Typeface.DEFAULT_BOLD
        rbUnstudy.typeface = Typeface.DEFAULT
    }

    private fun updateAllTabStyle() {
        rbAll.typeface = Typeface.DEFAULT_BOLD
        rbStudiedy.typeface = Typeface.DEFAULT
        rbUnstudy.typeface = Typeface.DEFAULT
    }

    override fun initViews() {
        fragments = ArrayList()
        titles = ArrayList()
        // The index passed to each child matches its pager position and tab: 0 all, 1 studied, 2
        // unstudied.
        fragments?.add(TrainBuyCourseEnrollFragment.FACTORY.newInstance(0))
        fragments?.add(TrainBuyCourseEnrollFragment.FACTORY.newInstance(1))
        fragments?.add(TrainBuyCourseEnrollFragment.FACTORY.newInstance(2))

        titles?.add(ResourceUtils.getString2(R.string.text_all))
        titles?.add(ResourceUtils.getString2(R.string.text_studied))
        titles?.add(ResourceUtils.getString2(R.string.text_unstudy))

        // The adapter pairs each fragment with the title at the same index, so both lists must
        // stay the same length.
        viewPager.adapter = TabFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.addOnPageChangeListener(this)
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // rebuild any page.
        viewPager.offscreenPageLimit = 2
    }

    override fun createPresenter(): TrainBuyCoursePresenter? {
        return TrainBuyCoursePresenter()
    }

    // Keeps the tab selection in sync with the swiped page
    override fun onPageSelected(position: Int) {
        // Only positions 0 to 2 exist, since the adapter holds three fragments.
        when (position) {
            0 -> {
                rbAll.isChecked = true
                updateAllTabStyle()
            }
            1 -> {
                rbStudiedy.isChecked = true
                updateStudiedTabStyle()
            }
            2 -> {
                rbUnstudy.isChecked = true
                updateUnstudyTabStyle()
            }
        }
    }

    // Left empty; only onPageSelected is needed from the listener interface.
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Uses the same name as startPage in onResume, so each start has a matching end.
        AnalyticsUtils.endPage(ResourceUtils.getString2(R.string.text_title_my_course))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPage(ResourceUtils.getString2(R.string.text_title_my_course))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
