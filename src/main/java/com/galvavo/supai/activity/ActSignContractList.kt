/*
 * Shows a two-page tabbed screen of contract lists, each page a SignContractListChildFragment
 * built with a status flag and placed in a ViewPager that the TabLayout is bound to. Once the
 * pager is linked, each tab gets a custom view styled as selected or unselected, and the
 * tab-selection callbacks restyle those views as the user switches pages. The fragments and
 * tabTitles lists must stay in the same order, because the adapter and setupTabCustomViews pair
 * them by index.
 */
package com.galvavo.supai.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvavo.supai.R
import com.galvavo.supai.actFragment.SignContractListChildFragment
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.SignContractListContract
import com.galvavo.supai.presenter.SignContractListPresenter
import com.galvavo.supai.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.act_sign_contract_list.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor

class ActSignContractList : BaseKtActivity<SignContractListContract.SignContractListView, SignContractListPresenter>(), SignContractListContract.SignContractListView,TabLayout.OnTabSelectedListener{

    /**
     * Page fragments, indexed in step with tabTitles.
     */
    private val fragments:ArrayList<Fragment> = ArrayList()

    private val tabTitles = ArrayList<String>()

    override fun getPageStatisticsName(): String? {
          return ResourceUtils.getString2(R.string.text_sign_contract)
    }

    override fun initPresenter(): SignContractListPresenter? {
        return SignContractListPresenter()
    }

    override fun getContentLayoutId(): Int {
         return R.layout.act_sign_contract_list
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_sign_contract))
        // Flag 1 goes to the first page and 0 to the second, matching the order of the titles
        // added below.
        fragments.add(SignContractListChildFragment.newInstance(1))
        fragments.add(SignContractListChildFragment.newInstance(0))
        tabTitles.add("已签约")
        tabTitles.add("待签约")
        viewPager.adapter = TabFragmentAdapter(supportFragmentManager,fragments,tabTitles)
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(this)
        setupTabCustomViews()
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
           finish()
        }
    }

    /**
     * Gives the tab the bold, dark-text, drawable-backed look. If the tab has no custom view, the
     * null-safe calls make this do nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        var view = tab.customView
        val mTitle = view?.findViewById<TextView>(R.id.tvTabItemTitle)
        mTitle?.textColor = ResourceUtils.getColor(R.color.color_333333)
        val mText = view?.findViewById<TextView>(R.id.tvTabItemTitle)
        mText?.textAppearance = R.style.TabLayoutTextStyleBold
        view?.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item3_bg))
        tab.customView = view
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Reverses onTabSelected with grey text, the normal text style and a white background.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        var view = tab.customView
        val mTitle = view?.findViewById<TextView>(R.id.tvTabItemTitle)
        mTitle?.textColor = ResourceUtils.getColor(R.color.color_666666)
        val mText = view?.findViewById<TextView>(R.id.tvTabItemTitle)
        mText?.textAppearance = R.style.TabLayoutTextStyleNormal
        view?.backgroundColor = ResourceUtils.getColor(R.color.white)
        tab.customView = view
    }

    private fun setupTabCustomViews() {
        // Index 0 starts with the selected look because the pager first shows page 0. Every other
        // tab starts unselected.
        for (i in 0..tabTitles.size-1){
            val title = tabTitles[i]
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val view: View = LayoutInflater.from(this).inflate(R.layout.sign_contract_tab_item, tabLayout, false)
                val mTitle = view.findViewById<TextView>(R.id.tvTabItemTitle)
                mTitle.text = title
                if (i == 0) {
                    mTitle.textColor = ResourceUtils.getColor(R.color.color_333333)
                    mTitle.textAppearance = R.style.TabLayoutTextStyleBold
                    view.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item3_bg))
                } else {
                    mTitle.textColor = ResourceUtils.getColor(R.color.color_666666)
                    mTitle.textAppearance = R.style.TabLayoutTextStyleNormal
                    view.backgroundColor = ResourceUtils.getColor(R.color.white)
                }
                tab?.customView = view
                // Clears the tab's own background so only the custom view's background shows.
                tab.view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
