/*
 * Runs the home search screen: a flexbox list of history tags and a two-column grid of suggested
 * products are filled by the presenter, and the result tabs stay hidden until the user taps a tag
 * or presses the keyboard's search action. Either action shows the tabs and pager, puts the term
 * in the input and passes it to presenter.saveSearchHistory. When the presenter delivers counts
 * through onSearchMoreResult, the activity builds three HomeSearchFragment pages and chooses a
 * default tab. Clearing the input hides the results again, and TabSelectionListener keeps tab
 * styling in step with selection.
 */
package com.galvavo.supai.activity

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.galvavo.supai.R
import com.galvavo.supai.actFragment.HomeSearchFragment
import com.galvavo.supai.adapter.SearchHistoryTagAdapter
import com.galvavo.supai.adapter.SearchTagAdapter
import com.galvavo.supai.adapter.ViewPagerFragmentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.HomeSearchContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.HistoryHotListBean
import com.galvavo.supai.model.HomeSearchRespBean
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.ServiceSiteStatusEntity
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.HomeSearchPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.DinTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.android.synthetic.main.act_home_search.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textAppearance

/**
 * 首页搜索页面
 */
class ActHomeSearch :BaseKtActivity<HomeSearchContract.HomeSearchView,HomeSearchPresenter>(),HomeSearchContract.HomeSearchView{

    /**
     * Its items are used directly as the search text, both in the input and in the saved history.
     */
    private lateinit var adapterHistory: SearchHistoryTagAdapter
    /**
     * Its items carry a productName, which becomes the search text when one is tapped.
     */
    private lateinit var adapterFind: SearchTagAdapter

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun getContentLayoutId() = R.layout.act_home_search

    override fun getPageStatisticsName() = "首页搜索"

    override fun initPresenter() = HomeSearchPresenter()


    /**
     * Both lateinit adapters are created here, so this must run before initListener, which reads
     * them.
     */
    override fun initDefaultView() {
        
        adapterHistory = SearchHistoryTagAdapter(rvSearchHistory)
        initFlexBoxRecyclerView(rvSearchHistory)
        rvSearchHistory.setAdapter(adapterHistory)

        adapterFind = SearchTagAdapter(rvSearchFind)
        // Suggested products are laid out two per row.
        rvSearchFind.layoutManager = GridLayoutManager(this, 2)
        rvSearchFind.setAdapter(adapterFind)

        hideResultViews()

        // Focusing the input and opening the keyboard wait 500 ms on the view's message queue, so
        // they run after this setup has returned.
        etSearchContent.postDelayed({
            etSearchContent.requestFocus()
            KeyboardUtils.showKeyboardFromActivity( this)
        },500)
    }

    /**
     * 隐藏结果显示View
     */
    private fun hideResultViews(){
        // Default content is hidden here and in showResultViews, so within this class it never
        // becomes visible.
        llDefaultContent.visibility = View.GONE
        tabLayout.visibility = View.GONE
        viewPager.visibility = View.GONE
    }

    /**
     * 显示结果显示view
     */
    private fun showResultViews(){
        llDefaultContent.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        viewPager.visibility = View.VISIBLE
    }



    override fun initListener() {
        ivBack.clickWithTrigger { finish() }


        // Setting the tag text fires afterTextChanged, but the text is not blank, so the result
        // views just shown stay visible.
        adapterHistory.setOnRVItemClickListener{ parent, v, pos ->
            if (!CollectionUtil.isCollectionEmpty(adapterHistory.data)) {
                val tag = adapterHistory.data[pos]
                showResultViews()
                etSearchContent.setText(tag)
                presenter?.saveSearchHistory(tag)
                KeyboardUtils.hideKeyboard(etSearchContent,  this)
            }
        }

        adapterFind.setOnRVItemClickListener{ parent, v, pos ->
            if (!CollectionUtil.isCollectionEmpty(adapterFind.data)) {
                val tagBean = adapterFind.data[pos]
                showResultViews()
                etSearchContent.setText(tagBean.productName)
                presenter?.saveSearchHistory(tagBean.productName)
                KeyboardUtils.hideKeyboard(etSearchContent,  this)
            }
        }

        // Blank input is ignored and the saved term is trimmed; returning false leaves the action
        // to the default editor handling.
        etSearchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtils.isBlankOrNull(etSearchContent.text.toString())) {
                    showResultViews()
                    presenter?.saveSearchHistory(etSearchContent.text.toString().trim())
                    KeyboardUtils.hideKeyboard(etSearchContent,  this)
                }
            }
            false
        }
        // Blank text only hides results; typing never shows them, that happens only through a tag
        // tap or the search action.
        etSearchContent.addTextChangedListener(object : CommonEditChangeListener(){
            override fun afterTextChanged(s: Editable?) {
                if (s == null || StringUtils.isBlankOrNull(s.toString())) {
                    hideResultViews()
                    KeyboardUtils.hideKeyboard(etSearchContent,  this@ActHomeSearch)
                }
            }
        })
    }

    /**
     * Either part may be null: a message is shown as a toast and a throwable is reported,
     * independently.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        e?.let { AnalyticsUtils.reportException(this, it) }
    }

    /**
     * Each list replaces adapter data only when non-empty, so an empty response keeps the tags
     * already shown.
     */
    override fun onHotListLoaded(result: HistoryHotListBean) {
        if (!CollectionUtil.isCollectionEmpty(result.searchKeyLogList)) {
            adapterHistory.data = result.searchKeyLogList
        }
        if (!CollectionUtil.isCollectionEmpty(result.jobProductList)) {
            adapterFind.data = result.jobProductList
        }
    }

    /**
     * Left empty; the result tabs are built in onSearchMoreResult.
     */
    override fun onSearchResult(result: HomeSearchRespBean) {
    }


    override fun onSearchMoreResult(result: HomeSearchRespBean) {

        // Titles are indexed by tab position, so they must stay in the same order as the fragments
        // below.
        val titles = mutableListOf<String>()
        titles.add("发单")
        titles.add("工单池(${result.jobCount})")
        titles.add("认证(${result.courseCount})")
        // 给搜索结果Fragment传递搜索key
        val searchValue = etSearchContent.text.toString().trim()
        // The type codes 4, 1 and 2 line up with positions 0, 1 and 2 and their titles.
        val fragments = mutableListOf<Fragment>(
            HomeSearchFragment.newInstance(4, searchValue),
            HomeSearchFragment.newInstance(1, searchValue),
            HomeSearchFragment.newInstance(2, searchValue)
        )
        // Holds each fragment's hash code, in the same order as the fragments, and is handed to
        // the adapter with them.
        val codes = mutableListOf<Int>()
        for (frag in fragments) {
            codes.add(frag.hashCode())
        }
        // Each call installs a new adapter with fresh fragments, replacing the pages from any
        // earlier search.
        viewPager.adapter = ViewPagerFragmentAdapter(supportFragmentManager, lifecycle)
            .setFragments(fragments)
            .setFragmentCodes(codes)
        // With three pages, a limit of 3 keeps all of them alive once created.
        viewPager.offscreenPageLimit = 3
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val view = LayoutInflater.from(this).inflate(R.layout.home_tab_item, tabLayout, false)
            val numberView = view.findViewById<DinTextView>(R.id.tvTabItemNumber)
            val title = view.findViewById<TextView>(R.id.tvTabItemTitle)
            // Chosen by priority: jobs, then courses, then forum posts. For example, jobCount 0
            // and courseCount 5 gives 2, so the third tab is drawn bold. Forum-only results give 0
            // on the "huawei" channel and 3 otherwise.
            val tabSelectIndex:Int
            when {
                result.jobCount > 0 -> {
                    tabSelectIndex = 1
                }
                result.courseCount > 0 -> {
                    tabSelectIndex = 2
                }
                result.forumPostCount > 0 -> {
                    tabSelectIndex = if (ResourceUtils.getUmengChannel() == "huawei"){
                        0
                    }else{
                        3
                    }
                }
                else -> {
                    tabSelectIndex = 0
                }
            }
            title.text = titles[position]
            // The count view from the tab layout is not used; counts appear in the title text
            // instead.
            numberView.visibility = View.GONE
            if (position == tabSelectIndex) {
                title.textAppearance = R.style.TabLayoutTextStyleBold
                view.background = ResourceUtils.getDrawable(R.drawable.shape_home_tab_item_bg)

            } else {
                title.textAppearance = R.style.TabLayoutTextStyleNormal
                view.backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9)
            }
            // The tab's own view gets the plain colour, so only the custom view shows the
            // highlight.
            tab.view.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
            tab.customView = view
        }.attach()
        // 设置当前默认显示item
        when {
            // Uses the same priority as the tab highlight, except that forum-only results always
            // open page 0.
            result.jobCount > 0 -> {
                viewPager.currentItem = 1
            }
            result.courseCount > 0 -> {
                viewPager.currentItem = 2
            }
            result.forumPostCount > 0 -> {
                viewPager.currentItem = 0
            }
            else -> {
                viewPager.currentItem = 0
            }
        }
        // The listener only restyles tabs when the selection changes; the initial look comes from
        // the mediator callback above.
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
    }

    override fun onRoleDataLoaded(
        roleData: List<UserTypeResults.DataBean.RoleDataBean>,
        item: HomeSearchSendJobBean
    ) {
    }

    override fun onMineInfo(result: MineRespBean) {
        TODO("Not yet implemented")
    }

    override fun onServiceSiteStatus(result:BaseBean<ServiceSiteStatusEntity>){
        TODO("Not yet implemented")
    }



    /**
     * A nested class, not inner, so it holds no reference to the activity and works only on each
     * tab's custom view.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The custom view is null for tabs without one, and every step after this is
            // null-safe, so those tabs are skipped.
            val custom = tab.customView
            val title = custom?.findViewById<TextView>(R.id.tvTabItemTitle)
            title?.textAppearance = R.style.TabLayoutTextStyleBold
            custom?.background = ResourceUtils.getDrawable(R.drawable.shape_home_tab_item_bg)
            tab.customView = custom
        }

        /**
         * Restores the same plain style and colour that the mediator callback gives unselected
         * tabs.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val custom = tab.customView
            val title = custom?.findViewById<TextView>(R.id.tvTabItemTitle)
            title?.textAppearance = R.style.TabLayoutTextStyleNormal
            custom?.backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9)
            tab.customView = custom
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
