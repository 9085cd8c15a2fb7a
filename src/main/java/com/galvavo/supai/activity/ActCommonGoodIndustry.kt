/*
 * Lets the user pick industries from a list fetched from the server, shown in a two-column grid,
 * and returns the picks to the calling screen. onCreate reads the caller's earlier ids from the
 * "data" bundle, builds the grid, then requests the list. requestIndustries marks items whose ids
 * match and seeds selectedBeans with them. Taps toggle isSelected and add or remove the item in
 * selectedBeans, the state shared by the response callback, the click listener and the confirm
 * button, which returns a non-empty selection under "object" with RESULT_OK.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.DataListSelectAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.IndustryBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2

class ActCommonGoodIndustry : BaseActivity() {
    var adapter: DataListSelectAdapter2? = null
    /**
     * Holds the same item objects the adapter shows, in the order they became selected, and is
     * what the confirm button returns.
     */
    private val selectedBeans = arrayListOf<DataListSelectBean>()
    /**
     * Stays null when the bundle has no "object" list, in which case nothing starts selected.
     */
    private var selectedIds: ArrayList<Int?>? = null

    @SuppressLint("CheckResult")
    private fun requestIndustries() {
        // The device parameter is encrypted here and passed to getIndustry together with the app
        // key.
        val p = this.encryptInstance.getEncryptResult(
            encryptParam.epDevice("0")
        )
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getIndustry("0", PboApplication.appkey, p))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ industryBean: IndustryBean ->
                if (industryBean.result == 1) {
                    val data = industryBean.data
                    if (!CollectionUtil.isCollectionEmpty(data)) {
                        // Mark the industries that were already selected by the caller
                        data.forEach { item ->
                            for (id in this.selectedIds.orEmpty()) {
                                if (id == item.id) {
                                    item.isSelected = 1
                                    selectedBeans.add(item)
                                    // Stops at the first match, so an item is added once even if
                                    // its id appears twice in selectedIds.
                                    break
                                }
                            }
                        }
                        // onCreate calls setupRecyclerView before this request, so the adapter
                        // already exists when the response arrives.
                        this.adapter!!.data = data
                    }
                }
            }, { e ->
                AnalyticsUtils.handleError(this@ActCommonGoodIndustry, e)
            })
    }

    private fun setupRecyclerView() {
        // Two equal columns that scroll vertically, matching the span count of 2 given to the
        // spacing decoration.
        val layoutManager = GridLayoutManager(this, 2)
            .apply { orientation = LinearLayoutManager.VERTICAL }
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false)
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        adapter = DataListSelectAdapter2(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.setOnRVItemClickListener { parent, _, position ->
            val data = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(data)) {
                val item = data[position]
                if (item.isSelected == 1) {
                    item.isSelected = 0
                    // Matches by id, not by instance: tapping a selected item with id 5 removes
                    // the first bean in selectedBeans whose id is 5.
                    val removeItem = selectedBeans.firstOrNull { bean ->
                        bean.id == item.id
                    }
                    removeItem?.let { i ->
                        selectedBeans.remove(i)
                    }
                } else {
                    item.isSelected = 1
                    selectedBeans.add(item)
                }
                // Redraws the whole list so the toggled item shows its new state.
                adapter!!.notifyDataSetChangedWrapper()
            }
        }
    }

    fun setupTitleBarActions() {
        findViewById<TextView>(R.id.titlebar_right_btn).clickWithTrigger {
            // With nothing selected the screen stays open and only shows a short toast.
            if (!CollectionUtil.isCollectionEmpty(selectedBeans)) {
                val intent = Intent()
                // The caller reads the chosen beans back from the "object" extra of the result
                // intent.
                intent.putParcelableArrayListExtra("object", selectedBeans)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtils2.showShort("请选择擅长行业")
            }
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_good_industry)

        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_good_industry)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        findViewById<TextView>(R.id.titlebar_right_btn).apply {
            text = ResourceUtils.getString2(R.string.ok)
            visibility = View.VISIBLE
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }
        // With no intent or no "data" bundle the activity finishes and onCreate returns early,
        // after the title bar is styled but before the grid, the request or the button listeners
        // are set up.
        val b = intent ?: finish().run { return }
        val inn = b.getBundleExtra("data") ?: finish().run { return }

        selectedIds = inn.getIntegerArrayList("object")

        setupRecyclerView()

        // Cleared before the request, so the selection is rebuilt only from selectedIds and later
        // taps.
        selectedBeans.clear()
        requestIndustries()
        setupTitleBarActions()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page that onResume starts under the same string, so every resume is
        // paired with a pause.
        AnalyticsUtils.endPageAndPause(
            this,
            getString(R.string.text_umeng_service_station_auth_good_industry)
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(
            this,
            getString(R.string.text_umeng_service_station_auth_good_industry)
        )

    }

}
