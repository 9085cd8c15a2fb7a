/*
 * Shows the rows built by ActSiemensSearch, read from the "data" intent extra, in a vertical
 * RecyclerView through SearchResultAdapter. The back button closes the screen.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.SearchResultAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.SiemensSearchResultContract.SiemensSearchResultView
import com.galvavo.supai.model.SiemensSearchItemBean
import com.galvavo.supai.presenter.SiemensSearchResultPresenter
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_siemens_search_result.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 西门子触摸屏查询结果页
 */
class ActSiemensSearchResult : BaseKtActivity<SiemensSearchResultView,SiemensSearchResultPresenter>(),SiemensSearchResultView{

    /**
     * The adapter is null until initDefaultView creates it.
     */
    private var adapter: SearchResultAdapter? = null

    override fun initPresenter():SiemensSearchResultPresenter?= SiemensSearchResultPresenter()

    override fun getPageStatisticsName(): String? = ResourceUtils.getString(R.string.text_search_result)

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_search_result))
        // The key has to match the "data" extra set by ActSiemensSearch. If the extra is missing
        // this is null, and it is passed to setData unchanged.
        val data = intent.getParcelableArrayListExtra<SiemensSearchItemBean>("data")
        initVerticalRecyclerView(recyclerView)
        // The RecyclerView gets its layout manager first, then the adapter is filled before it is
        // attached.
        adapter = SearchResultAdapter(recyclerView)
        adapter?.setData(data)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
    }

    override fun getContentLayoutId()= R.layout.act_siemens_search_result

}
