/*
 * Renders the rows of a work-order detail screen in one RecyclerView. Each BaseWorkDetailItemBean
 * carries an itemType that picks both the row layout and how the row is filled. getItemViewType
 * maps each itemType to a layout resource id, and fillData hands every bind to bindItem, whose
 * when block casts the bean to its concrete subtype and writes its fields into that layout. Taps
 * on chosen child views are registered in setItemChildListener, while map marker and
 * first-engineer card taps go out through two optional Int callbacks set by the host. Several
 * itemTypes share one layout, so each branch resets the visibility, sizes and colours it uses
 * instead of relying on layout defaults.
 */
package com.galvavo.supai.adapter

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.galvavo.supai.model.WorkDetailItemBudgetCostBean
import com.galvavo.supai.model.WorkDetailItemCommentBean
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemDocBean
import com.galvavo.supai.model.WorkDetailItemIncomeBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.model.WorkDetailItemProductInfoBean
import com.galvavo.supai.model.WorkDetailItemServiceLogBean
import com.galvavo.supai.model.WorkDetailItemServiceProgressBean
import com.galvavo.supai.model.WorkDetailItemServiceReportBodyBean
import com.galvavo.supai.model.WorkDetailItemSpecialDemand
import com.galvavo.supai.model.WorkDetailItemTitleBean
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.StarBarView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

/**
 * Takes the RecyclerView it serves and passes it to the base adapter; all rows arrive as
 * BaseWorkDetailItemBean subtypes, told apart only by itemType.
 */
class WorkDetailServiceReceivePartyAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<BaseWorkDetailItemBean>(recyclerView) {


    /**
     * Registers these child view ids with the holder passed in, so taps on them reach the host's
     * child-click handling; a null holder registers nothing. tvHaveTax and tvNotHaveTax form the
     * tax toggle in cost titles, and the remaining ids belong to the map and contact rows bound
     * below.
     */
    protected override fun setItemChildListener(k1: RecyclerViewHolder?, i: Int) {
        k1?.addOnClickListener(R.id.tvNotHaveTax)

        k1?.addOnClickListener(R.id.tvHaveTax)

        k1?.addOnClickListener(R.id.tvMapGroupChatMap)

        k1?.addOnClickListener(R.id.tvWorkDetailCommonTaxReceive)

        k1?.addOnClickListener(R.id.tvMapGroupChat)

        k1?.addOnClickListener(R.id.tvMapCallPhone)

        k1?.addOnClickListener(R.id.cl_work_detail_personal_contact)

        k1?.addOnClickListener(R.id.tv_work_detail_personal_name)

        k1?.addOnClickListener(R.id.tv_work_detail_personal_call_receive)

        k1?.addOnClickListener(R.id.iv_work_detail_header_child_call_phone)
    }

    /**
     * Forwards every bind straight to bindItem with the same position and bean; a null bean binds
     * nothing, because bindItem acts only inside beanReceiver?.also.
     */
    override fun fillData(k1: RecyclerViewHolder, i: Int, o: BaseWorkDetailItemBean?) {
        bindItem(k1, i, o)
    }

    /**
     * 整个地图布局
     */
    var mapView: MapView? = null
        /**
         * Only the TYPE_COMMON_MAP bind assigns this, replacing it with the newest MapView each
         * time the map row binds. The previous one has already been destroyed by then, so a host
         * should read this after binding instead of keeping an older reference.
         */
        private set

    /**
     * Receives the index into WorkDetailItemMapBean.engineerLocations of a tapped engineer marker;
     * while it is null, marker taps are consumed with no effect.
     */
    internal var mapMarkerClickListener: ((Int) -> Unit)? = null

    /**
     * The marker listener reads this field at tap time, so setting it after the map row has bound
     * still takes effect.
     */
    fun setMapMarkerClickListener(mapMarkerClickListener: ((Int) -> Unit)) {
        this.mapMarkerClickListener = mapMarkerClickListener
    }

    /**
     * Receives the engineer index when the first engineer card on the map row is tapped; the map
     * bind only ever passes 0.
     */
    internal var mapEngineerTitleClickListener: ((Int) -> Unit)? = null

    /**
     * Like the marker callback, this is looked up when the tap happens, not when the row binds.
     */
    fun setMapEngineerTitleClickListener(mapEngineerTitleClickListener: ((Int) -> Unit)) {
        this.mapEngineerTitleClickListener = mapEngineerTitleClickListener
    }

    /**
     * Returns a layout resource id as the view type, so rows that share a layout share a type and
     * can reuse each other's holders. For example, TYPE_PERSONAL_RECEIVE, TYPE_PERSONAL_SEND and
     * TYPE_PERSONAL_ENGINEER all yield item_work_detail_personal. The checks run in order and the
     * first match wins.
     */
    override fun getItemViewType(position: Int): Int {
        val baseWorkDetailItemBean = getItem(position)
        if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY) {
            return R.layout.item_work_detail_line_white_gray
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_PERSONAL_SEND || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER) {
            return R.layout.item_work_detail_personal
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD) {
            return R.layout.item_work_detail_header_child
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_PRODUCT_INFO) {
            return R.layout.item_work_detail_product_info
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST) {
            return R.layout.item_work_detail_doc
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN) {
            return R.layout.item_work_detail_base_close_or_open
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_LINE_GRAY) {
            return R.layout.item_work_detail_line_gray
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_LINE_WHITE) {
            return R.layout.item_work_detail_line_white
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER) {
            return R.layout.item_work_detail_common_title_line
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST) {
            return R.layout.item_work_detail_common_left_right_text
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST) {
            return R.layout.item_work_detail_standard_budget
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
            return R.layout.item_work_detail_service_progress_detail
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMENT) {
            return R.layout.item_work_detail_comment_receiving
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY) {
            return R.layout.item_work_detail_service_report_body
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE || baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER) {
            return R.layout.item_work_detail_cost_item
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COST_BILL) {
            return R.layout.item_work_detail_cost_item_bill
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG) {
            return R.layout.item_engineer_log
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT) {
            return R.layout.item_work_detail_text_type
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND) {
            return R.layout.item_work_detail_special_demand
        } else if (baseWorkDetailItemBean?.itemType == BaseWorkDetailItemBean.TYPE_COMMON_MAP) {
            return R.layout.item_work_detail_map
        } else if ((getItem(position) as BaseWorkDetailItemBean).itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS) {
            return R.layout.item_work_detail_service_new_progress_detail
        } else if (getItem(position).itemType == BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE) {
            return R.layout.item_work_detail_service_new_progress_title
        } else if (getItem(position).itemType == BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME) {
            return R.layout.item_work_detail_income
        }
        // Any itemType not listed above returns 0 instead of a layout id, so only the listed types
        // should be put into this adapter.
        return 0
    }


    /**
     * Binds one row by casting the bean to the subtype implied by its itemType; a bean whose class
     * does not match its itemType fails the cast with ClassCastException. The position i is used
     * only by TYPE_SERVICE_PROGRESS, to look at its neighbours in mData.
     */
    protected fun bindItem(helper: RecyclerViewHolder, i: Int, beanReceiver: BaseWorkDetailItemBean?) {
        beanReceiver?.also { bean ->
            when (bean.itemType) {
                // Income row: the three cost totals go through MoneyFormat.formatMoney, while the
                // per-day rates are printed as they are inside the 元/人/天 suffix. The work log list
                // is shown in a nested list.
                BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME -> {
                    bean as WorkDetailItemIncomeBean
                    helper.setText(R.id.tvIncomeServiceCost, MoneyFormat.formatMoney(bean.serviceCost))
                    helper.setText(R.id.tvIncomeTrafficCost, MoneyFormat.formatMoney(bean.trafficCostTotal))
                    helper.setText(R.id.tvIncomeFiveStarCost, "五星好评奖励：${MoneyFormat.formatMoney(bean.fiveStarCostTotal)}")
                    helper.setText(R.id.tvIncomeTrafficCostDay, "（${bean.trafficCostDay}元/人/天）")
                    helper.setText(R.id.tvIncomeFiveStarCostDay, "（${bean.fiveStarCostDay}元/人/天）")
                    // A new CommonAdvanceDepositAdapter holding workLogList replaces the nested
                    // adapter on every bind, so a rebind never adds to the old list.
                    RecyclerViewUtil.getInstance().setup(helper.getView(R.id.recyclerViewIncome)).run {
                        CommonAdvanceDepositAdapter(helper.getView(R.id.recyclerViewIncome)).apply {
                            setData(bean.workLogList)
                        }.let {
                            helper.getView<RecyclerView>(R.id.recyclerViewIncome).adapter = it
                        }
                    }
                }
                // Header row of the engineer progress block. isSelect switches between two
                // exclusive states: the chat head shown with the progress group hidden, or the
                // reverse.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {

                    val bean = bean as WorkDetailItemNewProgressTitleBean
                    val group = helper.getView<Group>(R.id.gpMapProgressDetail)
                    val clMapProgressHead = helper.getView<ConstraintLayout>(R.id.clMapProgressHead)
                    if (bean.isSelect) {
                        //group 隐藏
                        group.visibility = View.GONE
                        //把 clMapProgressHead 显示
                        clMapProgressHead.visibility = View.VISIBLE
                        // The group chat button appears only when chatGroupId is non-empty;
                        // otherwise it is removed from the layout.
                        if (!StringUtils.isEmpty(bean.chatGroupId)) {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.VISIBLE
                        } else {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.GONE
                        }
                    } else {
                        //group 显示
                        group.visibility = View.VISIBLE
                        //把 clMapProgressHead 隐藏
                        clMapProgressHead.visibility = View.GONE
                        // Time and status are written only in the state that shows
                        // gpMapProgressDetail.
                        helper.setText(R.id.tvMapEngineerTime, bean.progressTime)
                        helper.setText(R.id.tvMapEngineerStatus, bean.progressStatus)
                    }
                    // Score and name are set in both states. The score is 评分:, then the value,
                    // then 分; for example, engineerScore 4.5 gives 评分:4.5分.
                    helper.setText(R.id.tvMapEngineerScore, "评分:" + bean.engineerScore + "分")
                    helper.setText(R.id.tvMapEngineerName, bean.engineerName)
                }
                // One step of the new progress timeline: title, time and remark come straight from
                // the bean, and progressStatus picks the icon and whether the look link shows.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    val bean = bean as WorkDetailItemNewProgressBean
                    helper.setText(R.id.tvMapProgressStatus, bean.progressTitle)
                    helper.setText(R.id.tvMapProgressTime, bean.progressTime)
                    helper.setText(R.id.tvMapProgressRemark, bean.progressContent)
                    val tvMapProgressLook = helper.getTextView(R.id.tvMapProgressLook)
                    val ivMapProgressLogo = helper.getImageView(R.id.ivMapProgressLogo)
                    // progressStatus 1 is the finished state. The finish icon is set, and the look
                    // link shows only for stepNum 9 or 19; for example, status 1 at step 9 shows
                    // the link, while status 1 at step 3 hides it.
                    if (bean.progressStatus == 1) {
                        //完成状态
                        if (bean.stepNum == 9 || bean.stepNum == 19) {
                            tvMapProgressLook.visibility = View.VISIBLE
                        } else {
                            tvMapProgressLook.visibility = View.GONE
                        }
                        ivMapProgressLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                    } else if (bean.progressStatus == 0) {
                        tvMapProgressLook.visibility = View.GONE
                        ivMapProgressLogo.setImageResource(R.mipmap.icon_map_progress_current)
                    } else {
                        tvMapProgressLook.visibility = View.GONE
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMON_MAP -> {
                    //地图添加
                    val bean = bean as WorkDetailItemMapBean
                    // clMapView is the container the map is placed into. Any MapView left in it
                    // from an earlier bind of this holder is found by type, not by id.
                    val llMapContainer = helper.getView<ConstraintLayout>(R.id.clMapView)
                    // A new MapView is created on every bind of the map row and added to
                    // clMapView, after the one from the previous bind is removed and destroyed.
                    // The camera then starts at zoom 10, centred on serviceLocationPoint.
                    (llMapContainer.childCount - 1 downTo 0).map { llMapContainer.getChildAt(it) }
                            .filterIsInstance<MapView>().forEach { old ->
                                llMapContainer.removeView(old)
                                // The children are copied into a list before forEach starts, so
                                // removing one does not shift the indices being read. Each removed
                                // MapView gets onDestroy, so its map is torn down along with the
                                // view.
                                old.onDestroy()
                            }
                    // The map is built from mContext, the adapter's context, and added
                    // programmatically instead of being declared in the row layout.
                    val mapView = MapView(mContext)
                    mapView.also {
                        it.showScaleControl(false) // 比例尺
                        it.showZoomControls(false) // 缩放控件
                        llMapContainer.also { container ->
                            container.addView(it)
                        }
                        // mapView is published before the camera and overlays are set, so it
                        // already points at the new view while the rest of this bind runs.
                        this.mapView = it
                    }.map.also { baiduMap ->
                        baiduMap.mapStatus = MapStatusUpdateFactory.newMapStatus(
                                MapStatus.Builder().zoom(10f).target(bean.serviceLocationPoint.toBaidu()).build())
                        // Tilt (overlooking) gestures are switched off, and the my-location layer
                        // is switched on.
                        val uiSettings = baiduMap.uiSettings
                        uiSettings.isOverlookingGesturesEnabled = false
                        baiduMap.isMyLocationEnabled = true
                        // The listener returns true for every marker, which tells the Baidu map
                        // the tap has been handled.
                        baiduMap.setOnMarkerClickListener { marker ->
                            // 点击工程师标记时回调该工程师的下标
                            val position = marker.position
                            // A marker carries only its position, so the engineer is found by
                            // exact latitude and longitude equality with engineerLocationPoint.
                            // The first match wins if two engineers share a point. A tap on the
                            // company marker finds no engineer at that point, gives -1 and fires
                            // no callback.
                            val index = bean.engineerLocations.indexOfFirst {
                                it.engineerLocationPoint?.latitude == position?.latitude
                                        && it.engineerLocationPoint?.longitude == position?.longitude
                            }
                            if (index >= 0) {
                                mapMarkerClickListener?.invoke(index)
                            }
                            true
                        }
                        // Tapping the first engineer card reports index 0, which matches the card
                        // being filled from engineerLocations[0] below.
                        helper.getView<View>(R.id.cardFirstEngineer)
                                .setOnClickListener {
                                    // 第一个工程师的卡片
                                    mapEngineerTitleClickListener?.invoke(0)
                                }
                        //最上方的groupChat
                        val clMapProgressHead = helper.getView<ConstraintLayout>(R.id.clMapProgressHead)
                        //progress信息
                        val gpMapProgressDetail = helper.getView<Group>(R.id.gpMapProgressDetail)
                        // These card views are filled from the first engineer only; later
                        // engineers contribute markers only.
                        val tvMapEngineerName = helper.getView<TextView>(R.id.tvMapEngineerName)
                        val tvMapEngineerScore = helper.getView<TextView>(R.id.tvMapEngineerScore)
                        val tvMapEngineerStatus = helper.getView<TextView>(R.id.tvMapEngineerStatus)
                        val tvMapEngineerTime = helper.getView<TextView>(R.id.tvMapEngineerTime)

                        val engineerLocations = bean.engineerLocations
                        // Every engineer gets a marker, and index 0 also fills the card, where
                        // isSelect chooses between the chat head and the status and time, as in
                        // TYPE_SERVICE_NEW_PROGRESS_CLOSE. With an empty engineerLocations the
                        // loop body never runs, so no card text and no marker are written.
                        engineerLocations.forEachIndexed { index, engineerBean ->
                            if (index == 0) {
                                tvMapEngineerName.text = engineerBean.engineerName
                                tvMapEngineerScore.text = "评分:" + engineerBean.engineerScore + "分"
                                if (engineerBean.isSelect) {
                                    clMapProgressHead.visibility = View.VISIBLE
                                    gpMapProgressDetail.visibility = View.GONE
                                    // tvMapGroupChatMap, the map row's own chat button, shows only
                                    // when the first engineer has a non-empty chatGroupId.
                                    if (!StringUtils.isEmpty(engineerBean.chatGroupId)) {
                                        helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.VISIBLE
                                    } else {
                                        helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.GONE
                                    }
                                } else {
                                    clMapProgressHead.visibility = View.GONE
                                    gpMapProgressDetail.visibility = View.VISIBLE
                                    tvMapEngineerStatus.text = engineerBean.progressStatus
                                    tvMapEngineerTime.text = engineerBean.progressTime
                                }
                            }
                            // createMarkerOverlay picks the selected or unselected engineer icon
                            // from isSelect; the AMap point is converted through toBaidu first.
                            baiduMap.addOverlay(createMarkerOverlay(engineerBean.engineerLocationPoint.toBaidu(), engineerBean.isSelect))
                            // A null serviceLocationPoint adds no company marker.
                            val serviceLocationPoint = bean.serviceLocationPoint
                            serviceLocationPoint?.also { point ->
                                val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)
                                val overlay = MarkerOptions().position(point.toBaidu()).icon(bitmap)
                                baiduMap.addOverlay(overlay)
                            }
                        }
                    }
                }
                // Special-demand entry in a vertical list. isFirst hides the connector above.
                // isLast makes the connector below INVISIBLE, which keeps its space, rather than
                // GONE.
                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> {
                    val content = bean as WorkDetailItemSpecialDemand
                    if (content.isFirst) {
                        val picToFirst = helper.getView<View>(R.id.viewLineSpecialDemandTop)
                        picToFirst.visibility = View.GONE
                    } else {
                        val picToFirst = helper.getView<View>(R.id.viewLineSpecialDemandTop)
                        picToFirst.visibility = View.VISIBLE
                    }
                    if (content.isLast) {
                        val cardView = helper.getView<View>(R.id.viewLineSpecialDemand)
                        cardView.visibility = View.INVISIBLE
                    } else {
                        val cardView = helper.getView<View>(R.id.viewLineSpecialDemand)
                        cardView.visibility = View.VISIBLE
                    }
                    helper.setText(R.id.tvSpecialDemandTitle, content.title)
                    helper.setText(R.id.tvSpecialDemandRemark, content.remark)
                }
                // Key-value row with a 15sp bold dark title and a 13sp end-aligned value. The
                // value takes weight 1 with width 0, so it fills whatever width the title leaves,
                // and the phone icon is hidden.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size -> {
                    val content = bean as WorkDetailItemKeyValueBean
                    val textView = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.textSize = 15.0f
                    textView.text = content.title
                    val textViewContent = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    // The cast requires the value view's parent to be a LinearLayout. Weight 1
                    // with width 0 is the LinearLayout way of taking the remaining space.
                    val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                    layoutParams.weight = 1.0f
                    layoutParams.width = 0
                    textViewContent.layoutParams = layoutParams
                    // Only the exact value 时段(时长) is coloured, through StringUtils.createColorSpan
                    // with tab_red and the offsets 0 and 1. Every other value is shown as plain
                    // text, and an empty value is shown as an empty string.
                    if ("时段(时长)" == content.value) {
                        val textViewContentTemp = helper.getTextView(R.id.tv_work_detail_header_child_content)
                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.GONE
                        textViewContentTemp.gravity = Gravity.END
                        textViewContentTemp.textSize = 13f
                        textViewContentTemp.text = if (!StringUtils.isEmpty(content.value))
                            (StringUtils.createColorSpan(content.value,
                                    ResourceUtils.getColor(R.color.tab_red), 0, 1))
                        else
                            ""
                    } else {
                        val textViewContentTemp = helper.getTextView(R.id.tv_work_detail_header_child_content)
                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.GONE
                        textViewContentTemp.gravity = Gravity.END
                        textViewContentTemp.textSize = 13f
                        textViewContentTemp.text = if (!StringUtils.isEmpty(content.value)) content.value else ""
                    }

                }


                // Same shape as the 30_size row, but both the title and the value are 16sp.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size -> {
                    val content = bean as WorkDetailItemKeyValueBean
                    val textView = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.textSize = 16.0f
                    textView.text = content.title
                    val textViewContent = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                    layoutParams.weight = 1.0f
                    layoutParams.width = 0
                    textViewContent.layoutParams = layoutParams

                    val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                    textViewContentTemps.visibility = View.GONE
                    val textViewContentTemp = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    textViewContentTemp.gravity = Gravity.END
                    textViewContentTemp.textSize = 16f
                    textViewContentTemp.text = if (!StringUtils.isEmpty(content.value)) content.value else ""
                }
                // Plain key-value row with a grey 14sp normal title and a start-aligned 14sp
                // value. All four key-value types share item_work_detail_header_child, so each
                // branch resets title style, value gravity, size and width instead of keeping them
                // from an earlier bind.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL -> {
                    val headChildContent = bean as WorkDetailItemKeyValueBean
                    val textView = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textView.textSize = 14.0f
                    textView.text = headChildContent.title

                    val textViewContent = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    // With isShowPhone, the value wraps its text with weight 0, so the call icon
                    // sits right after it. Otherwise the value fills the row and the icon is
                    // hidden.
                    if (headChildContent.isShowPhone) {
                        val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 0f
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        textViewContent.layoutParams = layoutParams

                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.VISIBLE
                    } else {
                        val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 1.0f
                        layoutParams.width = 0
                        textViewContent.layoutParams = layoutParams

                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.GONE
                    }

                    val textViewContentTemp = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    textViewContentTemp.gravity = Gravity.START
                    textViewContentTemp.textSize = 14f
                    textViewContentTemp.text = if (!StringUtils.isEmpty(headChildContent.value)) headChildContent.value else ""
                }
                // Bold version of the normal row: the same width and phone handling, but the title
                // is dark and bold.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                    val headChildContent = bean as WorkDetailItemKeyValueBean
                    val textView = helper.getTextView(R.id.tv_work_detail_header_child_title)
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.textSize = 14.0f
                    textView.text = headChildContent.title

                    val textViewContent = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    if (headChildContent.isShowPhone) {
                        val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 0f
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        textViewContent.layoutParams = layoutParams

                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.VISIBLE
                    } else {
                        val layoutParams = textViewContent.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 1.0f
                        layoutParams.width = 0
                        textViewContent.layoutParams = layoutParams

                        val textViewContentTemps = helper.getView<View>(R.id.iv_work_detail_header_child_call_phone)
                        textViewContentTemps.visibility = View.GONE
                    }

                    val textViewContentTemp = helper.getTextView(R.id.tv_work_detail_header_child_content)
                    textViewContentTemp.gravity = Gravity.START
                    textViewContentTemp.textSize = 14f
                    textViewContentTemp.text = if (!StringUtils.isEmpty(headChildContent.value)) headChildContent.value else ""
                }
                // Product row. The delete control is hidden in this adapter, and the title is
                // format_product_info filled with the product index as a string.
                BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                    val content = bean as WorkDetailItemProductInfoBean
                    helper.setVisibility(R.id.tv_work_detail_product_delete, View.GONE)
                    val beanIndex = content.index.toString()
                    val beanIndexFormatTemp = ResourceUtils.getString(R.string.format_product_info)
                    val beanIndexFormat = String.format(beanIndexFormatTemp, beanIndex)
                    helper.setText(R.id.tv_work_detail_product_title, beanIndexFormat)
                    // Only isHasDeviceCount == 1 shows the count through format_count. Any other
                    // value makes tvCount INVISIBLE and clears it, so the row keeps its space but
                    // shows no count.
                    if (content.isHasDeviceCount == 1) {
                        helper.getView<View>(R.id.tvCount).visibility = View.VISIBLE
                        val beanCountFormatTemp = ResourceUtils.getString(R.string.format_count)
                        val beanCountFormat = String.format(beanCountFormatTemp, content.count.toString())
                        helper.setText(R.id.tvCount, beanCountFormat)
                    } else {
                        helper.getView<View>(R.id.tvCount).visibility = View.INVISIBLE
                        helper.setText(R.id.tvCount, "")
                    }
                    helper.setText(R.id.tv_work_detail_product_content, content.content)
                }
                // Three document-list types share one layout and one WorkDetailItemDocBean shape.
                BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC, BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST,
                BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC -> {
                    val recyclerViewDoc = helper.getView<RecyclerView>(R.id.recyclerViewDoc)
                    val andBean = bean as WorkDetailItemDocBean
                    // A new LiveDetailDocAdapter is made on each bind, and it is filled and
                    // attached through RecyclerViewUtil only when docList is non-null. That setup
                    // casts mContext to FragmentActivity, so this adapter must be built with a
                    // FragmentActivity context, or the cast throws.
                    LiveDetailDocAdapter(recyclerViewDoc).apply {
                        andBean.docList?.let { data ->
                            this.setData(data)
                            RecyclerViewUtil.getInstance().setup(mContext as FragmentActivity, recyclerViewDoc, this)
                        }
                    }
                }
                // Collapsible section title: shows bigTitle with an arrow and hides the budget
                // text. The service progress title always gets a right arrow, whatever its
                // openStatus. The other two titles point up when openStatus is 1 and down
                // otherwise.
                BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE, BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS -> {
                    helper.setText(R.id.tvWorkDetailCommonTitle, bean.bigTitle)
                    helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.VISIBLE
                    val beanOpenStatus = bean.openStatus
                    if (bean.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                        helper.getImageView(R.id.ivWorkDetailCommonTitleArrow).imageResource = R.mipmap.icon_arrow_black_right
                    } else if (beanOpenStatus == 1) {
                        helper.getImageView(R.id.ivWorkDetailCommonTitleArrow).imageResource = R.mipmap.icon_arrow_work_black_top

                    } else {
                        helper.getImageView(R.id.ivWorkDetailCommonTitleArrow).imageResource = R.mipmap.icon_arrow_work_black_bottom
                    }

                    //如果需要显示税率改变的按钮
                    if (bean.isHaveTaxChangeBtn) {
                        // The two tax buttons act as one toggle. The active button gets the filled
                        // red shape and white text, and the other gets a transparent background
                        // and red text, so exactly one looks selected.
                        helper.getView<View>(R.id.llCostDetailTax).visibility = View.VISIBLE
                        //如果默认按钮的有显示
                        if (bean.defaultTaxBtnShow) {
                            // defaultTaxBtnShow true marks tvHaveTax as the active button; false
                            // marks tvNotHaveTax.
                            helper.getView<View>(R.id.tvHaveTax).backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
                            (helper.getView<View>(R.id.tvHaveTax) as TextView).textColor = ResourceUtils.getColor(R.color.white)

                            helper.getView<View>(R.id.tvNotHaveTax).backgroundColor = ResourceUtils.getColor(android.R.color.transparent)
                            (helper.getView<View>(R.id.tvNotHaveTax) as TextView).textColor = ResourceUtils.getColor(R.color.tab_red)
                        } else {
                            helper.getView<View>(R.id.tvNotHaveTax).backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
                            (helper.getView<View>(R.id.tvNotHaveTax) as TextView).textColor = ResourceUtils.getColor(R.color.white)

                            helper.getView<View>(R.id.tvHaveTax).backgroundColor = ResourceUtils.getColor(android.R.color.transparent)
                            (helper.getView<View>(R.id.tvHaveTax) as TextView).textColor = ResourceUtils.getColor(R.color.tab_red)
                        }

                    } else {
                        // Without the toggle, the whole llCostDetailTax row is removed, which also
                        // resets a recycled row that showed it earlier.
                        helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    }
                }
                // Fixed section titles show only bigTitle; the tax row, the budget text and the
                // arrow are all hidden.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND, BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE -> {
                    helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    helper.setText(R.id.tvWorkDetailCommonTitle, bean.bigTitle)
                    helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    helper.getView<View>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.GONE
                }
                // The budget title reads WorkDetailItemTitleBean.title instead of bigTitle. The
                // right-hand amount shows only when rightText is non-empty and is cleared
                // otherwise.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST -> {
                    val content = bean as WorkDetailItemTitleBean
                    helper.setText(R.id.tvWorkDetailCommonTitle, content.title)
                    helper.getView<View>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.GONE
                    helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    helper.getTextView(R.id.tvWorkDetailCommonBudgetCost).also {
                        if (!StringUtils.isEmpty(content.rightText)) {
                            it.visibility = View.VISIBLE
                            it.text = content.rightText
                        } else {
                            it.visibility = View.GONE
                            it.text = ""
                        }
                    }
                }
                // Two-column text row taking its title and value from a key-value bean.
                BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> {
                    val content = bean as WorkDetailItemKeyValueBean
                    helper.setText(R.id.tvWorkDetailCommonTextTitle, content.title)
                    helper.setText(R.id.tvWorkDetailCommonTextValue, content.value)
                }
                // Expand/collapse toggle. openStatus 1 means the section is open, so the row
                // offers text_close with an up arrow; any other value offers text_open with a down
                // arrow.
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {

                    val textView = helper.getTextView(R.id.tv_work_detail_base_close_or_open)
                    //展开
                    if (bean.openStatus == 1) {
                        val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_top)
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its minimum size first; with empty bounds the arrow would not
                        // appear.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        textView.text = ResourceUtils.getString(R.string.text_close)
                        textView.setCompoundDrawables(null, null, drawable, null)
                    } else
                        run {
                            val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_bottom)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            textView.text = ResourceUtils.getString(R.string.text_open)
                            textView.setCompoundDrawables(null, null, drawable, null)
                        }
                }
                // Standard budget line: date, price and date type are shown as given, and the
                // engineer count is formatted through format_engineer_count.
                BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                    val content = bean as WorkDetailItemBudgetCostBean
                    helper.setText(R.id.tv_work_detail_standard_budget_time, content.date)
                    helper.setText(R.id.tv_work_detail_standard_budget_price, content.price)
                    helper.setText(R.id.tv_work_detail_standard_budget_date_type, content.dateType)
                    val engineerCountFormatTemp = ResourceUtils.getString(R.string.format_engineer_count)
                    val engineerCountFormat = String.format(engineerCountFormatTemp, content.engineerCount.toString())
                    helper.setText(R.id.tv_work_detail_standard_budget_engineer_count, engineerCountFormat)
                }

                // Service progress timeline node. The connector lines above and below are drawn
                // only toward neighbours that are also TYPE_SERVICE_PROGRESS, so a run of nodes
                // forms one continuous line. For example, with mData [title, P, P, P], the first P
                // has no top line, the middle P has both lines, and the last P has no bottom line
                // because it is the final item.
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                    val content = bean as WorkDetailItemServiceProgressBean
                    val line_top = helper.getView<View>(R.id.view_line_top)

                    // Neighbours are read straight from mData by position i, so the bound position
                    // has to match the index in mData.
                    val adapterItem = mData[i - 1]
                    if (adapterItem != null) {
                        if (adapterItem.itemType != BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                            line_top?.visibility = View.GONE
                        } else {
                            line_top?.visibility = View.VISIBLE
                        }
                    } else {
                        line_top?.visibility = View.VISIBLE
                    }

                    val line_bottom = helper.getView<View>(R.id.view_line_bottom)
                    val count = mData.size
                    // A next item exists only when count - 1 > i. For example, with 5 items,
                    // position 3 has a next item and position 4 does not.
                    val adapterItemTwo = if (count - 1 > i) mData[i + 1] else null
                    if (count - 1 > i) {
                        if (adapterItemTwo != null) {
                            if (adapterItemTwo.itemType != BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                                line_bottom?.visibility = View.GONE
                            } else {
                                line_bottom?.visibility = View.VISIBLE
                            }
                        } else {
                            line_bottom?.visibility = View.GONE
                        }
                    } else {
                        line_bottom?.visibility = View.GONE
                    }
                    val title = helper.getTextView(R.id.tv_work_detail_service_progress_title)
                    val time = helper.getTextView(R.id.tv_work_detail_service_progress_time)
                    val desp = helper.getTextView(R.id.tv_work_detail_service_progress_desp)
                    val progress = helper.getImageView(R.id.iv_work_detail_service_progress_detail_progress)

                    // The title is wrapped in 【】 only when bigTitle is non-null; a null bigTitle
                    // leaves the title view unchanged.
                    content.bigTitle?.also {
                        title.text = "【$it】"
                    }

                    // isSelect has three cases. IS_RED_SOLID gives a solid red dot and a red
                    // title, with time and description cleared. IS_RED gives a large red circle
                    // and a dark title, with time and description shown. Anything else gives a
                    // grey dot and a grey title, with both cleared.
                    if (content.isSelect == WorkDetailItemServiceProgressBean.IS_RED_SOLID) {
                        progress.imageResource = R.mipmap.icon_red_solid_cricle
                        title.textColor = ResourceUtils.getColor(R.color.tab_red)
                        time.text = ""
                        desp.text = ""
                    } else if (content.isSelect == WorkDetailItemServiceProgressBean.IS_RED) {
                        progress.imageResource = R.mipmap.icon_red_cricle_big
                        title.textColor = ResourceUtils.getColor(R.color.color_333333)
                        time.text = content.time
                        desp.text = content.desp
                    } else {
                        progress.imageResource = R.mipmap.icon_gray_solid_cricle
                        title.textColor = ResourceUtils.getColor(R.color.color_999999)
                        time.text = ""
                        desp.text = ""
                    }

                    // The arrow image shows only for step 9 or 19, and only in the IS_RED state;
                    // for example, step 19 at IS_RED_SOLID hides it.
                    if ((content.stepNumber == 9 || content.stepNumber == 19) && content.isSelect == WorkDetailItemServiceProgressBean.IS_RED) {
                        helper.getImageView(R.id.img_progress_arrow).visibility = View.VISIBLE
                    } else {
                        helper.getImageView(R.id.img_progress_arrow).visibility = View.GONE
                    }
                }
                BaseWorkDetailItemBean.TYPE_COMMENT -> {
                    //如果是响应速度  工作内容 服务态度 专业能力
                    val content = bean as WorkDetailItemCommentBean
                    helper.setText(R.id.tv_comment_totality_comment, content.totalityComment)

                    val sbvCommentResponseSpeed = helper.getView<StarBarView>(R.id.sbv_comment_response_speed)
                    // Both bars get setClick(false) and setIntegerMark(true) before their mark is
                    // set. sbv_comment_response_speed reads sendWorkDespMark, and
                    // sbv_comment_ability reads liveConcertMark.
                    sbvCommentResponseSpeed.setClick(false)
                    sbvCommentResponseSpeed.setIntegerMark(true)
                    // Marks arrive as strings. An empty mark falls back to 1.0, and a non-empty
                    // one must parse as a number, because toFloat throws NumberFormatException
                    // otherwise; for example, "4" gives 4.0 and "" gives 1.0.
                    sbvCommentResponseSpeed.setStarMark(if (!StringUtils.isEmpty(content.sendWorkDespMark)) content.sendWorkDespMark!!.toFloat() else 1.0f)

                    val sbvCommentAbility = helper.getView<StarBarView>(R.id.sbv_comment_ability)
                    sbvCommentAbility.setClick(false)
                    sbvCommentAbility.setIntegerMark(true)
                    sbvCommentAbility.setStarMark(if (!StringUtils.isEmpty(content.liveConcertMark)) content.liveConcertMark!!.toFloat() else 1.0f)
                    helper.setText(R.id.tv_comment_desp, content.commentDesp)
                }
                // Service report body: the report text plus a nested engineer log list, which is
                // built only when engineerLog is non-null.
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                    val content = bean as WorkDetailItemServiceReportBodyBean
                    helper.setText(R.id.tv_service_report_work_report, content.serviceReportContent)
                    val engineerLogList = content.engineerLog
                    if (engineerLogList != null) {
                        val recyclerViewJobLog = helper.getView<RecyclerView>(R.id.recyclerViewJobLog)
                        RecyclerViewUtil.getInstance().setup(recyclerViewJobLog).run {
                            // A fresh WorkDetailEngineerLogAdapter is attached first and then
                            // filled by replaceItems. Its item click listener is an empty lambda,
                            // so taps on log rows do nothing here.
                            WorkDetailEngineerLogAdapter().apply {
                                recyclerViewJobLog.adapter = this
                            }.let {
                                it.replaceItems(engineerLogList)
                                it.setItemClickListener { _, _, _ -> }
                            }
                        }
                    }
                }
                // Receiver and engineer rows share the personal layout. Both load the avatar
                // through ImageLoader2.loadHeader, with R.mipmap.icon_mine_header passed along,
                // and both show the location.
                BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE, BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                    val content = bean as WorkDetailItemPersonalBean
                    val personalHeader = helper.getImageView(R.id.iv_work_detail_personal_header)
                    ImageLoader2.loadHeader(mContext, content.iconUrl, personalHeader, R.mipmap.icon_mine_header)
                    helper.setText(R.id.tv_work_detail_personal_location, content.location)
                    // The receiver row hides the contact block and shows the call icon beside the
                    // name. The engineer row does the opposite and fills the contact block with
                    // the 联系电话： label and the phone number.
                    if (BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE == bean.itemType) {
                        val wdpName = helper.getView<View>(R.id.cl_work_detail_personal_contact)
                        wdpName.visibility = View.GONE

                        val wdpName1 = helper.getTextView(R.id.tv_work_detail_personal_name)
                        wdpName1.text = (content.name)
                        helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility = View.VISIBLE
                    } else {
                        val chooseReceiver = helper.getImageView(R.id.tv_work_detail_personal_call_receive)
                        chooseReceiver.visibility = View.GONE


                        val wdpName = helper.getTextView(R.id.tv_work_detail_personal_name)
                        wdpName.text= (content.name)

                        val wdpName1 = helper.getView<View>(R.id.cl_work_detail_personal_contact)
                        wdpName1.visibility = View.VISIBLE
                        wdpName1.onClick { }
                        helper.setText(R.id.id_personal_contacts, "联系电话：")
                        helper.setText(R.id.tv_personal_contacts_phone, content.phone)

                    }

                }

                // Service cost line: the discount group and the tax text are hidden, though the
                // tax text is still filled. The amount shown is costTax when isShowTaxCost is set,
                // and costAmount otherwise.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                    val content = bean as WorkDetailItemCostBean
                    //隐藏折扣价
                    helper.getView<View>(R.id.gpWorkDetailCost).visibility = View.GONE
                    //隐藏当前的 tax 显示
                    helper.getTextView(R.id.tvWorkDetailCostTax).also {
                        it.visibility = View.GONE
                        it.text = content.costTax
                    }
                    helper.setText(R.id.tvWorkDetailCostTitle, content.costTitle)
                    //要不要显示 税后的 价格 ,当前需要显示
                    if (content.isShowTaxCost) {
                        //显示 tax值
                        helper.setText(R.id.tvWorkDetailCostAmount, content.costTax)
                    } else {
                        //显示 折扣值
                        helper.setText(R.id.tvWorkDetailCostAmount, content.costAmount)
                    }
                }
                // Other cost line: the same amount choice as the service line, but here the
                // discount group is shown and the remark is filled.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER -> {
                    val content = bean as WorkDetailItemCostBean
                    //显示折扣价
                    helper.getView<View>(R.id.gpWorkDetailCost).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tvWorkDetailCostTax).visibility = View.GONE
                    helper.setText(R.id.tvWorkDetailCostTitle, content.costTitle)
                    helper.setText(R.id.tvWorkDetailCostTax, content.costTax)
                    //要不要显示 税后的 价格 ,当前需要显示
                    if (content.isShowTaxCost) {
                        //显示 tax值
                        helper.setText(R.id.tvWorkDetailCostAmount, content.costTax)
                    } else {
                        //显示 折扣值
                        helper.setText(R.id.tvWorkDetailCostAmount, content.costAmount)
                    }
                    helper.setText(R.id.tvWorkDetailCostRemarkContent, content.remark)
                }
                // A bill row has two modes. A total shows only the total label and amount; an
                // itemised row shows its title and a nested list, with every total view hidden.
                BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                    val content = bean as WorkDetailItemCostBillBean
                    //判断是否是汇总
                    if (content.isTotalCost) {
                        helper.getView<View>(R.id.tvTotalCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.idTvTotalCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.tvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idTvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.GONE
                        helper.getView<View>(R.id.idTvWorkDetailCostBillTitle).visibility = View.GONE
                        helper.getView<View>(R.id.costBillRecyclerView).visibility = View.GONE

                        helper.setText(R.id.tvTotalDepositCost, content.depositTotal)
                        // When isShowTaxCost is set, totalCost is shown; otherwise totalCostTax is
                        // shown.
                        if (content.isShowTaxCost) {
                            helper.setText(R.id.tvTotalCost, content.totalCost)
                        } else {
                            helper.setText(R.id.tvTotalCost, content.totalCostTax)
                        }
                    } else {
                        helper.getView<View>(R.id.tvTotalCost).visibility = View.GONE
                        helper.getView<View>(R.id.idTvTotalCost).visibility = View.GONE
                        helper.getView<View>(R.id.tvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idTvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.GONE
                        helper.getView<View>(R.id.idTvWorkDetailCostBillTitle).visibility = View.VISIBLE
                        helper.getView<View>(R.id.costBillRecyclerView).visibility = View.VISIBLE

                        val cardView = helper.getView<RecyclerView>(R.id.costBillRecyclerView)
                        // The itemised list gets a new NewSubmitServiceReportAdapter on each bind.
                        // It is attached only when bilList is non-null, and its setup casts
                        // mContext to FragmentActivity, as the document rows do.
                        NewSubmitServiceReportAdapter(cardView).apply {
                            content.bilList?.let { data ->
                                this.setData(data)
                                RecyclerViewUtil.getInstance().setup(mContext as FragmentActivity, cardView, this)
                            }
                        }
                    }
                }
                // Engineer log row: the date plus the leave, work and return times, each shown as
                // given.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> {
                    val content = bean as WorkDetailItemServiceLogBean
                    helper.setText(R.id.tvLogTime, content.date)
                    helper.setText(R.id.tvLeaveTime, content.leaveTime)
                    helper.setText(R.id.tvWorkTime, content.workTime)
                    helper.setText(R.id.tvReturnTime, content.returnTime)
                }
                // Report content rows keep their text in bigTitle, the base bean field, so no cast
                // is needed.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> {
                    helper.setText(R.id.tv_work_detail_report_content, bean.bigTitle)
                }
                // Sender row on the personal layout. The call icon is hidden, and the contact
                // block shows the 联系人： label with linkName instead of a phone number. isShowPhone
                // controls only the small contact icon.
                BaseWorkDetailItemBean.TYPE_PERSONAL_SEND -> {
                    val content = bean as WorkDetailItemPersonalBean
                    val chooseReceiver = helper.getImageView(R.id.tv_work_detail_personal_call_receive)
                    chooseReceiver.visibility = View.GONE

                    val personalHeader = helper.getImageView(R.id.iv_work_detail_personal_header)
                    ImageLoader2.loadHeader(mContext, content.iconUrl, personalHeader, R.mipmap.icon_mine_header)
                    helper.setText(R.id.tv_work_detail_personal_name, content.name)

                    helper.setText(R.id.tv_work_detail_personal_location, content.location)

                    helper.getView<View>(R.id.cl_work_detail_personal_contact).visibility = View.VISIBLE
                    if (content.isShowPhone) {
                        helper.getImageView(R.id.iv_work_detail_personal_contact).visibility = View.VISIBLE
                    } else {
                        helper.getImageView(R.id.iv_work_detail_personal_contact).visibility = View.GONE
                    }
                    helper.setText(R.id.id_personal_contacts, "联系人：")
                    helper.setText(R.id.tv_personal_contacts_phone, content.linkName)
                }
            }
        }
    }

    /** The bean holds AMap coordinates; the map here is Baidu's. */
    private fun com.amap.api.maps.model.LatLng.toBaidu() = LatLng(latitude, longitude)

    /**
     * Chooses the engineer marker icon, icon_map_engineer_select when select is true and
     * icon_map_engineer_unselect otherwise, and places it at lng. A new bitmap descriptor is
     * created on every call.
     */
    private fun createMarkerOverlay(lng: LatLng, select: Boolean): OverlayOptions {
        return if (select) {
            val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_select)
            MarkerOptions().position(lng).icon(bitmap)
        } else {
            val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_unselect)
            MarkerOptions().position(lng).icon(bitmap)
        }
    }


}
