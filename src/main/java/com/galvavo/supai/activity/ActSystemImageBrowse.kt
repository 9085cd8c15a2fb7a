/*
 * Shows a full-screen, horizontally paged browser over the SystemImageBean list passed in the
 * intent, opening at the requested position. The field currentPosition tracks the page the user is
 * on, and both the counter text and the select icon are redrawn from it after each scroll. Tapping
 * the select icon or its label flips isSelect on the current bean, refreshes that item and posts a
 * MyEvent carrying the bean and its index through EventBus. Back and confirm both just close the
 * screen.
 */
package com.galvavo.supai.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.SystemImageBrowseAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.ViewPagerSnapHelper
import com.galvavo.supai.contract.SystemImageBrowseContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SystemImageBean
import com.galvavo.supai.presenter.SystemImageBrowsePresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StatusBarUtils
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_system_image_browse.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActSystemImageBrowse :  BaseKtActivity<SystemImageBrowseContract.SystemImageBrowseView,SystemImageBrowsePresenter>(),SystemImageBrowseContract.SystemImageBrowseView {
    private var currentPosition=0
    private lateinit var adapter: SystemImageBrowseAdapter
    override fun initPresenter(): SystemImageBrowsePresenter? {
        return SystemImageBrowsePresenter()
    }

    /**
     * Replaces the default exit transition with dialog_bottom_out and no enter animation for the
     * screen underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.dialog_bottom_out)
    }
    override fun initDefaultView() {
        var data=intent.getParcelableArrayListExtra<SystemImageBean>("data")
        // A null or empty list closes the screen before the adapter is built, so nothing below
        // runs without data.
        if (CollectionUtil.isCollectionEmpty(data)){
            finish()
            return
        }
        // Falls back to the first image when no position extra was supplied.
        currentPosition=intent.getIntExtra("position",0)
        if (data!=null) {
            // The counter is one-based, so position 2 in a list of 5 reads "3/5".
            tvCurrentPosition.text = "${currentPosition + 1}/${data?.size}"
            if (data!![currentPosition].isSelect == 1)
                ivSelect.imageResource = R.mipmap.icon_red_cricle_select
            else
                ivSelect.imageResource = R.mipmap.icon_red_cricle_unselect
        }
        adapter= SystemImageBrowseAdapter(recyclerView)
        adapter.setData(data)
        var linearLayoutManager=LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager=linearLayoutManager
        recyclerView.adapter=adapter
        // The snap helper makes each fling settle on a single page, so the visible range is
        // usually one item once scrolling stops.
        val pagerSnapHelper = ViewPagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        // Runs after the layout manager and adapter are attached so the list opens on the
        // requested image.
        recyclerView.scrollToPosition(currentPosition)
    }
    override fun initListener() {
        ivBack.onClick {
            finish()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val linearLayoutManager1 = recyclerView.layoutManager as LinearLayoutManager
                val lastItemPosition = linearLayoutManager1.findLastVisibleItemPosition()
                // Takes the midpoint of the visible range, truncated: first 3 and last 4 mid-swipe
                // gives 7/2 = 3.5, then 3; a settled page with first and last both 4 gives 4.
                currentPosition=(Math.round((firstItemPosition  + lastItemPosition).toDouble())/2f).toInt()
                tvCurrentPosition.text = "${currentPosition + 1}/${adapter.data.size}"
                if ((adapter.data[currentPosition] as SystemImageBean).isSelect == 1)
                    ivSelect.imageResource = R.mipmap.icon_red_cricle_select
                else
                    ivSelect.imageResource = R.mipmap.icon_red_cricle_unselect

            }
        })
        tvConfirm.onClick {
            finish()
        }
        ivSelect.onClick {
            toggleSelect()
        }
        tvSelect.onClick {
            toggleSelect()
        }
    }
    override fun getPageStatisticsName(): String? {
        return ""
    }
    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this,resources.getColor(R.color.color_FF343434))
    }
    /**
     * Works on the bean at currentPosition, so it acts on whichever page the last scroll settled
     * on.
     */
    private fun toggleSelect(){
        var bean=adapter.data[currentPosition] as SystemImageBean
        if (bean.isSelect==1){
            bean.isSelect=0
            ivSelect.imageResource = R.mipmap.icon_red_cricle_unselect
        }else{
            bean.isSelect=1
            ivSelect.imageResource = R.mipmap.icon_red_cricle_select
        }
        // Rebinds only this item so its page view picks up the new isSelect value.
        adapter.notifyItemChangedWrapper(currentPosition)
        // Receivers get the toggled bean in obj and its list index in id.
        var event=MyEvent(73)
        event.obj=bean
        event.id=currentPosition
        EventBus.getDefault().post(event)
    }
    override fun getContentLayoutId(): Int=R.layout.act_system_image_browse
}
