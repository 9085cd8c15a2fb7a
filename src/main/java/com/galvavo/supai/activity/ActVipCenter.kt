/*
 * Shows a membership center screen whose layout depends on UserRoles.getRoleLevel(). Level 1 gets
 * three category tabs, each with two price cards and a four-column equity comparison table; level
 * 2 gets a single category with two price cards. initDefaultView wires the views and asks the
 * presenter for member info, and the presenter answers through showVipInfo, which fills the screen
 * and stores the price data that tab clicks and payment read later. Clicks set currentTab and
 * packageType, which together pick the price bean on pay. The presenter then creates an order, and
 * onCreateOrderSuccess either starts an Alipay payment through startAlipayPay or opens
 * ActCommonPay, while a checkbox gates the pay button and the agreement text opens a WebView
 * dialog that onDestroy releases.
 */
package com.galvavo.supai.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PrivilegeOneAdapter
import com.galvavo.supai.alipay.AlipayHelper
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SpVipCenterContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CallAlipaySyncPortBean
import com.galvavo.supai.model.CreateMemberApplyOrderBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PrivilegeBean2
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.model.SpVipCenterInfoBean
import com.galvavo.supai.presenter.SpVipCenterPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_vip_center.*

class ActVipCenter : BaseKtActivity<SpVipCenterContract.VipCenterView, SpVipCenterPresenter>(), SpVipCenterContract.VipCenterView, View.OnClickListener {

    // Tab views in index order diamond, platinum, gold; the same index is used by tabBackgrounds,
    // tabTextColors, keyList and the card mapping in updateCardStyles.
    private lateinit var tabViews: Array<TextView?>
    // Index of the selected tab; onPayClicked uses it to look up keyList, so it stays within 0..2.
    private var currentTab = 0
    // Also the position in the chosen category's price list: element 0 fills the first card
    // (tvTitle1, tvYearPrice) and element 1 the second. It also picks the agreement URL and, for
    // role level 2, the payment path.
    private var packageType = 0 // 0:年费，1:单次
    // Level-1 price beans keyed by memberCategoryName, set in showVipInfo; being lateinit, it must
    // be assigned before selectTab or onPayClicked reads it.
    private lateinit var groupedByCategory: Map<String, List<SpVipCenterBean>>
    // Category names in first-appearance order, so tab i shows keyList[i]; assigned only when
    // exactly three categories arrive.
    private lateinit var keyList: List<String>
    private lateinit var userEngineerEquityList: List<PrivilegeBean2>
    // Level-2 prices; packageType indexes it directly in onPayClicked.
    private lateinit var priceList: List<SpVipCenterBean>
    private var vipCardBgLayout: LinearLayout? = null
    private var yearPackageLayout: LinearLayout? = null
    private var singleYearLayout: LinearLayout? = null

    override fun initPresenter(): SpVipCenterPresenter {
        return SpVipCenterPresenter()
    }

    override fun initDefaultView() {
        super.initDefaultView()
        // Level 1 reveals the tab and comparison section, level 2 the single title and privilege
        // grid; for any other level both keep their layout visibility. The info request comes last
        // so views and adapter exist when showVipInfo answers.
        if (UserRoles.getRoleLevel() == 1) {
            llSpTitle.visibility = View.VISIBLE
            llPrivilege.visibility = View.VISIBLE
        } else if (UserRoles.getRoleLevel() == 2) {
            tvSpTitle.visibility = View.VISIBLE
            rvPrivilege.visibility = View.VISIBLE
        }
        initWhiteControlTitle("示例会员中心")
        initView()
        presenter?.getVipInfo()
    }
    private lateinit var adapterPrivilege: PrivilegeOneAdapter

    private fun initView() {
        // This order fixes the tab indices: 0 diamond, 1 platinum, 2 gold.
        tabViews = arrayOf<TextView?>(tvDiamondVip, tvPlatinumVip, tvGoldVip)
        vipCardBgLayout = findViewById(R.id.vip_card_bg)
        yearPackageLayout = findViewById(R.id.llYearPackage)
        singleYearLayout = findViewById(R.id.llSingleYear)
        // Pay is enabled only while the agreement box is checked; the starting state comes from
        // the layout.
        cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            btnAgreeAndPay.isEnabled = isChecked
        }
        
        // 初始化PrivilegeOneAdapter
        adapterPrivilege = PrivilegeOneAdapter(rvPrivilege)
        // Layout manager and spacing are set up before the adapter is attached.
        setupPrivilegeRecycler(rvPrivilege)
        rvPrivilege.adapter = adapterPrivilege

        // Assigning paint.flags replaces every flag, anti-aliasing included, so it is switched
        // back on in the next line; original prices draw struck through.
        tvYearOriginPrice.paint.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        tvYearOriginPrice.paint.isAntiAlias = true
        tvSingleYearOriginPrice.paint.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        tvSingleYearOriginPrice.paint.isAntiAlias = true
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    override fun initListener() {
        // The package layouts are used with !!, so initView must have assigned them before this
        // runs.
        titlebar_left_btn.clickWithTrigger { finish() }
        tvDiamondVip.setOnClickListener(this)
        tvPlatinumVip.setOnClickListener(this)
        tvGoldVip.setOnClickListener(this)
        yearPackageLayout!!.setOnClickListener(this)
        singleYearLayout!!.setOnClickListener(this)
        agreementContent.setOnClickListener(this)
        btnAgreeAndPay.setOnClickListener(this)
    }

    private fun setupPrivilegeRecycler(rv: RecyclerView) {
        // Three columns; vertical scrolling is turned off so the grid never scrolls on its own.
        val layoutManager = object : androidx.recyclerview.widget.GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean = false // 禁用垂直滚动
        }
        layoutManager.orientation =
            androidx.recyclerview.widget.GridLayoutManager.VERTICAL
        rv.addItemDecoration(
            com.galvavo.supai.baselib.widget.GridSpacingItemDecoration(
                3,
                ResourceUtils.dpToPx( 10f), // 网格间距10dp
                false
            )
        )
        rv.layoutManager = layoutManager
        rv.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
    }

    // Text color for the selected tab, by tab index; all three entries are currently the same
    // color.
    private val tabTextColors = arrayOf(
        R.color.text_primary,
        R.color.text_primary,
        R.color.text_primary
    )
    // Background for vipCardBgLayout, by tab index: tab 0 gets level_bg3, tab 2 level_bg1.
    private val tabBackgrounds = arrayOf(
        R.mipmap.level_bg3,
        R.mipmap.level_bg2,
        R.mipmap.level_bg1
    )

    private fun resetTabs() {
        // Returns every tab to unselected with the secondary color, so selectTab only styles the
        // chosen one; the size is 18sp in both states, so selection changes color and state, not
        // size.
        tabViews.forEach { tab ->
            tab?.isSelected = false
            tab?.setTextColor(tab.resources.getColor(com.galvavo.supai.R.color.text_secondary))
            tab?.textSize = 18f
        }
    }

    private fun selectTab(index: Int) {
        // Expects showVipInfo to have filled groupedByCategory and keyList, since index goes
        // straight into keyList.
        currentTab = index
        resetTabs()
        tabViews[index]?.apply {
            isSelected = true
            setTextColor(resources.getColor(tabTextColors[index]))
            textSize = 18f
        }
        // 更新背景图片
        vipCardBgLayout?.setBackgroundResource(tabBackgrounds[index])
        // 卡片样式同步
        updateCardStyles(index)
        // 根据索引设置对应的会员数据
        val data = groupedByCategory[keyList[index]]
        // Prices change only when the category has exactly two beans; otherwise the previous
        // prices stay on screen. The first bean fills the first card and the second the second
        // card, matching packageType 0 and 1.
        if (data != null && data.size==2){
            tvTitle1.text = data[0].setMealTypeName
            tvYearPrice.text = "¥${data[0].realAmount}"
            tvYearOriginPrice.text = "¥${data[0].originalAmount}"
            tvTitle2.text = data[1].setMealTypeName
            tvSingleYearPrice.text = "¥${data[1].realAmount}"
            tvSingleYearOriginPrice.text = "¥${data[1].originalAmount}"
        }
    }

    // 根据选中tab同步更新三个卡片样式
    private fun updateCardStyles(selectedIndex: Int) {
        // 所有卡片恢复淡色
        dimCard(ll_2, 0)
        dimCard(ll_3, 1)
        dimCard(ll_4, 2)
        // 只高亮选中的卡片
        when (selectedIndex) {
            // All cards are dimmed first, then one is lit, with tab order opposite to card order:
            // tab 0 lights ll_4, tab 1 ll_3, tab 2 ll_2. So choosing the diamond tab (0) lights
            // ll_4, the column that holds the diamond equities.
            0 -> highlightCard(ll_4, selectedIndex)
            1 -> highlightCard(ll_3, selectedIndex)
            2 -> highlightCard(ll_2, selectedIndex)
        }
    }

    // 恢复为淡色
    private fun dimCard(ll: LinearLayout, cardIndex: Int) {
        // Here cardIndex names the card, not the tab: 0 is ll_2, 1 is ll_3, 2 is ll_4. Each gets
        // its normal background, and the animation returns scale and elevation to rest.
        ll.alpha = 0.7f
        when (cardIndex) {
            0 -> ll.setBackgroundResource(R.drawable.vip_gold_bg_norma)
            1 -> ll.setBackgroundResource(R.drawable.vip_platinum_bg_normal)
            2 -> ll.setBackgroundResource(R.drawable.vip_blue_bg_normal)
        }
        ll.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0f).setDuration(200).start()
    }

    // 高亮本卡片
    private fun highlightCard(ll: LinearLayout, cardIndex: Int) {
        // Here cardIndex is the tab index, so ll_4 (tab 0) gets the blue background, ll_3 the
        // platinum one and ll_2 the gold one, the bright forms of each card's dim background. A
        // scale of 1.05 and elevation of 20 lift it.
        ll.alpha = 1.0f
        when (cardIndex) {
            0 -> ll.setBackgroundResource(R.drawable.vip_blue_bg)
            1 -> ll.setBackgroundResource(R.drawable.vip_platinum_bg)
            2 -> ll.setBackgroundResource(R.drawable.vip_gold_bg)
        }
        ll.animate().scaleX(1.05f).scaleY(1.05f).translationZ(20f).setDuration(250).start()
    }

    // Hold the latest agreement dialog and its WebView so onDestroy can release them; each
    // showAgreementDialog call replaces both.
    private var dialog: Dialog? = null
    private var webView: WebView? = null
    // Loaded when packageType is 1; renewUrl is loaded when it is 0.
    private val serviceUrl = "https://m.vendor.example/html/protocal/protocol_220121_vipService.html"
    private val renewUrl = "https://m.vendor.example/html/protocal/protocol_220121_vipRenew.html"

    // 显示协议对话框
    private fun showAgreementDialog() {
        // A new dialog is built on every tap of the agreement text.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_webview)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // 设置Dialog的窗口属性
        dialog.window?.apply {
            val dm = resources.displayMetrics
            // Window is full width and 80% of screen height, anchored to the bottom; e.g. a
            // 2400px-tall screen gives a 1920px dialog. The transparent window background lets the
            // layout's own background show.
            val dialogHeight = (dm.heightPixels * 0.8).toInt()
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
            this.setGravity(Gravity.BOTTOM)
            // 设置背景为透明
            this.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 初始化WebView
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        webView = dialog.findViewById<WebView>(R.id.webview)
        ivClose?.setOnClickListener { dialog.dismiss() }
        webView?.let { wv ->
            val settings = wv.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Keeps link navigation inside this WebView.
            wv.webViewClient = UrlLoadingWebViewClient()
            wv.webChromeClient = ProgressWebChromeClient()
            // 根据packageType决定加载的URL
            val url = if (packageType == 0) renewUrl else serviceUrl
            wv.loadUrl(url)
        }
        dialog.show()
        this.dialog = dialog
    }

    class UrlLoadingWebViewClient : WebViewClient() {
        /**
         * Loads every requested URL into the same view and returns true, telling WebView the
         * navigation is handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }
    }

    class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 可以处理进度更新，如果需要
        }
    }

    override fun onEvent(event: MyEvent?) {
        // A null event is ignored, as is any type other than 14; type 14 reloads member info and
        // posts event 122, the same pair that follows a successful payment in startAlipayPay.
        if (event != null) {
            when (event.type) {
                14 -> {
                    presenter?.getVipInfo()
                    EventBus.getDefault().post(MyEvent(122))
                }
            }
        }
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Either part may be absent: the message is toasted only when present, the throwable
        // reported only when present.
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportError(this, it) }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_act_vip_center
    }

    override fun getPageStatisticsName(): String? {
        return "示例会员中心"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    // Presenter callback that fills the screen from one info bean and saves the price data that
    // later clicks read. It can run again after event 14 or a payment, so the level-1 columns are
    // cleared before rebuilding.
    override fun showVipInfo(result: SpVipCenterInfoBean) {
        btnAgreeAndPay.text = result.openMemberBtnTxt
        // An empty equity list leaves the adapter's earlier items in place.
        if(!CollectionUtil.isCollectionEmpty(result.vipEquityList))
        adapterPrivilege.setData(result.vipEquityList)
        //用户信息
        if(!StringUtils.isBlankOrNull(result.accountName)){
            tvUserId.text=result.accountName
        }else{
            tvUserId.text=""
        }
        ImageLoader2.loadWithPlaceholder(this, result.faceImgUrl, ivHeader,R.mipmap.icon_mine_header)
        //温馨提示
        if (result.isMember) {
            tvVipWarn.text = "${result.memberCategoryName}  到期时间：${result.memberEndTime}"
        }else{
            tvVipWarn.text = result.memberDesc
        }

        if (UserRoles.getRoleLevel() == 1) {
            // 动态生成TextView
            ll_1_data.removeAllViews()
            // All four columns are cleared so repeated calls do not add duplicate rows.
            ll_2_data.removeAllViews()
            ll_3_data.removeAllViews()
            ll_4_data.removeAllViews()

            // 按memberCategoryName分组
            val grouped = result.priceList.groupBy { it.memberCategoryName }
            // groupBy keeps keys in first-appearance order, so keyList and the tab labels follow
            // the order of priceList.
            this.groupedByCategory = grouped
            this.userEngineerEquityList = result.userEngineerEquityList

            // 恰好三个分组时设置tab标题并选中第一个
            if (groupedByCategory.size == 3) {
                // Tab labels, prices and the default package card are set only for exactly three
                // categories; with any other count this call does not assign keyList.
                keyList = groupedByCategory.keys.toList()
                tvDiamondVip.text = keyList[0]
                tvPlatinumVip.text = keyList[1]
                tvGoldVip.text = keyList[2]

                selectTab(0)
                yearPackageLayout!!.isSelected = true
                singleYearLayout!!.isSelected = false
            }

            //添加权益信息
            userEngineerEquityList.forEach { item ->
                val noRatio = 5.0f
                // 计算标准高度（所有单元格统一使用相同高度）
                val tv = TextView(this).apply {
                    // Zero-padding probe used only for measuring; it is never added to a layout.
                    text = item.Title
                    gravity = Gravity.CENTER
                    setSingleLine(true)
                    textSize = 12f
                    setPadding(0, 0, 0, 0)
                }
                tv.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val standardHeight = tv.measuredHeight + ResourceUtils.dpToPx(6f) * 2 // 文字高度 + 上下padding

                // 创建Title的TextView
                val titleTextView = TextView(this).apply {
                    text = item.Title
                    gravity = Gravity.CENTER
                    setSingleLine(true)
                    textSize = 12f
                    setPadding(0, ResourceUtils.dpToPx( 6f), 0, ResourceUtils.dpToPx( 6f))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        standardHeight
                    )
                }

                // Each item adds exactly one cell to each of the four columns in the same order,
                // so row i of every column belongs to item i.
                findViewById<LinearLayout>(R.id.ll_1_data).addView(titleTextView)

                // A value starting with "http" becomes a 15dp-wide icon; any other value becomes a
                // text cell of the row height.
                val goldView = if (item.GoldEquity.startsWith("http")) {
                    ImageView(this).apply {
                        com.galvavo.supai.utils.ImageLoader2.loadImageDefault(item.GoldEquity, this)
                        val url = item.GoldEquity
                        val fileName = url.substringAfterLast("/")
                        // Any file name containing "no" anywhere takes the small branch: a 5dp
                        // image with the rest of the row height split into top and bottom margins.
                        // At 3px per dp and standardHeight 84: height 15, padding 69, margins 34
                        // and 34 after integer division. Other icons get height 84 - 18 = 66 with
                        // margins 9 and 9.
                        val isNoIcon = fileName.contains("no")
                        val imageHeight = if (isNoIcon) {
                            ResourceUtils.dpToPx( noRatio)
                        } else {
                            standardHeight - ResourceUtils.dpToPx( 6f) // 与TextView同步的高度
                        }
                        val verticalPadding = if (isNoIcon) {
                            standardHeight - ResourceUtils.dpToPx( noRatio)
                        } else {
                            ResourceUtils.dpToPx( 6f) // 统一的padding
                        }
                        
                        layoutParams = LinearLayout.LayoutParams(
                            ResourceUtils.dpToPx( 15f),
                            imageHeight
                        ).apply {
                            setMargins(0,verticalPadding / 2,0, verticalPadding / 2)
                        }
                    }
                } else {
                    TextView(this).apply {
                        text = item.GoldEquity
                        gravity = Gravity.CENTER
                        setSingleLine(true)
                        textSize = 12f
                        setPadding(0, ResourceUtils.dpToPx( 6f), 0, ResourceUtils.dpToPx( 6f))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            standardHeight
                        )
                    }
                }

                // Gold cells go into ll_2, the card updateCardStyles lights for tab 2.
                findViewById<LinearLayout>(R.id.ll_2_data).addView(goldView)

                // 添加Platinum单元格
                val platinumView = if (item.PlatinumEquity.startsWith("http")) {
                    // Sized exactly like the gold cell; the platinum column is ll_3, lit for tab
                    // 1.
                    ImageView(this).apply {
                        com.galvavo.supai.utils.ImageLoader2.loadImageDefault(item.PlatinumEquity, this)
                        val url = item.PlatinumEquity
                        val fileName = url.substringAfterLast("/")
                        val isNoIcon = fileName.contains("no")
                        val imageHeight = if (isNoIcon) {
                            ResourceUtils.dpToPx( noRatio)
                        } else {
                            standardHeight - ResourceUtils.dpToPx( 6f) // 与TextView同步的高度
                        }
                        val verticalPadding = if (isNoIcon) {
                            standardHeight - ResourceUtils.dpToPx( noRatio)
                        } else {
                            ResourceUtils.dpToPx( 6f) // 统一的padding
                        }
                        
                        layoutParams = LinearLayout.LayoutParams(
                            ResourceUtils.dpToPx( 15f),
                            imageHeight
                        ).apply {
                            setMargins(0,verticalPadding / 2,0, verticalPadding / 2)
                        }
                    }
                } else {
                    TextView(this).apply {
                        text = item.PlatinumEquity
                        gravity = Gravity.CENTER
                        setSingleLine(true)
                        textSize = 12f
                        setPadding(0, ResourceUtils.dpToPx( 6f), 0, ResourceUtils.dpToPx( 6f))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            standardHeight
                        )
                    }
                }

                findViewById<LinearLayout>(R.id.ll_3_data).addView(platinumView)

                // 添加Diamond单元格
                val diamondView = if (item.DiamondEquity.startsWith("http")) {
                    // Sized exactly like the gold cell; the diamond column is ll_4, lit for tab 0.
                    ImageView(this).apply {
                        com.galvavo.supai.utils.ImageLoader2.loadImageDefault(item.DiamondEquity, this)
                        val url = item.DiamondEquity
                        val fileName = url.substringAfterLast("/")
                        val isNoIcon = fileName.contains("no")
                        val imageHeight = if (isNoIcon) {
                            ResourceUtils.dpToPx( noRatio)
                        } else {
                            standardHeight - ResourceUtils.dpToPx( 6f) // 与TextView同步的高度
                        }
                        val verticalPadding = if (isNoIcon) {
                            standardHeight - ResourceUtils.dpToPx( noRatio)
                        } else {
                            ResourceUtils.dpToPx( 6f) // 统一的padding
                        }
                        
                        layoutParams = LinearLayout.LayoutParams(
                            ResourceUtils.dpToPx( 15f),
                            imageHeight
                        ).apply {
                            setMargins(0,verticalPadding / 2,0, verticalPadding / 2)
                        }
                    }
                } else {
                    TextView(this).apply {
                        text = item.DiamondEquity
                        gravity = Gravity.CENTER
                        setSingleLine(true)
                        textSize = 12f
                        setPadding(0, ResourceUtils.dpToPx( 6f), 0, ResourceUtils.dpToPx( 6f))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            standardHeight
                        )
                    }
                }
                findViewById<LinearLayout>(R.id.ll_4_data).addView(diamondView)
            }

        } else if (UserRoles.getRoleLevel() == 2) {
            // Level 2 uses the flat list: both cards fill only when it has exactly two entries,
            // and the first entry also supplies the title.
            priceList = result.priceList
            if (priceList.size == 2) {
                tvSpTitle.text = priceList[0].memberCategoryName
                tvTitle1.text = priceList[0].setMealTypeName
                tvYearPrice.text = "¥${priceList[0].realAmount}"
                tvYearOriginPrice.text = "¥${priceList[0].originalAmount}"
                tvTitle2.text = priceList[1].setMealTypeName
                tvSingleYearPrice.text = "¥${priceList[1].realAmount}"
                tvSingleYearOriginPrice.text = "¥${priceList[1].originalAmount}"
                // 默认选择年费
                yearPackageLayout!!.isSelected = true
                singleYearLayout!!.isSelected = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDiamondVip -> selectTab(0)
            R.id.tvPlatinumVip -> selectTab(1)
            R.id.tvGoldVip -> selectTab(2)
            R.id.llYearPackage -> {
                // Choosing a package sets packageType, flips both cards' selected state and swaps
                // the agreement label, so the next dialog loads the matching agreement.
                packageType = 0
                yearPackageLayout!!.isSelected = true
                singleYearLayout!!.isSelected = false
                val mContent = "开通前请阅读《自动续费服务协议》"
                agreementContent.text = mContent
            }

            R.id.llSingleYear -> {
                packageType = 1
                yearPackageLayout!!.isSelected = false
                singleYearLayout!!.isSelected = true
                val mContent = "开通前请阅读《会员服务协议》"
                agreementContent.text = mContent
            }

            R.id.agreementContent -> {
                // 显示协议对话框
                showAgreementDialog()
            }

            R.id.btnAgreeAndPay -> {
                onPayClicked()
            }
        }
    }

    private fun onPayClicked() {
        if (UserRoles.getRoleLevel() == 1) {
            // Takes element packageType of the current tab's category; the !! relies on keyList
            // having come from this same map.
            val selectBean = groupedByCategory[keyList[currentTab]]!![packageType]
            presenter?.createOrder(selectBean.id, selectBean)
        } else if (UserRoles.getRoleLevel() == 2) {
            // For level 2 the package index goes straight into the flat list.
            val selectBean = priceList[packageType]
            presenter?.createOrder(selectBean.id, selectBean)
        }
    }

    // 会员申请订单创建结果
    override fun onCreateOrderSuccess(result: CreateMemberApplyOrderBean, selectBean: SpVipCenterBean) {
        val payId = result.payId
        // Level 1 decides by the bean's isContinuousPay flag, level 2 by packageType alone. The
        // first case asks the presenter for an Alipay payment; otherwise ActCommonPay opens with
        // the pay id and a from value of 27.
        if (UserRoles.getRoleLevel() == 1) {
            if (selectBean.isContinuousPay) {
                presenter?.aliPay(payId)
            } else {
                val bundle = Bundle().apply {
                    putInt("pay_id", payId)
                    putInt("from", 27)
                }
                launchActivity(ActCommonPay::class.java, bundle)
            }
        } else if (UserRoles.getRoleLevel() == 2) {
            if (packageType == 0) {
                presenter?.aliPay(payId)
            } else {
                val bundle = Bundle().apply {
                    putInt("pay_id", payId)
                    putInt("from", 27)
                }
                launchActivity(ActCommonPay::class.java, bundle)
            }
        }
    }

    // 调起支付宝
    override fun startAlipayPay(signStr: String) {
        // A new helper is made for each payment. Success toasts, reloads member info and posts
        // event 122; failure only toasts.
        val alipayHelper = AlipayHelper()
        alipayHelper.setActivity(this@ActVipCenter).setCallback(object :
            AlipayHelper.AlipayCallback {
            override fun onSuccess(type: String?, payResult: CallAlipaySyncPortBean?) {
                ToastUtils2.showLong("支付成功")
                presenter?.getVipInfo()
                EventBus.getDefault().post(MyEvent(122))
            }

            override fun onFailure(type: String?) {
                ToastUtils2.showLong("支付失败")
            }
        })
        alipayHelper.pay(signStr)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and blanks the dialog's WebView, detaches its clients and destroys it, then
        // dismisses the dialog. Both fields stay null if no agreement was ever opened, and the
        // calls are then skipped.
        webView?.apply {
            stopLoading()
            loadUrl("about:blank")
            webViewClient = null
            webChromeClient = null
            destroy()
        }
        webView = null
        dialog?.dismiss()
        dialog = null
    }

}
