/*
 * Hosts a buy-course fragment and an enroll-exam fragment in R.id.flLayout and switches between
 * them by hiding and showing, never replacing. initDefaultView recovers both by class-name tag or
 * creates them, then opens on the buy-course tab. currentFragment is the state every switch
 * shares: showFragment hides it, makes the target current and returns an uncommitted transaction
 * that each caller must commit.
 */
package com.galvavo.supai.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.TrainBuyCourseFragment
import com.galvavo.supai.actFragment.TrainEnrollExamFragment
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.TrainCourseExamContract
import com.galvavo.supai.presenter.TrainCourseExamPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_train_course_exam.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActTrainCourseExam : BaseKtActivity<TrainCourseExamContract.TrainCourseExamView, TrainCourseExamPresenter>()
    , TrainCourseExamContract.TrainCourseExamView {
    private lateinit var buyCourseFragment:TrainBuyCourseFragment
    private lateinit var enrollExamFragment:TrainEnrollExamFragment
    /**
     * The fragment now on screen; showFragment reads it to know what to hide and updates it before
     * returning.
     */
    private var currentFragment: Fragment? = null
    override fun onResume() {
        super.onResume()
        AnalyticsUtils.resumeTracking(this)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.pauseTracking(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_train_course_exam
    }

    override fun initPresenter(): TrainCourseExamPresenter? {
        return TrainCourseExamPresenter()
    }

    override fun initDefaultView() {
        // Finding by class-name tag picks up a fragment the system re-added after recreation, so a
        // second copy is not stacked in the container.
        buyCourseFragment= (supportFragmentManager.findFragmentByTag(TrainBuyCourseFragment::class.java.name)
                as? TrainBuyCourseFragment) ?: TrainBuyCourseFragment.newInstance()
        enrollExamFragment=(supportFragmentManager.findFragmentByTag(TrainEnrollExamFragment::class.java.name)
                as? TrainEnrollExamFragment) ?: TrainEnrollExamFragment.newInstance()
        // Opens on the bought-course tab. A restored enrolled-exam fragment is taken as current so
        // it is hidden; otherwise currentFragment is null and nothing is hidden.
        currentFragment = enrollExamFragment.takeIf { it.isAdded }
        // commitAllowingStateLoss does not throw if state was already saved, but then this change
        // may be lost on restore.
        showFragment(buyCourseFragment).commitAllowingStateLoss()
    }

    override fun initListener() {
        ivBack.onClick { finish() }
        tvMyBuyCourse.onClick {
            applySelectedStyle(tvMyBuyCourse)
            applyUnselectedStyle(tvMyEnrollExam)
            showFragment(buyCourseFragment).commitAllowingStateLoss()
        }
        tvMyEnrollExam.onClick {
            applySelectedStyle(tvMyEnrollExam)
            applyUnselectedStyle(tvMyBuyCourse)
            showFragment(enrollExamFragment).commitAllowingStateLoss()
        }
    }

    /**
     * Selected look is dark, bold and 17sp; applyUnselectedStyle undoes all three with grey,
     * normal and 14sp.
     */
    private fun applySelectedStyle(tv: android.widget.TextView) {
        tv.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        tv.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
        tv.textSize = 17f
    }

    private fun applyUnselectedStyle(tv: android.widget.TextView) {
        tv.setTextColor(ResourceUtils.getColor(R.color.color_999999))
        tv.textSize = 14f
        tv.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL)
    }

    // Hides the current fragment and adds or shows the target one; the caller commits.
    private fun showFragment(targetFragment: Fragment): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            currentFragment.let {
                currentFragment?.let { it1 -> transaction.hide(it1) }
            }
            // The tag is the class name, the same key initDefaultView uses to find it again.
            transaction.add(R.id.flLayout, targetFragment, targetFragment::class.java.name)
        } else {
            currentFragment.let {
                currentFragment?.let { it1 -> transaction.hide(it1).show(targetFragment) }
            }
        }
        // Set before the caller commits, so the next tab click hides this fragment.
        currentFragment = targetFragment
        return transaction
    }


}
