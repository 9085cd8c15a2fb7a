/*
 * A picker screen lists either brands or series, depending on the "from" extra. It filters the
 * loaded list locally as the user types and returns the chosen BrandSeriesBean to the caller as
 * the Parcelable "object" extra. initDefaultView reads the extras, sets up the empty layout and
 * RecyclerView, and asks the presenter to load. The presenter answers through showBrands,
 * onSeriesEmpty or loadDataError. Clicks index into the adapter's current, possibly filtered,
 * data, and an entry whose id is -2 opens an input dialog whose text becomes a new bean.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.BrandSeriesAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.BrandSeriesContract
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.presenter.BrandSeriesPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.InputDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActBrandSeries:BaseKtActivity<BrandSeriesContract.View2,BrandSeriesPresenter>(), BrandSeriesContract.View2 {

    private var from =-1
    private var productId=-1
    private var brandId=-1
    private lateinit var adapter:BrandSeriesAdapter
    /**
     * Full unfiltered result kept apart from the adapter, so the search filter can always rebuild
     * the visible list from it, whatever was filtered before.
     */
    private val brandSeriesList =ArrayList<BrandSeriesBean>()

    /**
     * Switches the empty layout to its content state, then replaces the master list before handing
     * it to the adapter.
     */
    override fun showBrands(result: List<BrandSeriesBean>) {
        showEmptyLayoutContent()
        brandSeriesList.clear()
        brandSeriesList.addAll(result)
        adapter.addMoreData(brandSeriesList)
    }

    override fun onSeriesEmpty() {
        showEmptyLayoutEmpty()
    }

    override fun getContentLayoutId(): Int {
       return R.layout.act_brand_series
    }


    override fun initPresenter(): BrandSeriesPresenter {
        return BrandSeriesPresenter()
    }


    override fun initDefaultView() {
        from =intent.getIntExtra("from",-1)
        productId =intent.getIntExtra("PRODUCT_ID",-1)
        brandId =intent.getIntExtra("BRAND_ID",-1)
        // A missing or non-positive "from" closes the screen before any view or adapter setup; 2
        // loads brands, any other positive value loads series for productId and brandId.
        if (from<=0){
            finish()
            return
        }
        val emptyLayout =findViewById<EmptyLayout>(R.id.emptyLayout)
        initEmptyLayout(emptyLayout=emptyLayout)
        val recyclerView =findViewById<RecyclerView>(R.id.recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        adapter= BrandSeriesAdapter(recyclerView)
        recyclerView.adapter=adapter
        showEmptyLayoutLoading()
        if (from==2){
            presenter?.loadBrands(true)
        }else{
            presenter?.loadSeries(true,productId,brandId)
        }
        val etSearchContent =findViewById<EditText>(R.id.etSearchContent)
        // Focusing the search field and opening the keyboard is deferred by 500 ms through the
        // field's own post queue.
        etSearchContent.postDelayed({
                focusSearchAndShowKeyboard()
            }, 500)
    }

    private fun focusSearchAndShowKeyboard() {
        findViewById<EditText>(R.id.etSearchContent).requestFocus()
        KeyboardUtils.showKeyboardFromActivity(this)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }
        val etSearchContent =findViewById<EditText>(R.id.etSearchContent)
        etSearchContent.addTextChangedListener(object:CommonEditChangeListener(){
            override fun afterTextChanged(s: Editable?) {
                // Every text change empties the adapter and refills it: blank text restores the
                // full list, otherwise items whose name contains the trimmed query ignoring case,
                // e.g. " abc " keeps "ABCD" and drops "XYZ".
                adapter.clear()
                if (s==null||StringUtils.isEmpty(s.toString())){
                    adapter.addMoreData(brandSeriesList)
                }else{
                    val dataSet =ArrayList<BrandSeriesBean>()
                    brandSeriesList.forEach {
                        val name =it.name
                        if (name.contains(s.toString().trim(),true)){
                            dataSet.add(it)
                        }
                    }
                    adapter.addMoreData(dataSet)
                }

            }
        })
        adapter.setOnRVItemClickListener{ group, view, i ->
            onItemClick(group, view, i)
        }
    }


    override fun initStatusBar() {
        StatusBarUtils.setColor(this,resources.getColor(R.color.tab_red))
    }


    /**
     * Always shows the error state; the toast and the exception report happen only for non-null
     * values.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        showEmptyLayoutError()
        if (msg!=null){
            MyToastUtils.toastLong(msg)
        }
        if (throwable!=null){
            AnalyticsUtils.reportException(this,throwable)
        }
    }



    override fun getPageStatisticsName(): String {
        return "品牌系列选择"
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onItemClick(group: ViewGroup?, view: View?, i: Int) {
        if (from==2){//显示的是品牌
            // Position i refers to adapter.data, the filtered view, not brandSeriesList; an id of
            // -2 marks the entry that asks for free text.
            if (adapter.data[i].brandId==-2){//选择了其他品牌 则弹出输入框
                showInputDialog()
            }else{
                setResultAndFinish(i, "", adapter.data[i].brandId)

            }
        }else{//显示的是系列
            if (adapter.data[i].seriesId==-2){//选择了其他系列
                showInputDialog()
            }else{
                setResultAndFinish(i, "", adapter.data[i].seriesId)
            }
        }
    }


    private fun showInputDialog() {
        // Both dialogs return through setResultAndFinish with position -1, the typed content and
        // id -2, differing only in the first argument to newInstance.
        if (from==2) {
            InputDialog
                .newInstance(3,3)
                .setConfirmListener { dialog, total, content ->
                    setResultAndFinish(-1, content, -2)
                }.show(supportFragmentManager)

        }else{
            InputDialog
                .newInstance(4,3)
                .setConfirmListener { dialog, total, content ->
                    setResultAndFinish(-1, content, -2)
                }.show(supportFragmentManager)
        }

    }

    /**
     * With non-empty content a fresh bean is built, with i1 in brandId, seriesId and id and the
     * text in all three name fields; with empty content the adapter item at position i is returned
     * as is.
     */
    private fun setResultAndFinish(i: Int, content: String, i1: Int) {
        val intent =Intent()
        if (content.isNotEmpty()) {
            val bean = BrandSeriesBean()
            bean.brandId = i1
            bean.seriesId = i1
            bean.id = i1
            bean.name = content
            bean.brandName = content
            bean.seriesName = content
            intent.putExtra("object", bean)
        }else{
            intent.putExtra("object",adapter.data[i] as Parcelable)
        }
        // RESULT_OK is set before finish so the caller receives the "object" extra.
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
