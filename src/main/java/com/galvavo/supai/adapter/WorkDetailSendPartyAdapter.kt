/*
 * Binds a list of work-order detail rows of many kinds. Each BaseWorkDetailItemBean carries an
 * itemType, which getItemViewType turns into a layout resource ID. bindItemData casts the item to
 * the bean class paired with that type and fills the layout's views. Many types share a layout, so
 * each branch sets every visibility, style and layout parameter it relies on, because a recycled
 * holder may have last shown another type. The map row builds or reuses a Baidu MapView and
 * exposes it through getMapView. It sends marker and header taps to the two callbacks the host
 * installs with the setters. Nested lists such as documents, deposits, bills and logs get a new
 * child adapter on every bind.
 */
package com.galvavo.supai.adapter

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemBidderBean
import com.galvavo.supai.model.WorkDetailItemBudgetCostBean
import com.galvavo.supai.model.WorkDetailItemCommentBean
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemDepositBean
import com.galvavo.supai.model.WorkDetailItemDocBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemNeedThreeReportBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.model.WorkDetailItemProductInfoBean
import com.galvavo.supai.model.WorkDetailItemServiceLogBean
import com.galvavo.supai.model.WorkDetailItemServiceProgressBean
import com.galvavo.supai.model.WorkDetailItemServiceReportBodyBean
import com.galvavo.supai.model.WorkDetailItemSpecialDemand
import com.galvavo.supai.model.WorkDetailItemTitleBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.StarBarView

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

/**
 * 需求方 工单详情adapter
 * [recyclerView] 搭载Adapter的RecyclerView
 */
class WorkDetailSendPartyAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<BaseWorkDetailItemBean>(recyclerView) {
    /**
     * Null until a TYPE_COMMON_MAP row has been bound; getMapView is the only place that reads it.
     */
    private var mapView: MapView? = null
    /**
     * Receives the index into WorkDetailItemMapBean.engineerLocations of a tapped engineer marker.
     * The marker listener reads this field when the tap happens, so a listener set after binding
     * still takes effect.
     */
    internal var markerClickListener: ((Int) -> Unit)? = null

    /**
     * Gives the host the map row's MapView, or null while no map row has been bound.
     */
    fun getMapView(): MapView? {
        return mapView
    }

    /**
     * Keeps a single marker callback; a later call replaces the earlier one.
     */
    fun setMarkerClickListener(mapMarkerClickListener: (Int) -> Unit) {
        markerClickListener = mapMarkerClickListener
    }

    /**
     * Invoked with 0 when the first engineer's header in the map row is tapped. Like the marker
     * callback, it is read at click time rather than at bind time.
     */
    internal var engineerTitleClickListener:((Int) -> Unit)? = null

    /**
     * Stores the header callback; only the most recent one is kept.
     */
    fun setEngineerTitleClickListener(mapEngineerTitleClickListener: (Int) -> Unit) {
        engineerTitleClickListener = mapEngineerTitleClickListener
    }

    /**
     * Every row binds through bindItemData, which receives the non-null item passed in for this
     * position.
     */
    override fun fillData(helper: RecyclerViewHolder, position: Int, item: BaseWorkDetailItemBean) {
        bindItemData(helper, position, item)
    }

    /**
     * The value returned is itself a layout resource ID, so all item types listed in one branch
     * share the same views. getItem here is the non-null accessor described in the note on
     * bindItemData.
     */
    override fun getItemViewType(position: Int): Int {
        with (getItem(position)) {
            return when (itemType) {
                BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY -> R.layout.item_work_detail_line_white_gray
                // The four key-value styles share one layout; bindItemData tells them apart by
                // itemType and restyles the title and value on each bind.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL,
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size,
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size,
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> R.layout.item_work_detail_header_child
                BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> R.layout.item_work_detail_product_info
                // All document-list types share one layout, whose nested RecyclerView is filled
                // from WorkDetailItemDocBean.docList.
                BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
                BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC,
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST,
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_FILE -> R.layout.item_work_detail_doc
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> R.layout.item_work_detail_base_close_or_open
                BaseWorkDetailItemBean.TYPE_LINE_GRAY -> R.layout.item_work_detail_line_gray
                BaseWorkDetailItemBean.TYPE_LINE_WHITE -> R.layout.item_work_detail_line_white
                // Section titles share one layout; per type, bindItemData decides whether the
                // arrow and the right-hand cost text appear.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE,
                BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_RECOMMEND_BIDDER_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT -> R.layout.item_work_detail_common_title_line
                BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> R.layout.item_work_detail_common_left_right_text
                BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> R.layout.item_work_detail_standard_budget
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> R.layout.item_work_detail_service_progress_detail
                BaseWorkDetailItemBean.TYPE_COMMENT -> R.layout.item_work_detail_comment_send
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> R.layout.item_work_detail_service_report_body
                // Three personal types share one layout; bindItemData fills the receive and
                // engineer variants.
                BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE,
                BaseWorkDetailItemBean.TYPE_PERSONAL_SEND,
                BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> R.layout.item_work_detail_personal
                // Three cost types share one layout and differ only in which of its divider,
                // remark group and tax views are visible.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT,
                BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> R.layout.item_work_detail_cost_item
                BaseWorkDetailItemBean.TYPE_COST_BILL -> R.layout.item_work_detail_cost_item_bill
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> R.layout.item_engineer_log
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> R.layout.item_work_detail_text_type
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY -> R.layout.item_work_need_pay_money
                BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER -> R.layout.item_recommend_bidder
                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> R.layout.item_work_detail_special_demand
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_CONTENT -> R.layout.item_work_detail_third_report
                BaseWorkDetailItemBean.TYPE_SEND_DEPOSIT_DETAIL_ITEM -> R.layout.item_send_deposit_detail_cost
                BaseWorkDetailItemBean.TYPE_COMMON_MAP -> R.layout.item_work_detail_map
                else -> {
                    // Types not matched above are checked here; a type still unmatched yields 0 as
                    // its view type.
                    when(getItem(position).itemType) {
                        BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> R.layout.item_work_detail_service_new_progress_detail
                        BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> R.layout.item_work_detail_service_new_progress_title
                        else -> 0
                    }
                }
            }
        }
    }


    /**
     * The viewType argument is not consulted, so every holder registers the same full list of
     * child ids for child clicks.
     */
    override fun setItemChildListener(helper: RecyclerViewHolder?, viewType: Int) {
        helper?.setItemChildClickListener(R.id.tv_recommend_bidder_bid)
        helper?.setItemChildClickListener(R.id.tvMapGroupChatMap)
        helper?.setItemChildClickListener(R.id.tv_work_pay_detail)
        helper?.setItemChildClickListener(R.id.tvMapGroupChat)
        helper?.setItemChildClickListener(R.id.tvMapCallPhone)
        helper?.setItemChildClickListener(R.id.tv_work_detail_personal_name)
        helper?.setItemChildClickListener(R.id.tv_work_detail_personal_call_receive)
        helper?.setItemChildClickListener(R.id.iv_work_detail_header_child_call_phone)
    }

    /**
     * 使用mData获取的item为可空类型
     * 使用getItem获取的item为不可空类型
     */
    protected fun bindItemData(helper: RecyclerViewHolder, position: Int, itemBean: BaseWorkDetailItemBean?) {
        // A null item binds nothing. Each branch casts item to the bean class paired with its
        // itemType, so a bean whose class does not match its itemType throws ClassCastException.
        // An itemType with no branch falls into the empty else and leaves the recycled views
        // unchanged.
        itemBean?.also { item ->
            when (item.itemType) {
                // isSelect true shows the collapsed card and hides the expanded group; false does
                // the reverse and fills progress time and status. The engineer's name and score
                // are set after the branch in both cases.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                    // 服务详情-工程师动态地图模式
                    with(item as WorkDetailItemNewProgressTitleBean) {
                        val localGroup = helper.getView<Group>(R.id.groupExpand)
                        val localView = helper.getView<ConstraintLayout>(R.id.clCollapse)

                        if (isSelect) {
                            localGroup.visibility = View.GONE
                            localView.visibility = View.VISIBLE

                            // The group-chat link appears only for a non-empty chatGroupId. Both
                            // outcomes are set explicitly, so a recycled holder never keeps the
                            // link from an earlier row.
                            if (!StringUtils.isEmpty(chatGroupId)) {
                                helper.getTextView(R.id.tvMapGroupChat).visibility = View.VISIBLE
                            } else {
                                helper.getTextView(R.id.tvMapGroupChat).visibility = View.GONE
                            }
                        } else {
                            localGroup.visibility = View.VISIBLE
                            localView.visibility = View.GONE

                            helper.setText(R.id.tvMapProgressTime2, progressTime)
                            helper.setText(R.id.tvMapProgressStatus2, progressStatus)
                        }
                        // The score is wrapped in a fixed label, so an engineerScore of 4.5 shows
                        // as 评分:4.5分.
                        helper.setText(R.id.tvMapEngineerName2, engineerName)
                        helper.setText(R.id.tvMapEngineerScore2, "评分:${engineerScore}分")
                    }

                }
                // progressStatus 1 shows the finish icon, and shows the report link only when
                // stepNum is 9 or 19. progressStatus 0 shows the current icon and hides the link.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    with(item as WorkDetailItemNewProgressBean) {
                        helper.setText(R.id.tvMapProgressStatus, progressTitle)
                        helper.setText(R.id.tvMapProgressTime, progressTime)
                        helper.setText(R.id.tvMapProgressRemark, progressContent)
                        val checkReport = helper.getTextView(R.id.tvMapProgressLook)
                        val logo = helper.getImageView(R.id.ivMapProgressLogo)
                        if (progressStatus == 1) {
                            if (stepNum == 9 || stepNum == 19) {
                                checkReport.visibility = View.VISIBLE
                            } else {
                                checkReport.visibility = View.GONE
                            }
                            logo.setImageResource(R.mipmap.icon_map_progress_finish)
                        } else if (progressStatus == 0) {
                            checkReport.visibility = View.GONE
                            logo.setImageResource(R.mipmap.icon_map_progress_current)
                        }else {
                            checkReport.visibility = View.GONE
                        }
                    }
                }
                // Reuses or creates the MapView and resets its map. Then it draws one marker per
                // engineer plus the service location, and fills the first engineer's header views.
                BaseWorkDetailItemBean.TYPE_COMMON_MAP -> {
                    // 地图区域
                    with(item as WorkDetailItemMapBean) {
                        //方法1 即纯代码 非xml布局
                        val clMapView = helper.getView<ConstraintLayout>(R.id.clMapView)
                        // The MapView already inside clMapView is reused; one is built and appended
                        // only on the first bind. The mapView field refers to the one last bound.
                        val baiduMapView = (0 until clMapView.childCount).map { clMapView.getChildAt(it) }.filterIsInstance<MapView>().firstOrNull()
                                ?: MapView(mContext).also { clMapView.addView(it) }
                        mapView = baiduMapView
                        baiduMapView.showScaleControl(false) //隐藏地图比例尺
                        baiduMapView.showZoomControls(false) //隐藏地图上的缩放按钮
                        val baiduMap = baiduMapView.map
                        // clear removes the overlays from the previous bind before the markers are
                        // added again. Without it, rebinding the same MapView would stack
                        // duplicate markers.
                        baiduMap.clear()
                        // Centres the map on the converted service location at zoom level 10; the
                        // target passed is null when serviceLocationPoint is null.
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(10f).target(serviceLocationPoint?.let { toBaiduLatLng(it) }).build()))
                        val mUiSettings = baiduMap.uiSettings
                        mUiSettings.isOverlookingGesturesEnabled = false //禁止俯视手势
                        //定位
                        baiduMap.isMyLocationEnabled = true
                        // 点击工程师标记点时回调其在列表中的位置
                        baiduMap.setOnMarkerClickListener { marker ->
                            val markerIndex = engineerLocations.indexOfFirst { toBaiduLatLng(it.engineerLocationPoint) == marker.position }
                            // indexOfFirst yields -1 when no engineer's converted point equals the
                            // tapped marker's position, for example at a point no engineer has; no
                            // callback fires then. Engineers sharing a point all report the lowest
                            // matching index.
                            if (markerIndex >= 0) {
                                markerClickListener?.invoke(markerIndex)
                            }
                            // Returning true marks the tap as handled by this listener.
                            true
                        }
                        val clTitle = helper.getView<ConstraintLayout>(R.id.clEngineerFirst)
                        // The header always reports index 0, which matches the loop below, since
                        // only the first engineer fills this header.
                        clTitle.setOnClickListener { engineerTitleClickListener?.invoke(0) }
                        val clCollapse = helper.getView<ConstraintLayout>(R.id.clCollapse)
                        val groupExpand = helper.getView<Group>(R.id.groupExpand)
                        val tvServiceEngineerName = helper.getView<TextView>(R.id.tvMapEngineerName2)
                        val tvServiceEngineerScore = helper.getView<TextView>(R.id.tvMapEngineerScore2)
                        val tvServiceEngineerStatus = helper.getView<TextView>(R.id.tvMapProgressStatus2)
                        val tvServiceEngineerTime = helper.getView<TextView>(R.id.tvMapProgressTime2)
                        // Every engineer gets a marker, drawn with the selected icon when isSelect
                        // is true; only index 0 also writes the header views. With an empty
                        // engineerLocations, the header views keep whatever they last showed.
                        for ((index, bean) in engineerLocations.withIndex()) {
                            val engineerLocationPoint = bean.engineerLocationPoint
                            if (index == 0) {
                                // 第一个工程师固定显示
                                tvServiceEngineerName.text = bean.engineerName
                                tvServiceEngineerScore.text = "评分:${bean.engineerScore}分"
                                // For the first engineer, isSelect shows the collapsed card with
                                // an optional group-chat link. Otherwise the expanded group shows
                                // the engineer's progress status and time.
                                if (bean.isSelect) {
                                    clCollapse.visibility = View.VISIBLE
                                    groupExpand.visibility = View.GONE
                                    if (!StringUtils.isEmpty(bean.chatGroupId)) {
                                        helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.VISIBLE
                                    }else {
                                        helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.GONE
                                    }
                                } else {
                                    clCollapse.visibility = View.GONE
                                    groupExpand.visibility = View.VISIBLE
                                    tvServiceEngineerStatus.text = bean.progressStatus
                                    tvServiceEngineerTime.text = bean.progressTime
                                }
                            }
                            // Each engineer's point is converted to a Baidu LatLng before its
                            // marker is built.
                            baiduMap.addOverlay(createEngineerOverlay(toBaiduLatLng(engineerLocationPoint), bean.isSelect))
                        }
                        // The service location gets its own marker only when a point is present;
                        // it is added after all engineer markers.
                        serviceLocationPoint?.let {
                            //服务地点标记点
                            val markerServiceOption = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)
                            baiduMap.addOverlay(MarkerOptions().position(toBaiduLatLng(it)).icon(markerServiceOption)) //加载点
                        }

                    }
                }
                // A title of exactly 总押金 switches the row to the totals layout: white background,
                // normal title, dark amount, coupon line and appended payments. Any other title
                // shows the per-item layout with a bold title, a red amount and a divided list.
                // workLogList feeds recyclerViewDeposit in both cases.
                BaseWorkDetailItemBean.TYPE_SEND_DEPOSIT_DETAIL_ITEM -> {
                    with(item as WorkDetailItemDepositBean) {
                        val tvServiceDepositTitle = helper.getView<TextView>(R.id.idTvServiceDepositTitle)
                        val tvServiceDeposit = helper.getView<TextView>(R.id.tvServiceDeposit)
                        val clAdvanceDeposit = helper.getView<ConstraintLayout>(R.id.clAdvanceDeposit)
                        val clTotalDeposit = helper.getView<ConstraintLayout>(R.id.clTotalDeposit)
                        val recyclerViewDeposit = helper.getView<RecyclerView>(R.id.recyclerViewDeposit)
                        //服务押金
                        tvServiceDeposit.text = serviceDepositAmount
                        // A new CommonAdvanceDepositAdapter is made on each bind, so the divider
                        // option set below never carries over from an earlier bind of this holder.
                        RecyclerViewUtil.instance.initLinearVertical(recyclerViewDeposit)
                        val mAdapter = CommonAdvanceDepositAdapter(recyclerViewDeposit)
                        // The comparison is exact, so a title such as 总押金 with a trailing space
                        // takes the per-item branch.
                        if ("总押金" == title) {
                            // 与总计相关ui display
                            val idViewBlockDepositBg = helper.getView<View>(R.id.idViewBlockDepositBg)
                            idViewBlockDepositBg.backgroundColor = ResourceUtils.getColor(R.color.white)
                            val idViewLineDeposit = helper.getView<View>(R.id.idViewLineDeposit)
                            idViewLineDeposit.visibility = View.VISIBLE
                            tvServiceDepositTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            tvServiceDeposit.textColor = ResourceUtils.getColor(R.color.color_333333)
                            clTotalDeposit.visibility = View.VISIBLE
                            clAdvanceDeposit.visibility = View.GONE

                            // The totals layout has its own road-deposit views, the ids ending in
                            // 2, separate from the per-item ones set in the other branch.
                            val tvRoadDepositTitle2 = helper.getTextView(R.id.tvRoadDepositTitle2)
                            tvRoadDepositTitle2.text = roadDepositAmountTitle
                            val tvRoadDeposit2 = helper.getTextView(R.id.tvRoadDeposit2)
                            tvRoadDeposit2.text = roadDepositAmount
                            //已支付预付款总计
                            val tvAdvanceDeposit = helper.getTextView(R.id.tvAdvanceDeposit)
                            tvAdvanceDeposit.text = payDepositAmount
                            // 平台补贴金额
                            helper.getTextView(R.id.tvCouponAmountTitle).text = couponAmountName
                            helper.getTextView(R.id.tvCouponAmount).text = couponAmount
                            // 其中追加预付款
                            val recyclerViewAdvanceDeposit = helper.getView<RecyclerView>(R.id.recyclerViewAdvanceDeposit)
                            // Appended payments show only for a non-empty appendAmountList.
                            // Otherwise the line above them becomes INVISIBLE rather than GONE, so
                            // it keeps its space.
                            if(!CollectionUtil.isCollectionEmpty(appendAmountList)) {
                                val idViewLineAdvanceDeposit = helper.getView<View>(R.id.idViewLineAdvanceDeposit)
                                idViewLineAdvanceDeposit.visibility = View.VISIBLE
                                recyclerViewAdvanceDeposit.visibility = View.VISIBLE
                                RecyclerViewUtil.instance.initLinearVertical(recyclerViewAdvanceDeposit)
                                // A fresh AppendDepositAdapter is built and attached each time the
                                // appended list is shown.
                                val mAppendAdapter = AppendDepositAdapter(recyclerViewAdvanceDeposit)
                                mAppendAdapter.data = appendAmountList
                                recyclerViewAdvanceDeposit.adapter = mAppendAdapter
                            } else {
                                val idViewLineAdvanceDeposit = helper.getView<View>(R.id.idViewLineAdvanceDeposit)
                                idViewLineAdvanceDeposit.visibility = View.INVISIBLE
                                recyclerViewAdvanceDeposit.visibility = View.GONE
                            }
                        } else {
                            // Only per-item deposit rows draw dividers in the nested deposit list.
                            mAdapter.setShowDivider(true)
                            // 与总计相关ui display
                            val idViewBlockDepositBg = helper.getView<View>(R.id.idViewBlockDepositBg)
                            idViewBlockDepositBg.backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9)
                            val idViewLineDeposit = helper.getView<View>(R.id.idViewLineDeposit)
                            idViewLineDeposit.visibility = View.INVISIBLE
                            tvServiceDepositTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            tvServiceDeposit.textColor = ResourceUtils.getColor(R.color.tab_red)
                            clTotalDeposit.visibility = View.GONE
                            clAdvanceDeposit.visibility = View.VISIBLE

                            //差旅押金
                            val tvRoadDepositTitle = helper.getTextView(R.id.tvRoadDepositTitle)
                            tvRoadDepositTitle.text = roadDepositAmountTitle
                            val tvRoadDeposit = helper.getTextView(R.id.tvRoadDeposit)
                            tvRoadDeposit.text = roadDepositAmount
                            //已支付预付款总计
                            val tvTotal = helper.getTextView(R.id.tvTotal)
                            tvTotal.text = totalAmount
                        }
                        // Assigned after the branch, so both title cases show workLogList in the
                        // nested list.
                        mAdapter.data = workLogList
                        recyclerViewDeposit.adapter = mAdapter

                    }
                }
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_CONTENT->{
                    with(item as WorkDetailItemNeedThreeReportBean){
                        // Only the remark text is bound for this row.
                        helper.setText(R.id.tvThirdReportContent,remark)
                    }

                }
                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> {
                    with(item as WorkDetailItemSpecialDemand) {
                        // isFirst hides the top line and isLast hides the bottom one, so lines
                        // appear only between neighbouring items. The bottom line uses INVISIBLE
                        // and keeps the row height.
                        if (isFirst) {
                            val viewLineTop = helper.getView<View>(R.id.viewLineSpecialDemandTop)
                            viewLineTop.visibility = View.GONE
                        } else {
                            val viewLineTop = helper.getView<View>(R.id.viewLineSpecialDemandTop)
                            viewLineTop.visibility = View.VISIBLE
                        }
                        if (isLast) {
                            val viewLineBottom = helper.getView<View>(R.id.viewLineSpecialDemand)
                            viewLineBottom.visibility = View.INVISIBLE
                        } else {
                            val viewLineBottom = helper.getView<View>(R.id.viewLineSpecialDemand)
                            viewLineBottom.visibility = View.VISIBLE
                        }
                        helper.setText(R.id.tvSpecialDemandTitle, title)
                        helper.setText(R.id.tvSpecialDemandRemark, remark)
                    }
                }
                // This style uses a bold dark 15sp title and a 13sp value right-aligned in the
                // remaining width; the phone icon is always hidden.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size -> {
                    val bean = item as WorkDetailItemKeyValueBean
                    val tvTitle = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    tvTitle.textColor = ResourceUtils.getColor(R.color.color_333333)
                    tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvTitle.textSize = 15f
                    tvTitle.text = bean.title
                    val tvValue = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    // Width 0 with weight 1 makes the value take all the width the title leaves in
                    // the LinearLayout. The params are reassigned so that the change is applied.
                    val params = tvValue.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1f
                    params.width = 0
                    tvValue.layoutParams = params
                    val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                    callPhone.visibility = View.GONE
                    tvValue.gravity = Gravity.END
                    tvValue.textSize = 13f
                    tvValue.text = if(!StringUtils.isEmpty(bean.value)) bean.value else ""
                }
                // Same as the 30_size style, except that the title and the value are both 16sp.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size -> {
                    val bean = item as WorkDetailItemKeyValueBean
                    val tvTitle = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    tvTitle.textColor = ResourceUtils.getColor(R.color.color_333333)
                    tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvTitle.textSize = 16f
                    tvTitle.text = bean.title
                    val tvValue = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    val params = tvValue.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1f
                    params.width = 0
                    tvValue.layoutParams = params
                    val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                    callPhone.visibility = View.GONE
                    tvValue.gravity = Gravity.END
                    tvValue.textSize = 16f
                    tvValue.text = if(!StringUtils.isEmpty(bean.value)) bean.value else ""
                }
                // This style uses a grey normal 14sp title and a left-aligned value. Four styles
                // share this layout, so every branch resets colour, typeface, size, weight and
                // icon visibility; otherwise a recycled holder would keep the previous style.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL -> {
                    val bean = item as WorkDetailItemKeyValueBean
                    val tvTitle = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    tvTitle.textColor = ResourceUtils.getColor(R.color.color_999999)
                    tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tvTitle.textSize = 14f
                    tvTitle.text = bean.title
                    val tvValue = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    // With the phone icon, the value wraps its text (weight 0) instead of taking
                    // the leftover width, which leaves room for the visible call icon. Without it,
                    // the value fills the rest of the row.
                    if(bean.isShowPhone) {
                        val params = tvValue.layoutParams as LinearLayout.LayoutParams
                        params.weight = 0f
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        tvValue.layoutParams = params
                        val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        callPhone.visibility = View.VISIBLE
                    } else {
                        val params = tvValue.layoutParams as LinearLayout.LayoutParams
                        params.weight = 1f
                        params.width = 0
                        tvValue.layoutParams = params
                        val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        callPhone.visibility = View.GONE
                    }
                    tvValue.gravity = Gravity.START
                    tvValue.textSize = 14f
                    // When StringUtils.isEmpty reports the value empty, an empty string is set
                    // instead of the value itself.
                    tvValue.text = if(!StringUtils.isEmpty(bean.value)) bean.value else ""
                }
                // Same as TYPE_KEY_VALUE_NORMAL except for the dark bold title.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                    val bean = item as WorkDetailItemKeyValueBean
                    val tvTitle = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    tvTitle.textColor = ResourceUtils.getColor(R.color.color_333333)
                    tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvTitle.textSize = 14f
                    tvTitle.text = bean.title
                    val tvValue = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    if(bean.isShowPhone) {
                        val params = tvValue.layoutParams as LinearLayout.LayoutParams
                        params.weight = 0f
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        tvValue.layoutParams = params
                        val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        callPhone.visibility = View.VISIBLE
                    } else {
                        val params = tvValue.layoutParams as LinearLayout.LayoutParams
                        params.weight = 1f
                        params.width = 0
                        tvValue.layoutParams = params
                        val callPhone = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        callPhone.visibility = View.GONE
                    }
                    tvValue.gravity = Gravity.START
                    tvValue.textSize = 14f
                    tvValue.text = if(!StringUtils.isEmpty(bean.value)) bean.value else ""
                }
                BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                    with(item as WorkDetailItemProductInfoBean) {
                        // The status icon is always hidden here. The title substitutes index, as
                        // text, into format_product_info, so an index of 2 is passed as "2".
                        helper.setVisibility(R.id.ivProductStatus, View.GONE)
                        val string = ResourceUtils.getString(R.string.format_product_info)
                        val productTitle = String.format(string, index.toString())
                        helper.setText(R.id.tvProductInfoTitle, productTitle)
                        // The count shows only when isHasDeviceCount is 1. Otherwise it turns
                        // INVISIBLE, keeping its space, and its text is cleared.
                        if (isHasDeviceCount == 1) {
                            val tvProductInfoCount = helper.getView<View>(R.id.tvCount)
                            tvProductInfoCount.visibility = View.VISIBLE
                            val countFormat = ResourceUtils.getString(R.string.format_count)
                            val countText = String.format(countFormat, count.toString())
                            helper.setText(R.id.tvCount, countText)
                        } else {
                            val tvProductInfoCount = helper.getView<View>(R.id.tvCount)
                            tvProductInfoCount.visibility = View.INVISIBLE
                            helper.setText(R.id.tvCount, "")
                        }
                        helper.setText(R.id.tvProductInfoContent, content)
                    }
                }
                BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC,
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST,
                BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_FILE -> {
                    // A new LiveDetailDocAdapter is made on each bind. When docList is null
                    // nothing is attached and the nested list is left as it was. mContext must be
                    // a FragmentActivity, or the cast throws.
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerViewDoc)
                    val mAdapter = LiveDetailDocAdapter(recyclerView)
                    val dataList = (item as WorkDetailItemDocBean).docList
                    if (dataList != null) {
                        mAdapter.data = dataList
                        RecyclerViewUtil.instance.initLinear(mContext as FragmentActivity, recyclerView, mAdapter)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER,
                BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT -> {
                    // Collapsible titles hide the right-hand cost text and show the arrow. The
                    // service-progress title always uses the right arrow; the others point up when
                    // openStatus is 1 and down for any other value.
                    helper.setText(R.id.tvWorkDetailCommonTitle, item.bigTitle)
                    val tvBudgetCost = helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost)
                    tvBudgetCost.visibility = View.GONE
                    val ivArrow = helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow)
                    ivArrow.visibility = View.VISIBLE
                    if (item.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                        ivArrow.imageResource = R.mipmap.icon_arrow_black_right
                    } else if (item.openStatus == 1) {
                        ivArrow.imageResource = R.mipmap.icon_arrow_work_black_top
                    } else {
                        ivArrow.imageResource = R.mipmap.icon_arrow_work_black_bottom
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_RECOMMEND_BIDDER_TITLE -> {
                    // These plain titles hide both the arrow and the right-hand text.
                    helper.setText(R.id.tvWorkDetailCommonTitle, item.bigTitle)
                    val tvBudgetCost = helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost)
                    tvBudgetCost.visibility = View.GONE
                    val ivArrow = helper.getView<View>(R.id.ivWorkDetailCommonTitleArrow)
                    ivArrow.visibility = View.GONE
                }
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST -> {
                    with(item as WorkDetailItemTitleBean) {
                        helper.setText(R.id.tvWorkDetailCommonTitle, title)
                        //只有总押金的标题显示箭头
                        val ivTitleArrow = helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow)
                        // Only a title of exactly 总押金 can show an arrow, and only when isFree is
                        // false; its direction follows openStatus, 1 meaning up.
                        if ("总押金" == title) {
                            if (isFree) {
                                ivTitleArrow.visibility = View.GONE
                            } else {
                                ivTitleArrow.visibility = View.VISIBLE
                                if (openStatus == 1) {
                                    ivTitleArrow.imageResource = R.mipmap.icon_arrow_work_black_top
                                } else {
                                    ivTitleArrow.imageResource = R.mipmap.icon_arrow_work_black_bottom
                                }
                            }
                        } else {
                            ivTitleArrow.visibility = View.GONE
                        }
                        //右侧文本不为空时显示
                        val tvBudgetCost = helper.getTextView(R.id.tvWorkDetailCommonBudgetCost)
                        // When rightText is empty, the view is hidden and its text is cleared as
                        // well.
                        if (!StringUtils.isEmpty(rightText)) {
                            tvBudgetCost.visibility = View.VISIBLE
                            tvBudgetCost.text = rightText
                        } else {
                            tvBudgetCost.visibility = View.GONE
                            tvBudgetCost.text = ""
                        }
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> {
                    // Title and value are set as given, without the empty check the key-value
                    // styles use.
                    val bean = item as WorkDetailItemKeyValueBean
                    helper.setText(R.id.tvWorkDetailCommonTextTitle, bean.title)
                    helper.setText(R.id.tvWorkDetailCommonTextValue, bean.value)
                }
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                    val tvTitle = helper.getTextView(R.id.tv_work_detail_base_close_or_open)
                    // openStatus 1 shows the close label with an up arrow; any other value shows
                    // the open label with a down arrow.
                    if (item.openStatus == 1) {
                        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_top)
                        // setCompoundDrawables draws a drawable only within the bounds already set
                        // on it, so the bounds are set to its minimum size first.
                        // setCompoundDrawablesWithIntrinsicBounds would do this step itself.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tvTitle.text = ResourceUtils.getString(R.string.text_close)
                        tvTitle.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        //收起，关闭状态
                        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_bottom)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tvTitle.text = ResourceUtils.getString(R.string.text_open)
                        tvTitle.setCompoundDrawables(null, null, drawable, null)
                    }
                }
                BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                    with(item as WorkDetailItemBudgetCostBean) {
                        helper.setText(R.id.tv_work_detail_standard_budget_time, date)
                        helper.setText(R.id.tv_work_detail_standard_budget_price, price)
                        helper.setText(R.id.tv_work_detail_standard_budget_date_type, dateType)
                        // The engineer count is converted to text and substituted into
                        // format_engineer_count.
                        val string = ResourceUtils.getString(R.string.format_engineer_count)
                        val content = String.format(string, engineerCount.toString())
                        helper.setText(R.id.tv_work_detail_standard_budget_engineer_count, content)
                    }
                }
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                    with(item as WorkDetailItemServiceProgressBean) {
                        // A progress row draws its connector lines only toward neighbouring
                        // progress rows. The top line shows when the row above is a progress row,
                        // and the bottom line when the row below is.
                        val lineTop = helper.getView<View>(R.id.view_line_top)
                        // mData yields nullable items; a null entry above keeps the top line
                        // visible.
                        val lastBean = mData[position - 1]
                        if (null != lastBean) {
                            //上一个item存在
                            if (BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS == lastBean.itemType) {
                                //上一个item 为流程item则显示上线条
                                lineTop?.visibility = View.VISIBLE
                            } else {
                                lineTop?.visibility = View.GONE
                            }
                        } else {
                            lineTop?.visibility = View.VISIBLE
                        }
                        val lineBottom = helper.getView<View>(R.id.view_line_bottom)
                        // A next row exists only while position is below the last index. With 5
                        // rows, position 4 gives 4 > 4, which is false, so the bottom line is
                        // hidden.
                        if (mData.size - 1 > position) {
                            val nextBean = mData[position + 1]
                            if (null != nextBean) {
                                //下一个item存在
                                if (BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS == nextBean.itemType) {
                                    //下一个item 为流程item则显示下线条
                                    lineBottom?.visibility = View.VISIBLE
                                } else {
                                    lineBottom?.visibility = View.GONE
                                }
                            } else {
                                lineBottom?.visibility = View.GONE
                            }
                        } else {
                            lineBottom?.visibility = View.GONE
                        }
                        val tvTitle = helper.getTextView(R.id.tv_work_detail_service_progress_title)
                        val tvTime = helper.getTextView(R.id.tv_work_detail_service_progress_time)
                        val tvDesp = helper.getTextView(R.id.tv_work_detail_service_progress_desp)
                        val ivProgressIcon = helper.getImageView(R.id.iv_work_detail_service_progress_detail_progress)
                        // A null bigTitle leaves the title text untouched; otherwise it is shown
                        // inside 【】.
                        if (bigTitle != null) {
                            tvTitle.text = "【$bigTitle】"
                        }
                        // IS_RED_SOLID gives a red title with blank time and description. IS_RED
                        // gives a dark title with time and desp filled. Any other value gives a
                        // grey title with blank text.
                        when (isSelect) {
                            //实心消息
                            WorkDetailItemServiceProgressBean.IS_RED_SOLID -> {
                                ivProgressIcon.imageResource = R.mipmap.icon_red_solid_cricle
                                tvTitle.textColor = ResourceUtils.getColor(R.color.tab_red)
                                tvTime.text = ""
                                tvDesp.text = ""
                            }
                            //当前流程
                            WorkDetailItemServiceProgressBean.IS_RED -> {
                                ivProgressIcon.imageResource = R.mipmap.icon_red_cricle_big
                                tvTitle.textColor = ResourceUtils.getColor(R.color.color_333333)
                                tvTime.text = time
                                tvDesp.text = desp
                            }
                            else -> {
                                ivProgressIcon.imageResource = R.mipmap.icon_gray_solid_cricle
                                tvTitle.textColor = ResourceUtils.getColor(R.color.color_999999)
                                tvTime.text = ""
                                tvDesp.text = ""
                            }
                        }
                        // The arrow is always hidden for this row type.
                        val imgArrow = helper.getImageView(R.id.img_progress_arrow)
                        imgArrow.visibility = View.GONE
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMENT -> {
                    with(item as WorkDetailItemCommentBean) {
                        val tvAbility = helper.getTextView(R.id.tvAbilityDesp)
                        val tvBehavior = helper.getTextView(R.id.tvBehaviorDesp)
                        val tvQuality = helper.getTextView(R.id.tvQualityDesp)
                        val tvSpServiceQuality = helper.getTextView(R.id.tvSpServiceQualityDesp)
                        // Each mark string is parsed to a Float, or 0 when empty. A non-numeric
                        // string makes toFloat throw NumberFormatException. For example,
                        // abilityMark "4" gives 4.0f, which setStarMarkLabel labels 好.
                        val abilityScore: Float = if (!StringUtils.isEmpty(abilityMark)) abilityMark!!.toFloat() else 0f
                        setStarMarkLabel(tvAbility, abilityScore)
                        val behaviorScore: Float = if (!StringUtils.isEmpty(behaviorMark)) behaviorMark!!.toFloat() else 0f
                        setStarMarkLabel(tvBehavior, behaviorScore)
                        val qualityScore: Float = if (!StringUtils.isEmpty(qualityrMark)) qualityrMark!!.toFloat() else 0f
                        setStarMarkLabel(tvQuality, qualityScore)
                        val spServiceQualityScore: Float = if (!StringUtils.isEmpty(spServiceQualityrMark)) spServiceQualityrMark!!.toFloat() else 0f
                        setStarMarkLabel(tvSpServiceQuality, spServiceQualityScore)
                        // Each bar is set with setClick(false) and setIntegerMark(true) before its
                        // mark. The mark is parsed again with the same empty-to-0 rule, so bar and
                        // label always agree.
                        val ability = helper.getView<StarBarView>(R.id.sbv_comment_ability)
                        ability.setClick(false)
                        ability.setIntegerMark(true)
                        ability.setStarMark(if (!StringUtils.isEmpty(abilityMark)) abilityMark!!.toFloat() else 0f)
                        val behavior = helper.getView<StarBarView>(R.id.sbv_comment_behavior)
                        behavior.setClick(false)
                        behavior.setIntegerMark(true)
                        behavior.setStarMark(if (!StringUtils.isEmpty(behaviorMark)) behaviorMark!!.toFloat() else 0f)
                        val quality = helper.getView<StarBarView>(R.id.sbv_comment_quality)
                        quality.setClick(false)
                        quality.setIntegerMark(true)
                        quality.setStarMark(if (!StringUtils.isEmpty(qualityrMark)) qualityrMark!!.toFloat() else 0f)
                        val serviceQuality = helper.getView<StarBarView>(R.id.sbv_sp_service_quality)
                        serviceQuality.setClick(false)
                        serviceQuality.setIntegerMark(true)
                        serviceQuality.setStarMark(if (!StringUtils.isEmpty(spServiceQualityrMark)) spServiceQualityrMark!!.toFloat() else 0f)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                    with(item as WorkDetailItemServiceReportBodyBean) {
                        // The report heading and its text appear together, and only when
                        // serviceReportContent is non-empty.
                        if (!StringUtils.isEmpty(serviceReportContent)) {
                            val tvWorkReportId = helper.getView<View>(R.id.id_tv_service_report_work_report)
                            tvWorkReportId.visibility = View.VISIBLE
                            val tvWorkReport = helper.getView<View>(R.id.tv_service_report_work_report)
                            tvWorkReport.visibility = View.VISIBLE
                            helper.setText(R.id.tv_service_report_work_report, serviceReportContent)
                        } else {
                            val tvWorkReportId = helper.getView<View>(R.id.id_tv_service_report_work_report)
                            tvWorkReportId.visibility = View.GONE
                            val tvWorkReport = helper.getView<View>(R.id.tv_service_report_work_report)
                            tvWorkReport.visibility = View.GONE
                        }
                        // When engineerLog is non-null, a fresh WorkDetailEngineerLogAdapter is
                        // attached to the nested list first and then given the log items.
                        engineerLog?.run {
                            val recyclerViewLog = helper.getView<RecyclerView>(R.id.recyclerViewJobLog)
                            RecyclerViewUtil.instance.initLinearVertical(recyclerViewLog)
                            val mLogAdapter = WorkDetailEngineerLogAdapter().apply {
                                recyclerViewLog.adapter = this
                                replaceItems(engineerLog!!)
                            }
                            mLogAdapter.setItemClickListener { _, _, _ -> }
                        }

                    }
                }
                BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE,
                BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                    with(item as WorkDetailItemPersonalBean) {
                        // Both types load the avatar from iconUrl and set the location. The
                        // receive type then shows the call icon and hides the contact block; the
                        // engineer type does the reverse and fills the phone number.
                        ImageLoader2.loadImage(mContext, iconUrl, helper.getImageView(R.id.iv_work_detail_personal_header), R.mipmap.icon_mine_header)
                        helper.setText(R.id.tv_work_detail_personal_location, location)
                        if (BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE == item.itemType) {
                            val clWorkDetailPersonalContact = helper.getView<View>(R.id.cl_work_detail_personal_contact)
                            clWorkDetailPersonalContact.visibility = View.GONE
                            val tvWorkDetailPersonalName = helper.getTextView(R.id.tv_work_detail_personal_name)
                            tvWorkDetailPersonalName.text = name

                            val fWorkDetailPersonalCallReceive = helper.getImageView(R.id.tv_work_detail_personal_call_receive)
                            fWorkDetailPersonalCallReceive.visibility = View.VISIBLE
                        } else {
                            val fWorkDetailPersonalCallReceive = helper.getImageView(R.id.tv_work_detail_personal_call_receive)
                            fWorkDetailPersonalCallReceive.visibility = View.GONE
                            val tvWorkDetailPersonalName = helper.getTextView(R.id.tv_work_detail_personal_name)
                            tvWorkDetailPersonalName.text = name

                            val clWorkDetailPersonalContact = helper.getView<View>(R.id.cl_work_detail_personal_contact)
                            clWorkDetailPersonalContact.visibility = View.VISIBLE
                            clWorkDetailPersonalContact.onClick {
                            }
                            helper.setText(R.id.id_personal_contacts, "联系电话：")
                            helper.setText(R.id.tv_personal_contacts_phone, phone)
                        }
                    }
                }
                BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT -> {
                    // The deposit cost item shows the divider and hides the tax and remark group.
                    val groupCost = helper.getView<View>(R.id.gpWorkDetailCost)
                    groupCost.visibility = View.GONE
                    val tvTax = helper.getView<TextView>(R.id.tvWorkDetailCostTax)
                    tvTax.visibility = View.GONE
                    val viewLine = helper.getView<View>(R.id.viewLine)
                    viewLine.visibility = View.VISIBLE
                    with(item as WorkDetailItemCostBean) {
                        helper.setText(R.id.tvWorkDetailCostTitle, costTitle)
                        helper.setText(R.id.tvWorkDetailCostAmount, costAmount)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {

                    // The service cost item shows the tax with costTax and hides the divider and
                    // the remark group.
                    with(item as WorkDetailItemCostBean) {
                        val viewLine = helper.getView<View>(R.id.viewLine)
                        viewLine.visibility = View.GONE
                        val groupCost = helper.getView<View>(R.id.gpWorkDetailCost)
                        groupCost.visibility = View.GONE
                        val tvTax = helper.getView<TextView>(R.id.tvWorkDetailCostTax)
                        tvTax.visibility = View.VISIBLE
                        tvTax.text = costTax
                        helper.setText(R.id.tvWorkDetailCostTitle, costTitle)
                        helper.setText(R.id.tvWorkDetailCostAmount, costAmount)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER -> {

                    // The other cost item shows the remark group and the tax and hides the
                    // divider.
                    with(item as WorkDetailItemCostBean) {
                        val viewLine = helper.getView<View>(R.id.viewLine)
                        viewLine.visibility = View.GONE
                        val groupCost = helper.getView<View>(R.id.gpWorkDetailCost)
                        groupCost.visibility = View.VISIBLE
                        val tvTax = helper.getView<TextView>(R.id.tvWorkDetailCostTax)
                        tvTax.visibility = View.VISIBLE
                        helper.setText(R.id.tvWorkDetailCostTitle, costTitle)
                        helper.setText(R.id.tvWorkDetailCostTax, costTax)
                        helper.setText(R.id.tvWorkDetailCostAmount, costAmount)
                        helper.setText(R.id.tvWorkDetailCostRemarkContent, remark)
                    }
                }
                BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                    (item as WorkDetailItemCostBillBean).apply {
                        // isTotalCost switches between the totals block (total, deposit total,
                        // coupon) and the itemised bill list. Each branch hides the views of the
                        // other, so a recycled holder shows only one of them.
                        if (isTotalCost) {
                            val tvTotalCost = helper.getView<View>(R.id.tvTotalCost)
                            tvTotalCost.visibility = View.VISIBLE
                            val tvCost = helper.getView<View>(R.id.idTvTotalCost)
                            tvCost.visibility = View.VISIBLE
                            val lineBottom = helper.getView<View>(R.id.idViewLineTotalBottom)
                            lineBottom.visibility = View.VISIBLE
                            val tvTotalDepositCost = helper.getView<View>(R.id.idTvTotalDepositCost)
                            tvTotalDepositCost.visibility = View.VISIBLE
                            val tvCostDeposit = helper.getView<View>(R.id.tvTotalDepositCost)
                            tvCostDeposit.visibility = View.VISIBLE
                            val tvCouponAmount = helper.getView<View>(R.id.tvCouponAmount)
                            tvCouponAmount.visibility = View.VISIBLE

                            val tvCost2 = helper.getView<View>(R.id.idTvWorkDetailCostBillTitle)
                            tvCost2.visibility = View.GONE
                            val costBillRecyclerView = helper.getView<View>(R.id.costBillRecyclerView)
                            costBillRecyclerView.visibility = View.GONE

                            helper.setText(R.id.idTvCouponAmount, couponAmountName)
                            // The coupon is shown as a deduction: a leading minus before the value
                            // formatted by MoneyFormat.
                            helper.setText(R.id.tvCouponAmount, "-" + MoneyFormat.formatMoney(couponAmount))
                            helper.setText(R.id.tvTotalCost, totalCost)
                            helper.setText(R.id.tvTotalDepositCost, depositTotal)
                        } else {
                            val tvTotalCost = helper.getView<View>(R.id.tvTotalCost)
                            tvTotalCost.visibility = View.GONE
                            val tvCost = helper.getView<View>(R.id.idTvTotalCost)
                            tvCost.visibility = View.GONE
                            val lineBottom = helper.getView<View>(R.id.idViewLineTotalBottom)
                            lineBottom.visibility = View.GONE
                            val tvTotalDepositCost = helper.getView<View>(R.id.idTvTotalDepositCost)
                            tvTotalDepositCost.visibility = View.GONE
                            val tvCostDeposit = helper.getView<View>(R.id.tvTotalDepositCost)
                            tvCostDeposit.visibility = View.GONE

                            val tvCost2 = helper.getView<View>(R.id.idTvWorkDetailCostBillTitle)
                            tvCost2.visibility = View.VISIBLE
                            val costBillRecyclerView = helper.getView<View>(R.id.costBillRecyclerView)
                            costBillRecyclerView.visibility = View.VISIBLE

                            // A new NewSubmitServiceReportAdapter is attached only when bilList is
                            // non-null; mContext must be a FragmentActivity.
                            val mRecyclerView = helper.getView<RecyclerView>(R.id.costBillRecyclerView)
                            val mAdapter = NewSubmitServiceReportAdapter(mRecyclerView)
                            if (null != this.bilList) {
                                mAdapter.data = bilList
                                RecyclerViewUtil.instance.initLinear(mContext as FragmentActivity, mRecyclerView, mAdapter)
                            }
                        }
                    }
                }
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> {

                    with(item as WorkDetailItemServiceLogBean) {
                        // The log's date and its three times are copied straight into the row.
                        helper.setText(R.id.tvReportLogDate, date)
                        helper.setText(R.id.tvReportLogLeaveTime, leaveTime)
                        helper.setText(R.id.tvReportLogWorkTime, workTime)
                        helper.setText(R.id.tvReportLogReturnTime, returnTime)
                    }
                }
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> {
                    helper.setText(R.id.tv_work_detail_report_content, item.bigTitle)
                }
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY -> {
                    val bean = item as WorkDetailItemKeyValueBean
                    // Title and value are set without any empty check.
                    helper.setText(R.id.tv_work_detail_need_pay_title, bean.title)
                    helper.setText(R.id.tv_work_detail_need_pay_value, bean.value)
                }
                BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER -> {
                    with(item as WorkDetailItemBidderBean) {
                        // The bidder card shows avatar, name, distance text and role tag; the tag
                        // background depends on whether userType is 2.
                        ImageLoader2.loadImage(mContext, item.headerUrl, helper.getImageView(R.id.iv_recommend_bidder_header), R.mipmap.icon_mine_header)
                        helper.setText(R.id.tv_recommend_bidder_name, item.name)
                        // The distance is concatenated as is, so a distance of 3.5 reads
                        // 距离工单地址3.5km.
                        helper.setText(R.id.tv_recommend_bidder_address, "距离工单地址" + item.distance + "km")
                        val tvTag = helper.getTextView(R.id.tv_recommend_bidder_tag)
                        tvTag.text = item.roleName
                        if (2 == item.userType) {
                            tvTag.setBackgroundResource(R.drawable.shape_round_rect_fill_1cb766)
                        } else {
                            tvTag.setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28)
                        }
                        val tvBid = helper.getTextView(R.id.tv_recommend_bidder_bid)
                        // The invite button is enabled only when inviteStatus is exactly 1; null
                        // or any other value disables it and shows 已邀请. Both branches set
                        // clickability, enabled state, background, colour and text, so states from
                        // different rows never mix.
                        if (null == item.inviteStatus || 1 != item.inviteStatus) {
                            tvBid.isClickable = false
                            tvBid.isEnabled = false
                            tvBid.setBackgroundResource(R.drawable.shape_round_rect_hollow_cdcdcd_fill_radio)
                            tvBid.textColor = ResourceUtils.getColor(R.color.color_999999)
                            tvBid.text = "已邀请"
                        } else {
                            tvBid.isClickable = true
                            tvBid.isEnabled = true
                            tvBid.text = "邀请投标"
                            tvBid.setBackgroundResource(R.drawable.selector_bid_btn)
                            tvBid.textColor = ResourceUtils.getColor(R.color.color_bid_btn)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
    /**
     * 根据值设置标签
     * [textView] 等级标签
     * [markValue] 等级值
     */
    private fun setStarMarkLabel(textView: TextView, markValue: Float) {
        // Only the exact values 1 to 5 get a label. Float to Double is exact for whole numbers, so
        // 3f matches 3.0. A value such as 0 or 3.5 matches nothing, and the text keeps its
        // previous value.
        when (markValue.toDouble()) {
            1.0 -> {
                textView.text = "非常差"
            }
            2.0 -> {
                textView.text = "差"
            }
            3.0 -> {
                textView.text = "一般"
            }
            4.0 -> {
                textView.text = "好"
            }
            5.0 -> {
                textView.text = "非常好"
            }
        }
    }

    /**
     * The map rows carry AMap coordinates; this Baidu map takes the same latitude and longitude.
     */
    private fun toBaiduLatLng(point: com.amap.api.maps.model.LatLng) = LatLng(point.latitude, point.longitude)

    /**
     * Both branches build a marker at the given point; selected picks the select icon, otherwise
     * the unselect one is used.
     */
    private fun createEngineerOverlay(lng: LatLng, selected: Boolean): OverlayOptions = when {
        selected -> {
            val serviceEngineerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_select)
            //定位的是List 工程师的地址
            MarkerOptions().position(lng).icon(serviceEngineerIcon) //加载点
        }

        else -> {
            val serviceEngineerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_unselect)
            //定位的是List 工程师的地址
            MarkerOptions().position(lng).icon(serviceEngineerIcon) //加载点
        }
    }
}
