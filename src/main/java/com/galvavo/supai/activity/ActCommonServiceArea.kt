/*
 * Shows a two-column grid of menu entries from MenuDataProvider and hands the tapped entry back to
 * the calling screen as a Serializable extra under "object" with RESULT_OK. The right title-bar
 * button also returns RESULT_OK under the same key, but with a newly constructed MenuData rather
 * than a grid entry. The back button finishes without setting a result. Page analytics are started
 * in onResume and ended in onPause.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonServiceAreaAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MenuData
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MenuDataProvider
import com.galvavo.supai.utils.ResourceUtils
import java.io.Serializable

/**
 * desc   :   常用服务区域
 */
class ActCommonServiceArea : BaseActivity() {

    /**
     * Created in onCreate and only non-null after that, which the click listener relies on when it
     * dereferences with !!.
     */
    var adapter: CommonServiceAreaAdapter? = null
    private var menuList: List<MenuData>? = null





    /**
     * Callers read "object" the same way for both exits, so they get RESULT_OK with either a real
     * entry or an empty MenuData. Back leaves the default RESULT_CANCELED with no data.
     */
    fun setupTitleBarListeners() {
        findViewById<TextView>(R.id.titlebar_right_btn).clickWithTrigger {
            val data = Intent()
            data.putExtra("object", MenuData())
            setResult(RESULT_OK, data)
            finish()
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_service_area)

        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))

        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_service_area)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }

        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }

        findViewById<TextView>(R.id.titlebar_right_btn).apply {
            visibility = View.VISIBLE
            text = "我的位置"
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }

        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        val recyclerView1 = findViewById<RecyclerView>(R.id.recyclerView)
        // The first argument of 2 matches the GridLayoutManager span count, so spacing is computed
        // per column.
        recyclerView1.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
        setupTitleBarListeners()
        recyclerView1.layoutManager = layoutManager
        recyclerView1.itemAnimator = DefaultItemAnimator()
        recyclerView1.isNestedScrollingEnabled = false
        menuList = MenuDataProvider.getMenuList()
        adapter = CommonServiceAreaAdapter(recyclerView1)
        recyclerView1.adapter = adapter
        // The position indexes adapter.data directly. The cast to Serializable? selects the
        // putExtra overload that the MenuData elements are passed through.
        adapter!!.setOnRVItemClickListener { parent, view, position ->
            val datas = adapter!!.data
            if (!CollectionUtil.isCollectionEmpty(datas)) {
                val data = Intent()
                data.putExtra("object", datas[position] as Serializable?)
                setResult(RESULT_OK, data)
                finish()
            }
        }
        // A null or empty provider list leaves the adapter without data, so the grid stays blank
        // and only the title-bar buttons can close the screen.
        if (!CollectionUtil.isCollectionEmpty(this.menuList)) {
            this.adapter!!.setData(this.menuList)
        }
    }



    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this,
            getString(R.string.text_umeng_resource_map_address))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this,
            getString(R.string.text_umeng_resource_map_address))
    }


}
