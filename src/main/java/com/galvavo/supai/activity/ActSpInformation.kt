/*
 * Shows information categories as swipeable tabs, each backed by its own list fragment.
 * initDefaultView sets the title, creates empty fragment and title lists and asks the presenter to
 * load the types. showInformationTypes fills both lists in step, binds them to the ViewPager and
 * TabLayout, and restyles tab titles as selection changes. Errors become a toast and an exception
 * report, and onDestroy drops both lists.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvavo.supai.R
import com.galvavo.supai.actFragment.SpInformationListFragment
import com.galvavo.supai.adapter.TabFragmentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.SpInformationContract
import com.galvavo.supai.model.SpInformationTypeBean
import com.galvavo.supai.presenter.SpInformationPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

class ActSpInformation: BaseKtActivity<SpInformationContract.SpInformationView, SpInformationPresenter>()
        ,SpInformationContract.SpInformationView {
    override fun getContentLayoutId(): Int {
        return R.layout.act_sp_information
    }

    override fun initDefaultView() {
        val title = ResourceUtils.getString2(R.string.text_information_title)
        initWhiteControlTitle(title)

        // showInformationTypes appends to these lists through safe calls, so they must exist
        // before the load starts or every add is silently skipped.
        fragments = arrayListOf()
        titles = arrayListOf()

        // initPresenter may return null, in which case no load is started and no tabs appear.
        presenter?.loadInformationTypes()
    }

    override fun showInformationTypes(datas: List<SpInformationTypeBean>) {
        datas.forEach { bean ->
            fragments?.add(SpInformationListFragment.newInstance(if (StringUtils.isBlankOrNull(bean.newstypeid)) 0 else bean.newstypeid.toInt()))
            titles?.add(bean.name)
        }

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // The adapter gets the same list instances that were filled above, so page i shows
        // fragments[i] titled titles[i].
        viewPager.adapter = TabFragmentAdapter(supportFragmentManager, fragments, titles)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // This builds one tab per adapter page and selects page 0 before the listener below is
        // attached.
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab changes nothing; its styling is already bold.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The title is found by child index, just like the first-tab styling below, so it
                // depends on that tab view layout.
                val tabs = findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as LinearLayout
                val view = tabs.getChildAt(tab.position) as LinearLayout
                val unSelectTextView = view.getChildAt(1) as TextView
                // The text appearance is applied first so that the explicit grey colour set next
                // wins over any colour in the style.
                unSelectTextView.setTextAppearance(this@ActSpInformation, R.style.TabLayoutTextStyleNormal)
                unSelectTextView.textColor = ResourceUtils.getColor(R.color.color_666666)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabs = findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as LinearLayout
                val view = tabs.getChildAt(tab.position) as LinearLayout
                val selectTextView = view.getChildAt(1) as TextView
                selectTextView.setTextAppearance(this@ActSpInformation, R.style.TabLayoutTextStyleBold)
                selectTextView.textColor = ResourceUtils.getColor(R.color.color_333333)
            }
        })

        // The tab strip is the TabLayout's first child; each tab's title TextView sits at index 1
        val tabs = tabLayout.getChildAt(0) as LinearLayout
        // The listener is added after setupWithViewPager has already selected the first tab, so
        // onTabSelected never fires for it; tab 0 is styled bold here by hand. An empty list
        // leaves no tab at index 0, so nothing is styled then.
        val view = tabs.getChildAt(0) as? LinearLayout ?: return
        val firstTV = view.getChildAt(1) as TextView
        firstTV.setTextAppearance(this, R.style.TabLayoutTextStyleBold)
        firstTV.textColor = ResourceUtils.getColor(R.color.color_333333)
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick {
            finish()
        }
    }

    override fun initPresenter(): SpInformationPresenter? {
        return SpInformationPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_sp_information)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // A null message shows no toast, and a null throwable sends no report, so either can be
        // given alone.
        msg?.run {
            ToastUtils2.showLong(this)
        }
        throwable?.run {
            AnalyticsUtils.reportException(this@ActSpInformation, this)
        }
    }

    /**
     * These are null before initDefaultView and again after onDestroy.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var titles: ArrayList<String>? = null

    override fun onDestroy() {
        super.onDestroy()

        // The lists are cleared and then nulled so the activity no longer holds the fragments or
        // titles.
        fragments?.clear()
        titles?.clear()
        fragments = null
        titles = null
    }
}
