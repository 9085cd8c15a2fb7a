/*
 * Builds a test screen that opens other activities and shows a horizontal banner list. onCreate
 * inflates the layout, colours the status bar, sets up the title bar, wires the buttons, and then
 * fills the list. Most buttons each open one activity through singleClick. btn84 runs
 * ChannelInfoClick instead, and the title bar's left button closes the screen. The RecyclerView
 * gets its adapter, HorizontalLayoutManager and ViewPagerSnapHelper before four strings are passed
 * to setData.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TestBannerAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.singleClick
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.view.banner.HorizontalLayoutManager
import com.galvavo.supai.common.ViewPagerSnapHelper
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ActNewVersionPageUI : BaseActivity() {


    private var statusBarHelper: StatusBarHelper? = null


    /**
     * Assigned in onCreate before setData is called; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TestBannerAdapter


    private fun initClickHandlers() {


        val titlebar_left_btn = findViewById<ImageButton>(R.id.titlebar_left_btn)

        // Anko's coroutine onClick listener; finish() closes this activity and returns to the
        // previous screen.
        titlebar_left_btn!!.onClick {
            finish()
        }

        // Instead of a lambda, this passes the shared ChannelInfoClick object as the click
        // function, so this button only logs.
        find<Button>(R.id.btn84).singleClick(click = ChannelInfoClick)
        // Each remaining button starts exactly one activity through Anko's startActivity, with no
        // extras.
        find<Button>(R.id.btn83).singleClick {
            startActivity<ActImGroupInfo>()
        }
        find<Button>(R.id.btn82).singleClick {
            startActivity<ActImComment>()
        }
        find<Button>(R.id.btn81).singleClick {
            startActivity<ActSignUpCountryAuth>()
        }
        find<Button>(R.id.btn80).singleClick {
            startActivity<ActPersonalSplashOne>()
        }
        find<Button>(R.id.btn79).singleClick {
            startActivity<ActReportPage>()
        }
        find<Button>(R.id.btn78).singleClick {
            startActivity<ActPublishPost>()
        }
        find<Button>(R.id.btn77).singleClick {
            startActivity<ActForumDetail>()
        }
        find<Button>(R.id.btn76).singleClick {
            startActivity<ActPostsNoticeList>()
        }
        find<Button>(R.id.btn75).singleClick {
            startActivity<ActFollowList>()
        }
        find<Button>(R.id.btn74).singleClick {
            startActivity<ActCommunityArticle>()
        }
        find<Button>(R.id.btn73).singleClick {
            startActivity<ActOpenPayConsult>()
        }
        find<Button>(R.id.btn72).singleClick {
            startActivity<ActPayConsultAgreement>()
        }
        find<Button>(R.id.btn71).singleClick {
            startActivity<ActSpVipCenter>()
        }
        find<Button>(R.id.btn70).singleClick {
            startActivity<ActOriginalAuth>()
        }
        find<Button>(R.id.btn69).singleClick {
            startActivity<ActApplyAuth>()
        }
        find<Button>(R.id.btn68).singleClick {
            startActivity<ActTestSoftKeybord>()
        }
        find<Button>(R.id.btn67).singleClick {
            startActivity<ActCostModify>()
        }
    }


    private fun initTitleBar3() {
        // initTitleBar3 runs before initClickHandlers, so the left button is visible by the time
        // its finish handler is bound.
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_title_warn)
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_new_version_page_ui)
        // Called after setContentView, because the colour is applied to this activity's window as
        // set up by the layout.
        StatusBarUtils.setColor(this, resources.getColor(R.color.tab_red))
        initTitleBar3()
        initClickHandlers()



        var recyclerView=find<RecyclerView>(R.id.recyclerView)
        // The adapter is built with a reference to the RecyclerView it will be attached to.
        adapter=TestBannerAdapter(recyclerView)
        recyclerView.layoutManager= HorizontalLayoutManager()
        recyclerView.adapter=adapter

        var vpSnap=ViewPagerSnapHelper()
        // Attached after the layout manager and adapter are set on the same RecyclerView.
        vpSnap.attachToRecyclerView(recyclerView)
        var list=ArrayList<String>()

        list.add("1")
        list.add("2")
        list.add("3")
        list.add("4")

        // The adapter receives the strings "1" to "4"; what each item shows depends on
        // TestBannerAdapter.
        adapter.setData(list)


    }


    override fun onDestroy() {
        super.onDestroy()
        // The safe call means nothing happens when statusBarHelper is null.
        statusBarHelper?.destroy()
    }
}
