/*
 * A forum screen that shows five child pages in a ViewPager linked to a TabLayout, with each tab
 * drawn as a custom text label. initViews builds the titles and pages in matching order and
 * attaches the adapter. It then links the tabs, adds the selection listener and calls buildTabs,
 * which gives every tab its label and highlights the first. After that, the listener swaps the
 * label between the highlighted red style and the grey style as the selection moves.
 */
package com.galvavo.supai.actFragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.FragmentTabAdapter
import com.galvavo.supai.contract.ForumContract
import com.galvavo.supai.presenter.ForumPresenter
import com.galvavo.supai.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_forum.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class ForumFragment : BaseFragment2<ForumContract.ForumView, ForumPresenter>(), ForumContract.ForumView {

    private var fragments: ArrayList<Fragment>? = null

    override fun getLayoutId(): Int = R.layout.fragment_forum

    override fun createPresenter(): ForumPresenter = ForumPresenter()

    private fun buildTabs(titles: ArrayList<String>, currentTabIndex: Int) {
        for (i in titles.indices) {
            // If there are fewer tabs than titles, the extra titles are skipped rather than
            // failing.
            val tab = tabLayout.getTabAt(i) ?: continue
            // 自定义tab视图展示
            val contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_forum_tab_item, tabLayout, false)
            val tvContent = contentView.findViewById<TextView>(R.id.tvContentTag) as TextView
            tvContent.text = titles[i]
            // These two styles must stay the same as the ones ForumTabSelectionListener applies,
            // or the first highlight will look different from later ones.
            if (i == currentTabIndex) {
                tvContent.textColor = ResourceUtils.getColor(R.color.color_f75959)
                tvContent.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_tran_fill_radio)
            } else {
                tvContent.textColor = ResourceUtils.getColor(R.color.color_666666)
                tvContent.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            }
            tab.customView = contentView
            // 取消水波纹效果
            tab.view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Works only on tabs given a custom view containing tvContentTag by buildTabs; for any other
     * tab the safe calls make each callback do nothing.
     */
    internal class ForumTabSelectionListener : TabLayout.OnTabSelectedListener {

        /**
         * Tapping the current tab again keeps its existing highlight.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tvContent = if (tab.customView != null) tab.customView?.findViewById<TextView>(R.id.tvContentTag) else null
            tvContent?.textColor = ResourceUtils.getColor(R.color.color_666666)
            tvContent?.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val tvContent = if (tab.customView != null) tab.customView?.findViewById<TextView>(R.id.tvContentTag) else null
            tvContent?.textColor = ResourceUtils.getColor(R.color.color_f75959)
            tvContent?.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_tran_fill_radio)

        }
    }

    override fun initViews() {
        fragments = ArrayList()
        val titles: ArrayList<String> = ArrayList()
        titles.add("推荐")
        titles.add("问答求助")
        titles.add("经验分享")
        titles.add("心情想法")
        titles.add("专业探讨")
        // The newInstance arguments 1 to 5 follow the order of the titles above, so page i and
        // title i refer to the same section.
        fragments?.add(ForumChildFragment.newInstance(1))
        fragments?.add(ForumChildFragment.newInstance(2))
        fragments?.add(ForumChildFragment.newInstance(3))
        fragments?.add(ForumChildFragment.newInstance(4))
        fragments?.add(ForumChildFragment.newInstance(5))

        viewPager.adapter = FragmentTabAdapter(childFragmentManager, fragments, titles)
        // With five pages, a limit of 5 covers the four non-visible pages, so every page stays
        // created once built.
        viewPager.offscreenPageLimit = 5

        // Linking creates the tabs from the adapter titles, so buildTabs has to run after this
        // call to find tabs to style.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(ForumTabSelectionListener())
        // Index 0 is highlighted because the ViewPager opens on its first page.
        buildTabs(titles, 0)

    }

    override fun initData() {
    }

    companion object {
        fun newInstance(): ForumFragment {
            return ForumFragment()
        }
    }
}
