/*
 * Hosts three copies of the exam list, for statuses 0, 1 and 2, in a ViewPager with a matching
 * radio-button tab bar. Changing either control updates the other: checking a radio button moves
 * the pager, and swiping checks the matching button. In both paths, only the selected tab's label
 * is shown in bold. Page views for analytics are opened on resume and closed on pause under the
 * same title string.
 */
package com.galvavo.supai.actFragment

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.contract.TrainEnrollExamContract
import com.galvavo.supai.presenter.TrainEnrollExamPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.fragment_train_enroll_exam.*

class TrainEnrollExamFragment :
        BaseFragment2<TrainEnrollExamContract.View2, TrainEnrollExamPresenter>(), TrainEnrollExamContract.View2, ViewPager.OnPageChangeListener {
    companion object {
        fun newInstance() = TrainEnrollExamFragment()
    }

    private var fragments: ArrayList<Fragment>? = null
    private var titles: ArrayList<String>? = null

    override fun initViews() {
        fragments = ArrayList()
        titles = ArrayList()
        // The order here defines the pager positions 0, 1 and 2. The titles, the radio-button
        // cases and onPageSelected all rely on that same order.
        fragments?.add(TrainBuyCourseEnrollExamFragment.newInstance(0))
        fragments?.add(TrainBuyCourseEnrollExamFragment.newInstance(1))
        fragments?.add(TrainBuyCourseEnrollExamFragment.newInstance(2))
        titles?.add(ResourceUtils.getString2(R.string.text_all))
        titles?.add(ResourceUtils.getString2(R.string.text_examed))
        titles?.add(ResourceUtils.getString2(R.string.text_unexam))
        viewPager.adapter = TabFragmentAdapter(
                childFragmentManager,
                fragments,
                titles
        )
        viewPager.addOnPageChangeListener(this)
        // With three pages, a limit of 2 keeps every child alive, so each list loads once in its
        // own initViews and is not rebuilt on swipes.
        viewPager.offscreenPageLimit = 2
    }

    override fun initData() {
        // Setting currentItem triggers onPageSelected, which re-checks the same button. A checked
        // button does not notify the group again, so the two listeners do not loop.
        rgTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbAll -> {
                    viewPager.currentItem = 0
                    selectAllTab()
                }
                R.id.rbExamed -> {
                    viewPager.currentItem = 1
                    selectExamedTab()
                }
                R.id.rbUnexam -> {
                    viewPager.currentItem = 2
                    selectUnexamTab()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_train_enroll_exam

    override fun createPresenter(): TrainEnrollExamPresenter? {
        return TrainEnrollExamPresenter()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // Keeps the tab bar in step with swipes; positions outside 0 to 2 cannot occur because the
    // adapter has exactly three fragments.
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                rbAll.isChecked = true
                selectAllTab()
            }
            1 -> {
                rbExamed.isChecked = true
                selectExamedTab()
            }
            2 -> {
                rbUnexam.isChecked = true
                selectUnexamTab()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same string is used in onPause, so each startPage call is paired with a matching
        // endPage call.
        AnalyticsUtils.startPage(ResourceUtils.getString2(R.string.text_title_my_exam))
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPage(ResourceUtils.getString2(R.string.text_title_my_exam))
    }

    // Each select method sets all three buttons, so the previously bold label is always reset
    // whichever tab was active before.
    private fun selectAllTab() {
        rbAll.typeface = Typeface.DEFAULT_BOLD
        rbExamed.typeface = Typeface.DEFAULT
        rbUnexam.typeface = Typeface.DEFAULT
    }

    private fun selectExamedTab() {
        rbAll.typeface = Typeface.DEFAULT
        rbExamed.typeface = Typeface.DEFAULT_BOLD
        rbUnexam.typeface = Typeface.DEFAULT
    }

    private fun selectUnexamTab() {
        rbAll.typeface = Typeface.DEFAULT
        rbExamed.typeface = Typeface.DEFAULT
        rbUnexam.typeface = Typeface.DEFAULT_BOLD
    }
}
