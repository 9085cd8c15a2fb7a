/*
 * Binds a work-order detail screen that is a flat list of typed beans, where each bean's itemType
 * picks both the row layout and the way its views are filled. getItemViewType turns itemType into
 * a layout resource id, and fillData branches on the same itemType to cast the bean to its
 * concrete subclass and set text, visibility, icons and nested adapters. Several types share one
 * layout, so each branch sets every view property it touches again to undo what a recycled row
 * kept from another type. The map row builds a fresh MapView on each bind and keeps it and its
 * AMap here. Marker and title taps go back to the host through two registered lambdas.
 */
package com.galvavo.supai.adapter

import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActEngineerLog
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.WorkDetailItemBidderBean
import com.galvavo.supai.model.WorkDetailItemBudgetCostBean
import com.galvavo.supai.model.WorkDetailItemCommentBean
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemDepositBean
import com.galvavo.supai.model.WorkDetailItemDocBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemMapBean
import com.galvavo.supai.model.WorkDetailItemMapBean.EngineerLocationBean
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
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.StarBarView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * List adapter for the detail rows; the RecyclerView it receives is passed straight to
 * BaseRecyclerAdapter. The host reads mapView and sets the two map listeners, while child-view
 * taps are registered in setItemChildListener.
 */
class WorkDetailAdapter3(recyclerView: RecyclerView) : BaseRecyclerAdapter<BaseWorkDetailItemBean>(recyclerView) {

    /**
     * Holds the MapView most recently created by a TYPE_COMMON_MAP bind. It can be read from
     * outside but is only assigned inside fillData, and each new map bind replaces it.
     */
    var mapView: MapView? = null
        private set
    /**
     * The AMap taken from the current mapView; markers and the location style are applied to it.
     * It is null until a map row has been bound, and the ?. calls on it skip the work in that
     * case.
     */
    private var aMap: AMap? = null
    /**
     * Host callbacks that receive an engineer id. They are called only for an engineer who is not
     * already selected and stay null until the setters below are used, in which case taps do
     * nothing.
     */
    private var mapMarkerClickListener: ((engineerId: Int) -> Unit)? = null
    private var mapEngineerTitleClickListener: ((engineerId: Int) -> Unit)? = null

    /**
     * Fills one row. A null bean leaves the row unchanged. Otherwise the when picks a branch by
     * itemType; types with no branch (such as the plain line layouts) have nothing to fill.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, bean: BaseWorkDetailItemBean?) {
        if (bean != null) {
            // Each branch casts the bean to the subclass it expects. The cast only succeeds if the
            // producer of the list built the bean for that itemType; a mismatch throws
            // ClassCastException.
            when (bean.itemType) {
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL -> {
                    // The four key-value types share item_work_detail_header_child. This branch
                    // sets color, typeface, size and text again so that a row recycled from the
                    // bold or larger variants is drawn as a normal grey label.
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).run {
                        setTextColor(ResourceUtils.getColor(R.color.color_999999))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        textSize = 14f// sp
                        text = tempBean.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).run {
                        // When a phone icon is shown, the content switches to wrap_content with
                        // weight 0, so the icon sits right after the text. Otherwise it takes
                        // weight 1 with width 0 and fills the remaining width, and the icon is
                        // removed with GONE.
                        if (tempBean.isShowPhone) {
                            (layoutParams as LinearLayout.LayoutParams).let {
                                it.weight = 0f
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                // The changed LayoutParams object is assigned back because
                                // setLayoutParams is what makes the view lay out again. Changing
                                // the fields alone would not trigger a new layout.
                                this.layoutParams = it
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.VISIBLE
                        } else {
                            (layoutParams as LinearLayout.LayoutParams).let {
                                it.weight = 1f
                                it.width = 0
                                this.layoutParams = it
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                        }
                        // Gravity and size are set on every bind because the 30 and 32 variants
                        // switch the same TextView to END gravity and other sizes.
                        gravity = Gravity.START
                        textSize = 14f// sp
                        // Blank or null values become an empty string, so a recycled row never
                        // keeps the previous row's value.
                        text = if (StringUtils.isBlankOrNull(tempBean.value)) "" else tempBean.value
                    }
                }
                // Larger bold variant: a dark 15sp title and 13sp content aligned to END. The
                // phone icon is always hidden here, and the content always takes the remaining
                // width with weight 1.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size -> {
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).run {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 15f// sp
                        text = tempBean.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).run {
                        (layoutParams as LinearLayout.LayoutParams).let {
                            it.weight = 1f
                            it.width = 0
                            this.layoutParams = it
                        }
                        helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                        gravity = Gravity.END
                        textSize = 13f// sp
                        text = if (StringUtils.isBlankOrNull(tempBean.value)) "" else tempBean.value
                    }
                }
                // Same layout as the 30-size branch, but the title and the content both use 16sp.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size -> {
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).run {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 16f// sp
                        text = tempBean.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).run {
                        (layoutParams as LinearLayout.LayoutParams).let {
                            it.weight = 1f
                            it.width = 0
                            this.layoutParams = it
                        }
                        helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                        gravity = Gravity.END
                        textSize = 16f// sp
                        text = if (StringUtils.isBlankOrNull(tempBean.value)) "" else tempBean.value
                    }
                }
                // Uses its own item_work_need_pay_money layout, so it only sets the two texts and
                // resets no styling.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY -> {
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.setText(R.id.tv_work_detail_need_pay_title, tempBean.title)
                    helper.setText(R.id.tv_work_detail_need_pay_value, tempBean.value)
                }
                // Same as TYPE_KEY_VALUE_NORMAL except that the title is dark and bold. The phone
                // icon and layout width follow isShowPhone in the same way.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).run {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 14f// sp
                        text = tempBean.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).run {
                        if (tempBean.isShowPhone) {
                            (layoutParams as LinearLayout.LayoutParams).let {
                                it.weight = 0f
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                this.layoutParams = it
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.VISIBLE
                        } else {
                            (layoutParams as LinearLayout.LayoutParams).let {
                                it.weight = 1f
                                it.width = 0
                                this.layoutParams = it
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                        }
                        gravity = Gravity.START
                        textSize = 14f// sp
                        text = if (StringUtils.isBlankOrNull(tempBean.value)) "" else tempBean.value
                    }
                }
                // Product row. The arrow is always hidden, and the title comes from a format
                // string filled with the item's index turned into a string.
                BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                    val tempBean = bean as WorkDetailItemProductInfoBean
                    helper.setVisibility(R.id.idIvArrow, View.GONE)
                    val formatIndex = ResourceUtils.getString2(R.string.format_product_info)
                    val index = String.format(formatIndex, tempBean.index.toString())
                    helper.setText(R.id.tvWorkDetailProductInfoTitle, index)
                    // The count is shown only when isHasDeviceCount equals 1; any other value
                    // hides it.
                    if (tempBean.isHasDeviceCount == 1) {
                        helper.getView<View>(R.id.idTvProductInfoCount).visibility = View.VISIBLE
                        val formatCount = ResourceUtils.getString2(R.string.format_count)
                        val count = String.format(formatCount, tempBean.count.toString())
                        helper.setText(R.id.idTvProductInfoCount, count)
                    } else {
                        // INVISIBLE keeps the count's space in the layout so the rest of the row
                        // does not shift. The text is cleared so a recycled count does not show
                        // through.
                        helper.getView<View>(R.id.idTvProductInfoCount).visibility = View.INVISIBLE
                        helper.setText(R.id.idTvProductInfoCount, "")
                    }
                    helper.setText(R.id.idTvProductInfoContent, tempBean.content)
                }
                // Four file-list types share item_work_detail_doc. Each bind makes a new
                // FileImageAdapter for the nested RecyclerView and sets its data from the bean's
                // docList.
                BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC,
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST,
                BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_FILE-> {
                    val rvDoc = helper.getView<RecyclerView>(R.id.recyclerViewDoc)
                    val fileImageAdapter = FileImageAdapter(rvDoc)
                    val tempBean = bean as WorkDetailItemDocBean
                    val docList: List<FileListBean>? = tempBean.docList
                    // The adapter is filled and bound through ImageFileListOperationUtil only when
                    // docList is non-null. The binding casts mContext to FragmentActivity, so this
                    // row needs an activity context of that type.
                    if (docList != null) {
                        fileImageAdapter.setData(docList)
                        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity, rvDoc, fileImageAdapter)
                    }
                }
                // Collapsible section headers. They show bigTitle, hide the budget text and show
                // the arrow, whose icon depends on the section type and openStatus.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER,
                BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT ->
                {
                    helper.setText(R.id.tvWorkDetailCommonTitle, bean.bigTitle)
                    helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow).run {
                        visibility = View.VISIBLE
                        // The service-progress header always shows a right arrow whatever its
                        // openStatus, while the other headers here show their expanded or
                        // collapsed state.
                        if (bean.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                            setImageResource(R.mipmap.icon_arrow_black_right)
                        } else {
                            // openStatus 1 shows the up arrow; every other value, including 0,
                            // shows the down arrow.
                            when (bean.openStatus) {
                                1 -> {
                                    setImageResource(R.mipmap.icon_arrow_work_black_top)
                                }
                                else -> {
                                    setImageResource(R.mipmap.icon_arrow_work_black_bottom)
                                }
                            }
                        }
                    }
                }
                // Static headers that share the title layout but never show an arrow or budget
                // text.
                BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE,
                BaseWorkDetailItemBean.TYPE_COMMON_RECOMMEND_BIDDER_TITLE ->
                {
                    helper.setText(R.id.tvWorkDetailCommonTitle, bean.bigTitle)
                    helper.getView<View>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    helper.getView<View>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.GONE
                }
                // Budget-cost header built from a WorkDetailItemTitleBean. It reads title and
                // rightText instead of bigTitle.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST ->
                {
                    val tempBean = bean as WorkDetailItemTitleBean
                    helper.setText(R.id.tvWorkDetailCommonTitle, tempBean.title)
                    helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow).run {
                        // The arrow appears only when the title equals this fixed literal and
                        // isFree is false, for example a non-free deposit-total header with
                        // openStatus 1 shows the up arrow. Every other title hides it.
                        if ("总押金" == tempBean.title) {
                            if (tempBean.isFree) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                                when (tempBean.openStatus) {
                                    1 -> {
                                        setImageResource(R.mipmap.icon_arrow_work_black_top)
                                    }
                                    else -> {
                                        setImageResource(R.mipmap.icon_arrow_work_black_bottom)
                                    }
                                }
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }
                    // The right-side amount is shown only when rightText is not blank. Otherwise
                    // it is hidden and cleared so no recycled value stays.
                    helper.getTextView(R.id.tvWorkDetailCommonBudgetCost).run {
                        if (!StringUtils.isBlankOrNull(tempBean.rightText)) {
                            visibility = View.VISIBLE
                            text = tempBean.rightText
                        } else {
                            visibility = View.GONE
                            text = ""
                        }
                    }
                }
                // Two-column text row: title on one side and value on the other, with no styling
                // changed.
                BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST ->
                {
                    val tempBean = bean as WorkDetailItemKeyValueBean
                    helper.setText(R.id.tvWorkDetailCommonTextTitle, tempBean.title)
                    helper.setText(R.id.tvWorkDetailCommonTextValue, tempBean.value)
                }
                // Expand/collapse footer. openStatus 1 shows the close text with an up arrow; any
                // other value shows the open text with a down arrow.
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                    helper.getTextView(R.id.tv_work_detail_base_close_or_open).run {
                        when (bean.openStatus) {
                            1 -> {
                                val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_top)
                                // setCompoundDrawables draws a drawable using its own bounds, so
                                // the bounds are set to the drawable's minimum size first. Without
                                // this the arrow would have empty bounds and not be visible.
                                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                text = ResourceUtils.getString2(R.string.text_close)
                                setCompoundDrawables(null, null, drawable, null)
                            }
                            else -> {
                                val drawable = ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_bottom)
                                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                text = ResourceUtils.getString2(R.string.text_open)
                                setCompoundDrawables(null, null, drawable, null)
                            }
                        }
                    }
                }
                // Standard budget line: date, price and date type are copied as given, and the
                // engineer count is placed into a format string.
                BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                    val tempBean = bean as WorkDetailItemBudgetCostBean
                    helper.setText(R.id.tv_work_detail_standard_budget_time, tempBean.date)
                    helper.setText(R.id.tv_work_detail_standard_budget_price, tempBean.price)
                    helper.setText(R.id.tv_work_detail_standard_budget_date_type, tempBean.dateType)
                    val formatEngineerCount = ResourceUtils.getString2(R.string.format_engineer_count)
                    val engineerCount = String.format(formatEngineerCount, tempBean.engineerCount.toString())
                    helper.setText(R.id.tv_work_detail_standard_budget_engineer_count, engineerCount)
                }
                // Timeline step in the older progress style. The connector lines above and below a
                // step show only where the next row in the list is also a progress step.
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                    val tempBean = bean as WorkDetailItemServiceProgressBean

                    val viewLineTop = helper.getView<View>(R.id.view_line_top)
                    // The top line is shown only if the row just before is also
                    // TYPE_SERVICE_PROGRESS. For example, in [header, P, P, P] the first P has no
                    // top line and the second and third do.
                    val preBean = mData[position - 1]
                    if (preBean != null) {
                        when (preBean.itemType) {
                            BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                                viewLineTop?.visibility = View.VISIBLE
                            }
                            else -> {
                                viewLineTop?.visibility = View.GONE
                            }
                        }
                    } else {
                        viewLineTop?.visibility = View.VISIBLE
                    }

                    val viewLineBottom = helper.getView<View>(R.id.view_line_bottom)
                    // The bottom line checks the next row only while position is below the last
                    // index. The last row of the list always hides it, and so does a step followed
                    // by a row of another type.
                    if (mData.size - 1 > position) {
                        val nextBean = mData[position + 1]
                        if (nextBean != null) {
                            when (nextBean.itemType) {
                                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                                    viewLineBottom?.visibility = View.VISIBLE
                                }
                                else -> {
                                    viewLineBottom?.visibility = View.GONE
                                }
                            }
                        } else {
                            viewLineBottom?.visibility = View.GONE
                        }
                    } else {
                        viewLineBottom?.visibility = View.GONE
                    }

                    val tvTitle = helper.getTextView(R.id.tv_work_detail_service_progress_title)
                    val tvTime = helper.getTextView(R.id.tv_work_detail_service_progress_time)
                    val tvDesp = helper.getTextView(R.id.tv_work_detail_service_progress_desp)
                    val ivRedCricle = helper.getImageView(R.id.iv_work_detail_service_progress_detail_progress)
                    // The title is wrapped in brackets only when bigTitle is non-null. A null
                    // bigTitle leaves the TextView's previous text.
                    tempBean.bigTitle?.let {
                        tvTitle.text = "【${tempBean.bigTitle}】"
                    }
                    // IS_RED_SOLID draws a solid red dot with a red title and no time or
                    // description. IS_RED draws a hollow red dot with a dark title and shows time
                    // and description. Any other value draws a grey dot with a grey title and
                    // clears both texts.
                    when (tempBean.isSelect) {
                        WorkDetailItemServiceProgressBean.IS_RED_SOLID -> {
                            ivRedCricle.setImageResource(R.mipmap.icon_red_solid_cricle)
                            tvTitle.setTextColor(ResourceUtils.getColor(R.color.tab_red))
                            tvTime.text = ""
                            tvDesp.text = ""
                        }
                        WorkDetailItemServiceProgressBean.IS_RED -> {
                            ivRedCricle.setImageResource(R.mipmap.icon_red_cricle_big)
                            tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                            tvTime.text = tempBean.time
                            tvDesp.text = tempBean.desp
                        }
                        else -> {
                            ivRedCricle.setImageResource(R.mipmap.icon_gray_solid_cricle)
                            tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                            tvTime.text = ""
                            tvDesp.text = ""
                        }
                    }
                    // The detail arrow is always hidden in this layout.
                    helper.getImageView(R.id.img_progress_arrow).visibility = View.GONE
                }
                // New-style progress step: status title, time and remark are copied, then the
                // "look" link and the logo depend on progressStatus.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    val tempBean = bean as WorkDetailItemNewProgressBean
                    helper.setText(R.id.tvMapProgressStatus, tempBean.progressTitle)
                    helper.setText(R.id.tvMapProgressTime, tempBean.progressTime)
                    helper.setText(R.id.tvMapProgressRemark, tempBean.progressContent)
                    val tvLook = helper.getTextView(R.id.tvMapProgressLook)
                    val ivLog = helper.getImageView(R.id.ivMapProgressLogo)
                    // Status 1 shows the finished icon, and the look link appears only when
                    // stepNum is 9 or 19. Status 0 shows the current icon. Any other status hides
                    // the link and leaves the logo image as it was.
                    if (tempBean.progressStatus == 1) {
                        if (tempBean.stepNum == 9 || tempBean.stepNum == 19){
                            tvLook.visibility = View.VISIBLE
                        }else{
                            tvLook.visibility = View.GONE
                        }
                        ivLog.setImageResource(R.mipmap.icon_map_progress_finish)
                    } else if (tempBean.progressStatus == 0) {
                        tvLook.visibility = View.GONE
                        ivLog.setImageResource(R.mipmap.icon_map_progress_current)
                    } else {
                        tvLook.visibility = View.GONE
                    }
                }
                // Engineer card above the new progress list, sharing ids with the map row.
                // isSelect switches between the expanded ConstraintLayout and the compact Group.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                    val tempBean = bean as WorkDetailItemNewProgressTitleBean
                    val groupMapProgress = helper.getView<Group>(R.id.groupMapInfoClose)
                    val constraintMapProcess = helper.getView<ConstraintLayout>(R.id.clMapOpenInfo)
                    // In the expanded state the group-chat button appears only when chatGroupId is
                    // not blank. Time and status are set only in the compact state, because that
                    // is the only state that shows them.
                    if (tempBean.isSelect) {
                        groupMapProgress.visibility = View.GONE
                        constraintMapProcess.visibility = View.VISIBLE
                        if (!StringUtils.isBlankOrNull(tempBean.chatGroupId)) {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.VISIBLE
                        } else {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.GONE
                        }
                    } else {
                        groupMapProgress.visibility = View.VISIBLE
                        constraintMapProcess.visibility = View.GONE
                        helper.setText(R.id.tvMapTime, tempBean.progressTime)
                        helper.setText(R.id.tvMapStatus, tempBean.progressStatus)
                    }
                    // Score and name are written in both states. The score is placed into a fixed
                    // label, so a null engineerScore is shown as the text null.
                    helper.setText(R.id.tvMapScore,"评分:${tempBean.engineerScore}分")
                    helper.setText(R.id.tvMapName, tempBean.engineerName)
                }
                // Engineer log row: four time texts copied from the bean with no formatting.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> {
                    val tempBean = bean as WorkDetailItemServiceLogBean
                    helper.setText(R.id.tvDate, tempBean.date)
                    helper.setText(R.id.tvLeaveTime, tempBean.leaveTime)
                    helper.setText(R.id.tvWorkTime, tempBean.workTime)
                    helper.setText(R.id.tvReturnTime, tempBean.returnTime)
                }
                // Plain text row that shows bigTitle.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> {
                    helper.setText(R.id.tv_work_detail_report_content, bean.bigTitle)
                }
                // Rating block with four categories. Each mark is parsed from a string to a Float,
                // which sets both a text label through applyMarkLabel and a read-only StarBarView.
                BaseWorkDetailItemBean.TYPE_COMMENT -> {
                    val tempBean = bean as WorkDetailItemCommentBean
                    val tvAbilityDesp = helper.getTextView(R.id.tvAbilityDesp)
                    val tvBehaviorDesp = helper.getTextView(R.id.tvBehaviorDesp)
                    val tvQualityDesp = helper.getTextView(R.id.tvQualityDesp)
                    val tvSpServiceQualityDesp = helper.getTextView(R.id.tvSpServiceQualityDesp)
                    helper.getTextView(R.id.ttCostRemark).text = tempBean.remark
                    // A blank or null mark becomes 0f. Other text must parse as a float, otherwise
                    // toFloat throws NumberFormatException. For example "4" gives 4f, which picks
                    // the fourth label.
                    val abilityMark = if (StringUtils.isBlankOrNull(tempBean.abilityMark)) 0f else tempBean.abilityMark!!.toFloat()
                    applyMarkLabel(tvAbilityDesp, abilityMark)
                    val behaviorMark = if (StringUtils.isBlankOrNull(tempBean.behaviorMark)) 0f else tempBean.behaviorMark!!.toFloat()
                    applyMarkLabel(tvBehaviorDesp, behaviorMark)
                    val qualityrMark = if (StringUtils.isBlankOrNull(tempBean.qualityrMark)) 0f else tempBean.qualityrMark!!.toFloat()
                    applyMarkLabel(tvQualityDesp, qualityrMark)
                    val spServiceQualityrMark = if (StringUtils.isBlankOrNull(tempBean.spServiceQualityrMark)) 0f else tempBean.spServiceQualityrMark!!.toFloat()
                    applyMarkLabel(tvSpServiceQualityDesp, spServiceQualityrMark)
                    // isClick false and isIntegerMark true are set before starMark, so the bar
                    // only displays the value and cannot be changed by touch.
                    helper.getView<StarBarView>(R.id.sbv_comment_ability).apply {
                        isClick = false
                        isIntegerMark = true
                        val star = if (StringUtils.isBlankOrNull(tempBean.abilityMark)) 0f else tempBean.abilityMark!!.toFloat()
                        starMark = star
                    }
                    helper.getView<StarBarView>(R.id.sbv_comment_behavior).apply {
                        isClick = false
                        isIntegerMark = true
                        val star = if (StringUtils.isBlankOrNull(tempBean.behaviorMark)) 0f else tempBean.behaviorMark!!.toFloat()
                        starMark = star
                    }
                    helper.getView<StarBarView>(R.id.sbv_comment_quality).apply {
                        isClick = false
                        isIntegerMark = true
                        val star = if (StringUtils.isBlankOrNull(tempBean.qualityrMark)) 0f else tempBean.qualityrMark!!.toFloat()
                        starMark = star
                    }
                    helper.getView<StarBarView>(R.id.sbv_sp_service_quality).apply {
                        isClick = false
                        isIntegerMark = true
                        val star = if (StringUtils.isBlankOrNull(tempBean.spServiceQualityrMark)) 0f else tempBean.spServiceQualityrMark!!.toFloat()
                        starMark = star
                    }
                }
                // Service report body: an optional report text plus a nested list of engineer
                // logs.
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                    val tempBean = bean as WorkDetailItemServiceReportBodyBean
                    // The label and the text view are shown or hidden together, so an empty report
                    // leaves no orphan label.
                    if (!StringUtils.isBlankOrNull(tempBean.serviceReportContent)) {
                        helper.getView<View>(R.id.id_tv_service_report_work_report).visibility = View.VISIBLE
                        helper.getView<View>(R.id.tv_service_report_work_report).visibility = View.VISIBLE
                        helper.setText(R.id.tv_service_report_work_report, tempBean.serviceReportContent)
                    } else {
                        helper.getView<View>(R.id.id_tv_service_report_work_report).visibility = View.GONE
                        helper.getView<View>(R.id.tv_service_report_work_report).visibility = View.GONE
                    }

                    // The nested list is set up only when engineerLog is non-null. A new
                    // WorkDetailEngineerLogAdapter is created and attached on every bind.
                    val list = tempBean.engineerLog
                    if (list != null) {
                        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerViewJobLog)
                        RecyclerViewUtil.getInstance().setupVerticalLayout(recyclerView)
                        val adapter = WorkDetailEngineerLogAdapter()
                        recyclerView.adapter = adapter
                        adapter.replaceItems(list)
                        // Tapping a log opens ActEngineerLog through Anko's startActivity, passing
                        // the jobId, the tapped entry's engineerId (which may be null) and
                        // pickJobSence as the extras "id", "user_id" and "type".
                        adapter.setItemClickListener { obj, position, view ->
                            mContext?.startActivity<ActEngineerLog>("id" to tempBean.jobId,
                                    "user_id" to obj?.engineerId,
                                    "type" to tempBean.pickJobSence)
                        }
                    }
                }
                // Person card, shared by the receiver and engineer types. The avatar is loaded
                // with a default header image, and the location is always set.
                BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE,
                BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                    val tempBean = bean as WorkDetailItemPersonalBean
                    ImageLoader2.loadImage(mContext, tempBean.iconUrl,
                            helper.getImageView(R.id.iv_work_detail_personal_header), R.mipmap.icon_mine_header)
                    helper.setText(R.id.tv_work_detail_personal_location, tempBean.location)

                    // The receiver variant hides the contact block and shows the call icon. The
                    // engineer variant does the opposite and fills in the contact label and phone.
                    if(BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE == bean.itemType){
                        helper.getView<View>(R.id.cl_work_detail_personal_contact).visibility = View.GONE
                        helper.getTextView(R.id.tv_work_detail_personal_name).also {
                            it.text = tempBean.name
                        }
                        helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility = View.VISIBLE
                    }else{
                        helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility = View.GONE
                        helper.getTextView(R.id.tv_work_detail_personal_name).also {
                            it.text = tempBean.name
                        }
                        helper.getView<View>(R.id.cl_work_detail_personal_contact).apply {
                            visibility = View.VISIBLE
                            onClick {

                            }
                        }
                        helper.setText(R.id.id_personal_contacts, "联系电话：")
                        helper.setText(R.id.tv_personal_contacts_phone, tempBean.phone)
                    }
                }
                // Three cost-line types share item_work_detail_cost_item. The inner when sets the
                // divider, the remark group and the tax text for each type so a recycled row is
                // fully reset.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT,
                BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                    when (bean.itemType) {
                        // Deposit line: only title and amount, with the divider shown and the
                        // remark group and tax hidden.
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT -> {
                            helper.getView<View>(R.id.gpWorkDetailCost).visibility = View.GONE
                            helper.getView<TextView>(R.id.tvWorkDetailCostTax).visibility = View.GONE
                            helper.getView<View>(R.id.idViewCostLine).visibility = View.VISIBLE
                            val tempBean = bean as WorkDetailItemCostBean
                            helper.setText(R.id.tvWorkDetailCostTitle, tempBean.costTitle)
                            helper.setText(R.id.tvWorkDetailCostAmount, tempBean.costAmount)
                        }
                        // Service line: tax text shown and filled, with no divider and no remark
                        // group.
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                            val tempBean = bean as WorkDetailItemCostBean
                            helper.getView<View>(R.id.idViewCostLine).visibility = View.GONE
                            helper.getView<View>(R.id.gpWorkDetailCost).visibility = View.GONE
                            helper.getView<TextView>(R.id.tvWorkDetailCostTax).run {
                                visibility = View.VISIBLE
                                text = tempBean.costTax
                            }
                            helper.setText(R.id.tvWorkDetailCostTitle, tempBean.costTitle)
                            helper.setText(R.id.tvWorkDetailCostAmount, tempBean.costAmount)
                        }
                        // Other-cost line: the remark group and tax are shown, and title, tax,
                        // amount and remark are all filled.
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER -> {
                            val tempBean = bean as WorkDetailItemCostBean
                            helper.getView<View>(R.id.idViewCostLine).visibility = View.GONE
                            helper.getView<View>(R.id.gpWorkDetailCost).visibility = View.VISIBLE
                            helper.getView<TextView>(R.id.tvWorkDetailCostTax).visibility = View.VISIBLE
                            helper.setText(R.id.tvWorkDetailCostTitle, tempBean.costTitle)
                            helper.setText(R.id.tvWorkDetailCostTax, tempBean.costTax)
                            helper.setText(R.id.tvWorkDetailCostAmount, tempBean.costAmount)
                            helper.setText(R.id.tvWorkDetailCostRemarkContent, tempBean.remark)
                        }
                    }
                }
                // Bill row that shows either the totals summary or the list of related bill files,
                // depending on isTotalCost.
                BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                    val tempBean = bean as WorkDetailItemCostBillBean
                    // The total form shows the totals, deposit and coupon views and hides the bill
                    // title and list. The list form does the reverse.
                    if (tempBean.isTotalCost) {
                        helper.getView<View>(R.id.tvTotalCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.idTvTotalCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.VISIBLE
                        helper.getView<View>(R.id.idTvTotalDepositCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.tvTotalDepositCost).visibility = View.VISIBLE
                        helper.getView<View>(R.id.tvCouponAmount).visibility = View.VISIBLE
                        helper.getView<View>(R.id.idTvWorkDetailCostBillTitle).visibility = View.GONE
                        helper.getView<View>(R.id.costBillRecyclerView).visibility = View.GONE
                        helper.setText(R.id.idTvCouponAmount, tempBean.couponAmountName)
                        // The coupon is shown as a deduction: a minus sign is prepended to the
                        // text that MoneyFormat.formatMoneyPrefix returns for couponAmount.
                        helper.setText(R.id.tvCouponAmount, "-" + MoneyFormat.formatMoneyPrefix(tempBean.couponAmount))
                        helper.setText(R.id.tvTotalCost, tempBean.totalCost)
                        helper.setText(R.id.tvTotalDepositCost, tempBean.depositTotal)
                    } else {
                        helper.getView<View>(R.id.tvTotalCost).visibility = View.GONE
                        helper.getView<View>(R.id.idTvTotalCost).visibility = View.GONE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.GONE
                        helper.getView<View>(R.id.idTvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.tvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idTvWorkDetailCostBillTitle).visibility = View.VISIBLE
                        helper.getView<View>(R.id.costBillRecyclerView).visibility = View.VISIBLE
                        //相关清单
                        val rvDoc = helper.getView<RecyclerView>(R.id.costBillRecyclerView)
                        // A new ReportFileAdapter is made on each bind. It is filled and bound
                        // only for a non-null bilList, which needs mContext to be a
                        // FragmentActivity.
                        val costBillAdapter = ReportFileAdapter(rvDoc)
                        val list = tempBean.bilList
                        if (list != null) {
                            costBillAdapter.setData(list)
                            ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity, rvDoc, costBillAdapter)
                        }
                    }
                }
                // Recommended bidder row: avatar, name, distance label, role tag and an invite
                // button.
                BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER ->
                {
                    val tempBean = bean as WorkDetailItemBidderBean
                    ImageLoader2.loadImage(mContext, tempBean.headerUrl,
                            helper.getImageView(R.id.iv_recommend_bidder_header), R.mipmap.icon_mine_header)
                    helper.setText(R.id.tv_recommend_bidder_name, tempBean.name)
                    // The distance is placed into a fixed label followed by km, so a distance of
                    // 3.5 shows as that label followed by 3.5km.
                    helper.setText(R.id.tv_recommend_bidder_address, "距离工单地址${tempBean.distance}km")
                    helper.getTextView(R.id.tv_recommend_bidder_tag).run {
                        text = tempBean.roleName
                        // userType 2 gets one tag background; every other userType, including
                        // null, gets the other one.
                        when (tempBean.userType) {
                            2 -> {
                                setBackgroundResource(R.drawable.shape_round_rect_fill_1cb766)
                            }
                            else -> {
                                setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28)
                            }
                        }
                    }

                    helper.getTextView(R.id.tv_recommend_bidder_bid).run {
                        // Only inviteStatus equal to 1 makes the button clickable and enabled with
                        // the invite text. A null or any other value shows the grey
                        // already-invited state. The tap itself reaches the host through the child
                        // click registered in setItemChildListener.
                        if (tempBean.inviteStatus != null && 1 == tempBean.inviteStatus) {
                            isClickable = true
                            isEnabled = true
                            text = "邀请投标"
                            setBackgroundResource(R.drawable.selector_bid_btn)
                            setTextColor(ResourceUtils.getColor(R.color.color_bid_btn))
                        } else {
                            isClickable = false
                            isEnabled = false
                            setBackgroundResource(R.drawable.shape_round_rect_hollow_cdcdcd_fill_radio)
                            setTextColor(ResourceUtils.getColor(R.color.color_999999))
                            text = "已邀请"
                        }
                    }
                }
                // Special-demand row that is part of a vertical timeline.
                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> {
                    val bean1=bean as WorkDetailItemSpecialDemand
                    // The first item hides its top connector line.
                    if(bean1.isFirst){
                        helper.getView<View>(R.id.viewLineSpecialDemandTop).visibility = View.GONE
                    }else{
                        helper.getView<View>(R.id.viewLineSpecialDemandTop).visibility = View.VISIBLE
                    }
                    // The last item makes its bottom line INVISIBLE rather than GONE, so the row
                    // keeps the same height.
                    if(bean1.isLast){
                        helper.getView<View>(R.id.viewLineSpecialDemand).visibility = View.INVISIBLE
                    }else{
                        helper.getView<View>(R.id.viewLineSpecialDemand).visibility = View.VISIBLE
                    }
                    helper.setText(R.id.tvSpecialDemandTitle,bean1.title)
                    helper.setText(R.id.tvSpecialDemandRemark,bean1.remark)
                }
                // Third-party report text row; only the remark is set.
                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_CONTENT ->{
                    helper.setText(R.id.tvThirdReportContent, (bean as WorkDetailItemNeedThreeReportBean).remark)
                }
                // Map row. It rebuilds the MapView, adds markers for engineers and the service
                // location, and fills the first engineer's card.
                BaseWorkDetailItemBean.TYPE_COMMON_MAP -> {
                    val tempMapInfoBean = bean as WorkDetailItemMapBean
                    val clMapView = helper.getView<ConstraintLayout>(R.id.clMapView)
                    // Any MapView left in the container by an earlier bind of this recycled row is
                    // removed and destroyed. The loop goes backwards so that removing a child does
                    // not shift the indexes still to be visited.
                    for (i in clMapView.childCount - 1 downTo 0) {
                        (clMapView.getChildAt(i) as? MapView)?.let {
                            clMapView.removeView(it)
                            it.onDestroy()
                        }
                    }
                    // The new MapView gets onCreate(null) before it is used, then it is stored in
                    // mapView. Its map has the zoom and scale controls turned off and the
                    // my-location layer turned on.
                    MapView(mContext).also {
                        it.onCreate(null)
                        clMapView.addView(it)
                    }.also {
                        mapView = it
                    }.map?.apply {
                        uiSettings.isZoomControlsEnabled = false
                        uiSettings.isScaleControlsEnabled = false
                        isMyLocationEnabled = true
                    }.also {
                        // aMap receives the result of map?.apply, so it is null when the MapView
                        // has no map. All later calls on aMap are then skipped.
                        aMap = it
                    }
                    //定位
                    val myLocationStyle = MyLocationStyle()
                    // The location style is applied on each bind because each bind creates a new
                    // AMap.
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
                    aMap?.setMyLocationStyle(myLocationStyle)
                    //点击marker
                    aMap?.setOnMarkerClickListener {
                        onMarkerClick(tempMapInfoBean, this, it)
                    }
                    //点击列表项标题
                    helper.getView<View>(R.id.clMapInfoTitle).setOnClickListener {
                        onEngineerLocationClick(tempMapInfoBean, this, it)
                    }
                    //添加工程师位置
                    val clMapOpenInfo = helper.getView<ConstraintLayout>(R.id.clMapOpenInfo)
                    val groupMapInfoClose = helper.getView<Group>(R.id.groupMapInfoClose)
                    val tvName = helper.getView<TextView>(R.id.tvMapName)
                    val tvScore = helper.getView<TextView>(R.id.tvMapScore)
                    val tvStatus = helper.getView<TextView>(R.id.tvMapStatus)
                    val tvTime = helper.getView<TextView>(R.id.tvMapTime)
                    // Every engineer gets a marker, but only index 0 fills the card. The card's
                    // expanded or compact state follows that engineer's isSelect.
                    tempMapInfoBean.engineerLocations.forEachIndexed { index: Int, bean: EngineerLocationBean ->
                        if (index == 0) {
                            tvName.text = bean.engineerName
                            tvScore.text = "评分:${bean.engineerScore}分"
                            if (bean.isSelect) {
                                clMapOpenInfo.visibility = View.VISIBLE
                                groupMapInfoClose.visibility = View.GONE
                                // In the expanded state the transfer button shows only when
                                // chatGroupId is not blank.
                                if (!StringUtils.isBlankOrNull(bean.chatGroupId)) {
                                    helper.getTextView(R.id.tvMapTransfer).visibility = View.VISIBLE
                                } else {
                                    helper.getTextView(R.id.tvMapTransfer).visibility = View.GONE
                                }
                            } else {
                                clMapOpenInfo.visibility = View.GONE
                                groupMapInfoClose.visibility = View.VISIBLE
                                tvStatus.text = bean.progressStatus
                                tvTime.text = bean.progressTime
                            }
                        }
                        // Each marker's zIndex is set to its list index, and onMarkerClick reads
                        // that value back to find the engineer.
                        aMap?.addMarker(createMarkerOptions(bean.engineerLocationPoint, bean.isSelect, index))
                    }
                    //添加公司位置
                    tempMapInfoBean.serviceLocationPoint?.let {
                        aMap?.addMarker(MarkerOptions().position(it).zIndex(-1f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_company_location)))
                    }
                }
                // Deposit list with no header. It shares the deposit layout but hides the total
                // block, the advance block, the amount and the title, and shows only the
                // workLogList in a new CommonAdvanceDepositAdapter.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_daoju -> {
                    val tempBean = bean as WorkDetailItemDepositBean
                    val tvTitle = helper.getView<TextView>(R.id.idTvServiceDepositTitle)
                    val tvDepositAmount = helper.getView<TextView>(R.id.tvServiceDeposit)
                    val clAdvanceDeposit = helper.getView<ConstraintLayout>(R.id.clAdvanceDeposit)
                    helper.getView<ConstraintLayout>(R.id.clTotalDeposit).visibility = View.GONE
                    clAdvanceDeposit.visibility = View.GONE
                    tvDepositAmount.visibility = View.GONE
                    tvTitle.visibility = View.GONE
                    Log.e("TAG", "fillData:TYPE_COMMON_TITLE_BUDGET_daoju ")
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerViewDeposit)
                    val instance = RecyclerViewUtil.getInstance()
                    instance.setupVerticalLayout(recyclerView)
                    val adapter = CommonAdvanceDepositAdapter(recyclerView)
                    adapter.setData(tempBean.workLogList)
                    recyclerView.adapter = adapter
                }
                // Deposit detail. The title literal decides between the total-deposit form (white
                // background, normal title, dark amount, extra totals and an optional appended
                // list) and the advance-deposit form (grey background, bold title, red amount,
                // with dividers).
                BaseWorkDetailItemBean.TYPE_SEND_DEPOSIT_DETAIL_ITEM -> {
                    val tempBean = bean as WorkDetailItemDepositBean
                    val tvTitle = helper.getView<TextView>(R.id.idTvServiceDepositTitle)
                    val tvDepositAmount = helper.getView<TextView>(R.id.tvServiceDeposit)
                    val clAdvanceDeposit = helper.getView<ConstraintLayout>(R.id.clAdvanceDeposit)
                    //总押金页面
                    val clTotalDeposit = helper.getView<ConstraintLayout>(R.id.clTotalDeposit)
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerViewDeposit)

                    // The amount and title are shown on every bind, which undoes the hiding done
                    // by the headerless deposit branch when the row is recycled.
                    tvDepositAmount.text = tempBean.serviceDepositAmount
                    tvTitle.visibility = View.VISIBLE
                    tvDepositAmount.visibility = View.VISIBLE

                    val instance = RecyclerViewUtil.getInstance()
                    instance.setupVerticalLayout(recyclerView)
                    // One adapter is created before the branch. The else branch only adds dividers
                    // to it, and it is filled and attached after the branch in both cases.
                    var adapter = CommonAdvanceDepositAdapter(recyclerView)
                    // The same fixed title literal as in the budget-cost header selects the
                    // total-deposit form.
                    if ("总押金" == tempBean.title) {
                        helper.getView<View>(R.id.idViewBlockDepositBg).run {
                            setBackgroundColor(ResourceUtils.getColor(R.color.white))
                            helper.getView<View>(R.id.idViewLineDeposit).visibility = View.VISIBLE
                            tvTitle.run {
                                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            tvDepositAmount.run {
                                setTextColor(ResourceUtils.getColor(R.color.color_333333))
                            }
                            clTotalDeposit.visibility = View.VISIBLE
                            clAdvanceDeposit.visibility = View.GONE
                        }



                        helper.getTextView(R.id.tvRoadDepositTitle2).text = tempBean.roadDepositAmountTitle
                        helper.getTextView(R.id.tvRoadDeposit2).text = tempBean.roadDepositAmount
                        helper.getTextView(R.id.tvAdvanceDeposit).text = tempBean.payDepositAmount

                        helper.getTextView(R.id.tvCouponAmountTitle).text = tempBean.couponAmountName
                        helper.getTextView(R.id.tvCouponAmount).text = tempBean.couponAmount

                        val recyclerView2 = helper.getView<RecyclerView>(R.id.recyclerViewAdvanceDeposit)
                        //追加预付押金列表
                        if(!CollectionUtil.isCollectionEmpty(tempBean.appendAmountList)){
                            helper.getView<View>(R.id.idViewLineAdvanceDeposit).setVisibility(View.VISIBLE)
                            recyclerView2.visibility = View.VISIBLE
                            val instance = RecyclerViewUtil.getInstance()
                            instance.setupVerticalLayout(recyclerView2)
                            val appendDepositAdapter = AppendDepositAdapter(recyclerView2)
                            appendDepositAdapter.setData(tempBean.appendAmountList)
                            recyclerView2.adapter = appendDepositAdapter
                        }else{
                            helper.getView<View>(R.id.idViewLineAdvanceDeposit).setVisibility(View.INVISIBLE)
                            recyclerView2.visibility = View.GONE
                        }


                    } else{
                        // Only the advance form shows dividers between deposit log items.
                        adapter.setShowDivider(true)
                        helper.getView<View>(R.id.idViewBlockDepositBg).run {
                            setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
                            helper.getView<View>(R.id.idViewLineDeposit).visibility = View.INVISIBLE
                            tvTitle.run {
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                            tvDepositAmount.run {
                                setTextColor(ResourceUtils.getColor(R.color.tab_red))
                            }
                            clAdvanceDeposit.visibility = View.VISIBLE
                            clTotalDeposit.visibility = View.GONE
                        }

                        helper.getTextView(R.id.tvRoadDepositTitle).text = tempBean.roadDepositAmountTitle
                        helper.getTextView(R.id.tvRoadDeposit).text = tempBean.roadDepositAmount
                        helper.getTextView(R.id.tvTotal).text = tempBean.totalAmount
                    }

                    // The same workLogList feeds the main deposit list in both forms.
                    adapter.setData(tempBean.workLogList)
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    /**
     * Returns a layout resource id as the view type, so rows of types that share a layout can
     * reuse each other's views. That shared reuse is why fillData sets the shared views again.
     * Unknown types return 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).itemType) {
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                R.layout.item_work_detail_service_new_progress_detail
            }
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                R.layout.item_work_detail_service_new_progress_title
            }
            BaseWorkDetailItemBean.TYPE_COMMON_MAP -> {
                R.layout.item_work_detail_map
            }
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
            BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE,
            BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE,
            BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
            BaseWorkDetailItemBean.TYPE_COMMON_RECOMMEND_BIDDER_TITLE,
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER,
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT -> {
                R.layout.item_work_detail_common_title_line
            }
            BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> {
                R.layout.item_work_detail_common_left_right_text
            }
            BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                R.layout.item_work_detail_base_close_or_open
            }
            BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                R.layout.item_work_detail_product_info
            }
            BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
            BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC,
            BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_FILE ,
            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST -> {
                R.layout.item_work_detail_doc
            }
            BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL,
            BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size,
            BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size,
            BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                R.layout.item_work_detail_header_child
            }
            BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                R.layout.item_work_detail_standard_budget
            }
            // The line types have no fillData branch because their layouts need no data.
            BaseWorkDetailItemBean.TYPE_LINE_GRAY -> {
                R.layout.item_work_detail_line_gray
            }
            BaseWorkDetailItemBean.TYPE_LINE_WHITE -> {
                R.layout.item_work_detail_line_white
            }
            BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY -> {
                R.layout.item_work_detail_line_white_gray
            }
            BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                R.layout.item_work_detail_service_progress_detail
            }
            BaseWorkDetailItemBean.TYPE_COMMENT -> {
                R.layout.item_work_detail_comment_send
            }
            BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                R.layout.item_work_detail_service_report_body
            }
            BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE,
            BaseWorkDetailItemBean.TYPE_PERSONAL_SEND,
            BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                R.layout.item_work_detail_personal
            }
            BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
            BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT,
            BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                R.layout.item_work_detail_cost_item
            }
            BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                R.layout.item_work_detail_cost_item_bill
            }
            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> {
                R.layout.item_engineer_log
            }
            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> {
                R.layout.item_work_detail_text_type
            }
            BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY -> {
                R.layout.item_work_need_pay_money
            }
            BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER -> {
                R.layout.item_recommend_bidder
            }
            BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> {
                R.layout.item_work_detail_special_demand
            }
            BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_CONTENT -> {
                R.layout.item_work_detail_third_report
            }
            // Both deposit types use item_send_deposit_detail_cost. Their fillData branches set
            // the visibility of the shared blocks in opposite ways so that recycled views come out
            // right.
            BaseWorkDetailItemBean.TYPE_SEND_DEPOSIT_DETAIL_ITEM -> {
                R.layout.item_send_deposit_detail_cost
            }
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_daoju -> {
                R.layout.item_send_deposit_detail_cost
            }
            else -> {
                0
            }
        }
    }

    /*
    * 点击第一个项目
    * */
    private fun onEngineerLocationClick(tempMapInfoBean: WorkDetailItemMapBean, adapter: WorkDetailAdapter3, v: View) {
        // Reads element 0 of engineerLocations, the same engineer the map card shows.
        val location = tempMapInfoBean.engineerLocations[0]
        // Only an engineer who is not selected triggers the title callback, so tapping the
        // already-selected engineer does nothing.
        if (!location.isSelect) {
            adapter.mapEngineerTitleClickListener?.invoke(location.engineerId)
        }
    }

    /*
    * 点击marker
    * */
    private fun onMarkerClick(tempMapInfoBean: WorkDetailItemMapBean, adapter: WorkDetailAdapter3, marker: Marker): Boolean {
        // The engineer index is taken from the marker's zIndex, which createMarkerOptions set to
        // the list index. For example, a marker with zIndex 2.0 maps to engineerLocations[2].
        val index = marker.zIndex.toInt()
        val engineerLocations: List<EngineerLocationBean> = tempMapInfoBean.engineerLocations
        // getOrNull turns any index outside the list, such as -1 for the service marker, into
        // null, and no callback is made.
        val engineerLocation = engineerLocations.getOrNull(index)
        if (engineerLocation != null
                && !engineerLocation.isSelect) {
            adapter.mapMarkerClickListener?.invoke(engineerLocation.engineerId)
        }
        // Returning true tells AMap the tap has been handled, for every marker, including ones
        // that make no callback.
        return true
    }

    /**
     * Stores the lambda called by onMarkerClick. A later call replaces the earlier one.
     */
    fun setMapMarkerClickListener(mapMarkerClickListener: (engineerId: Int) -> Unit) {
        this.mapMarkerClickListener = mapMarkerClickListener
    }

    /**
     * Stores the lambda called by onEngineerLocationClick. A later call replaces the earlier one.
     */
    fun setMapEngineerTitleClickListener(mapEngineerTitleClickListener: (engineerId: Int) -> Unit) {
        this.mapEngineerTitleClickListener = mapEngineerTitleClickListener
    }

    /**
     * Turns a numeric mark into a rating word: 1f to 5f go from the lowest word to the highest.
     */
    private fun applyMarkLabel(textView: TextView, mark: Float) {
        // Only the exact values 1f to 5f match. A mark of 0f from a blank field, or a fractional
        // mark such as 3.5f, leaves the view's current text unchanged.
        when (mark) {
            1f -> {
                textView.text = "非常差"
            }
            2f -> {
                textView.text = "差"
            }
            3f -> {
                textView.text = "一般"
            }
            4f -> {
                textView.text = "好"
            }
            5f -> {
                textView.text = "非常好"
            }
        }
    }

    /*
    * 创建maker
    * */
    private fun createMarkerOptions(location: LatLng, isSelect: Boolean, index: Int): MarkerOptions {
        // Builds an engineer marker at the given point, choosing the selected or unselected icon.
        val markerOptions = MarkerOptions().position(location)
        // The list index is stored as the zIndex, so later engineers draw above earlier ones and
        // onMarkerClick can find the engineer again.
        markerOptions.zIndex(index.toFloat())
        markerOptions.icon(if (isSelect) {
            BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_select)
        } else {
            BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_unselect)
        })
        return markerOptions
    }

    /**
     * Registers the same set of child ids for every holder, whatever the viewType. They cover the
     * bid button, the map buttons, the person-card name and call views, and the key-value phone
     * icon.
     */
    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        helper?.addChildClickListener(R.id.tv_recommend_bidder_bid)
        helper?.addChildClickListener(R.id.tvMapTransfer)
        helper?.addChildClickListener(R.id.tvMapEvaluation)
        helper?.addChildClickListener(R.id.tvMapGroupChat)
        helper?.addChildClickListener(R.id.tvMapCallPhone)
        helper?.addChildClickListener(R.id.tv_work_detail_personal_name)
        helper?.addChildClickListener(R.id.tv_work_detail_personal_call_receive)
        helper?.addChildClickListener(R.id.iv_work_detail_header_child_call_phone)
    }
}
