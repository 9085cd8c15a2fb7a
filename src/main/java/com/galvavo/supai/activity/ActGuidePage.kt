/*
 * Full-screen activity without a presenter that shows three guide fragments in a ViewPager, in
 * order.
 */
package com.galvavo.supai.activity

import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.GuidePage2Fragment
import com.galvavo.supai.actFragment.GuidePage3Fragment
import com.galvavo.supai.actFragment.GuidePage4Fragment
import com.galvavo.supai.adapter.FragmentAdapter
import com.galvavo.supai.base.BaseKtFullActivity
import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.contract.BaseView
import kotlinx.android.synthetic.main.act_guide_page.*

/**
 * First-start guide: the guide pages in a ViewPager. The last page stores that the guide was seen
 * and opens ActNewMain.
 */
class ActGuidePage : BaseKtFullActivity<BaseView, BasePresenter<BaseView>>() {

    override fun initPresenter(): BasePresenter<BaseView>? = null

    override fun getContentLayoutId() = R.layout.act_guide_page

    override fun initDefaultView() {
        // The pages appear in the order they are added here, GuidePage2Fragment first. The
        // ViewPager's adapter is given the activity's own fragment manager.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(GuidePage2Fragment())
        fragments.add(GuidePage3Fragment())
        fragments.add(GuidePage4Fragment())
        guideViewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
    }
}
