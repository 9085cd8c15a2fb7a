/*
 * Binds a mixed list of work-detail rows to one RecyclerView. getItemViewType maps each item's
 * itemType to a layout resource id, and that id also serves as the view type. fillData then casts
 * the item to the bean class for its type and fills the reused holder. Holders are recycled
 * between items that share a layout, so most branches set visibility, text and styling explicitly
 * on every bind. The map row rebuilds an AMap MapView on each bind, keeps the newest view and its
 * AMap in fields, and forwards marker and header taps as engineer ids to two externally set
 * lambdas. setItemChildListener registers child views such as the tax toggles and call buttons for
 * click handling.
 */
package com.galvavo.supai.adapter

import android.graphics.Typeface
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
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActEngineerLog
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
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
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.StarBarView
import org.jetbrains.anko.startActivity

/**
 * Adapter for the work-detail screen, built on BaseRecyclerAdapter with the RecyclerView it
 * serves; the base class supplies mData, mContext, getItem and the holder helpers used below.
 */
class WorkDetailAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BaseWorkDetailItemBean>(recyclerView) {
    /**
     * The MapView created by the most recent bind of a TYPE_COMMON_MAP row; it is replaced, and
     * the old one destroyed, each time such a row binds again.
     */
    private var mapView: MapView? = null
    /**
     * AMap taken from mapView when it was created; it stays null if that view returned no map, and
     * every use below goes through ?. so such a bind adds no markers and moves no camera.
     */
    private var aMap: AMap? = null

    /**
     * Returns the latest map view, or null when no map row has been bound yet; the value changes
     * after every map rebind, so callers should read it again rather than cache it.
     */
    fun getMapView(): MapView? {
        return mapView
    }

    /**
     * Receives the engineerId of a tapped marker, and is called only when that engineer's isSelect
     * is false; it stays null until set, in which case taps do nothing.
     */
    private var mapMarkerClickListener: ((Int) -> Unit)? = null
    fun setMapMarkerClickListener(mapMarkerClickListener: (Int) -> Unit) {
        this.mapMarkerClickListener = mapMarkerClickListener
    }

    /**
     * Receives the engineerId of the first engineer in the list when the engineer info panel is
     * tapped and that engineer is not selected.
     */
    private var mapEngineerTitleClickListener: ((Int) -> Unit)? = null
    fun setMapEngineerTitleClickListener(mapEngineerTitleClickListener: (Int) -> Unit) {
        this.mapEngineerTitleClickListener = mapEngineerTitleClickListener
    }

    /**
     * Builds the marker for one engineer: the icon depends on isSelect, and the list position is
     * stored as the z-index so the marker click handler can find the engineer again. Example: the
     * engineer at index 2 gets zIndex 2f, and a click reads zIndex.toInt() = 2 and looks up
     * engineerLocations[2].
     */
    private fun createMarkerOptions(
        location: LatLng,
        isSelect: Boolean,
        index: Int
    ): MarkerOptions {
        return MarkerOptions().position(location).apply {
            // Because the z-index carries the index, engineers later in the list are also drawn
            // above earlier ones where markers overlap.
            zIndex(index.toFloat())
            icon(
                if (isSelect) {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_select)
                } else {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_engineer_unselect)
                }
            )
        }
    }

    /**
     * Fills one recycled holder from the item at position, with one branch per itemType; each
     * branch casts model to the bean class that getItemViewType paired with that type, so an item
     * whose class does not match its itemType throws ClassCastException.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: BaseWorkDetailItemBean?) {
        // A null model leaves the holder as it was; types without a branch here, such as the line
        // separators, also get no binding.
        model?.let {
            when (it.itemType) {
                // Plain key-value row: grey, normal-weight title and left-aligned value, with an
                // optional call icon beside the value.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL -> {
                    val keyValue = it as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).apply {
                        // Colour, typeface and size are set on every bind because the same
                        // header_child layout is shared with the 30_size, 32_size and BOLD styles,
                        // and a recycled view would otherwise keep the previous style.
                        setTextColor(ResourceUtils.getColor(R.color.color_999999))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        textSize = 14f
                        text = keyValue.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                        // With the phone icon visible, the value wraps its text so the icon sits
                        // right after it; without it, the value takes weight 1 and width 0 to fill
                        // the rest of the row.
                        if (keyValue.isShowPhone) {
                            // The value view must sit directly inside a LinearLayout, or this cast
                            // throws.
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                weight = 0f
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility =
                                View.VISIBLE
                        } else {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                weight = 1f
                                width = 0
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility =
                                View.GONE
                        }
                        // Gravity and size are reset here since the 30 and 32 styles set END
                        // alignment on the same view.
                        gravity = Gravity.START
                        textSize = 14f
                        // A blank or null value shows as empty text, which also clears any text
                        // left from a previous bind.
                        text = if (StringUtils.isBlankOrNull(keyValue.value)) {
                            ""
                        } else {
                            keyValue.value
                        }
                    }
                }

                // Larger bold key-value row with the value aligned to the end; the phone icon is
                // always hidden in this style.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size -> {
                    val keyValue = it as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).apply {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 15f
                        text = keyValue.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                        // Weight 1 and width 0 undo the wrap-content params a recycled NORMAL or
                        // BOLD row with a phone icon may have left.
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            weight = 1f
                            width = 0
                        }
                    }
                    // When the value equals this fixed literal, only its first character is
                    // coloured red; any other value is shown as plain text.
                    if ("时段(时长)" == keyValue.value) {
                        helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                            gravity = Gravity.END
                            textSize = 13f
                            text = if (StringUtils.isBlankOrNull(keyValue.value)) {
                                ""
                            } else {
                                // createColorSpan is given the range 0 to 1, so the span covers
                                // just the first character of the value.
                                StringUtils.createColorSpan(
                                    keyValue.value,
                                    ResourceUtils.getColor(R.color.tab_red),
                                    0,
                                    1
                                )
                            }
                        }
                    } else {
                        helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                            gravity = Gravity.END
                            textSize = 13f
                            text = if (StringUtils.isBlankOrNull(keyValue.value)) {
                                ""
                            } else {
                                keyValue.value
                            }
                        }
                    }
                    helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                }

                // Key-value row with 16sp bold title and 16sp end-aligned value, the largest of
                // the four key-value styles.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size -> {
                    val keyValue = it as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).apply {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 16f
                        text = keyValue.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            weight = 1f
                            width = 0
                        }
                    }
                    // The phone icon is hidden in this style, and the value layout is reset to
                    // fill the row as in the 30_size branch.
                    helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility = View.GONE
                    helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                        gravity = Gravity.END
                        textSize = 16f
                        text = if (StringUtils.isBlankOrNull(keyValue.value)) {
                            ""
                        } else {
                            keyValue.value
                        }
                    }
                }

                // Same layout logic as the NORMAL branch, differing only in a dark bold title.
                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                    val keyValue = it as WorkDetailItemKeyValueBean
                    helper.getTextView(R.id.tv_work_detail_header_child_title).apply {
                        setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 14f
                        text = keyValue.title
                    }
                    helper.getTextView(R.id.tv_work_detail_header_child_content).apply {
                        if (keyValue.isShowPhone) {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                weight = 0f
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility =
                                View.VISIBLE
                        } else {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                weight = 1f
                                width = 0
                            }
                            helper.getView<View>(R.id.iv_work_detail_header_child_call_phone).visibility =
                                View.GONE
                        }
                        gravity = Gravity.START
                        textSize = 14f
                        text = if (StringUtils.isBlankOrNull(keyValue.value)) {
                            ""
                        } else {
                            keyValue.value
                        }
                    }
                }

                // Map row: tears down any earlier MapView in the container, creates a fresh one,
                // centres it on the service location and adds one marker per engineer, then fills
                // the engineer panel from the first engineer.
                BaseWorkDetailItemBean.TYPE_COMMON_MAP -> {
                    val map = it as WorkDetailItemMapBean
                    helper.getView<ConstraintLayout>(R.id.clMapView).apply {
                        // Iterates from the last child down so removing a child does not shift the
                        // index of the ones still to be checked.
                        for (i in childCount - 1 downTo 0) {
                            (getChildAt(i) as? MapView)?.let {
                                removeView(it)
                                // The removed map is destroyed so its native resources are
                                // released before a replacement is added.
                                it.onDestroy()
                            }
                        }
                        val mapView = MapView(mContext).apply {
                            // A MapView must receive onCreate before it can render; null means
                            // there is no saved state to restore.
                            onCreate(null)
                        }
                        addView(mapView)
                        // Stores the new view and its map so getMapView and the marker code below
                        // refer to this bind's map rather than a destroyed one.
                        this@WorkDetailAdapter.mapView = mapView
                        // Zoom and scale controls are hidden and the my-location layer is turned
                        // on for the new map.
                        this@WorkDetailAdapter.aMap = mapView.map?.apply {
                            uiSettings.isZoomControlsEnabled = false
                            uiSettings.isScaleControlsEnabled = false
                            isMyLocationEnabled = true
                        }
                        // myLocationType(5) is passed to the SDK unchanged; this adapter uses no
                        // other location style.
                        this@WorkDetailAdapter.aMap?.setMyLocationStyle(
                            MyLocationStyle().apply {
                                myLocationType(5)
                            }
                        )
                        // CameraPosition takes target, zoom, tilt and bearing, so the view starts
                        // on the service point at zoom 10, flat and north-up.
                        this@WorkDetailAdapter.aMap?.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    map.serviceLocationPoint,
                                    10f, 0f, 0f
                                )
                            )
                        )
                        // a marker's z-index holds the index of its engineer in the list
                        this@WorkDetailAdapter.aMap?.setOnMarkerClickListener {
                            // getOrNull returns null for a marker whose z-index does not match a
                            // list position, and such a tap is ignored.
                            val engineerLocation =
                                map.engineerLocations.getOrNull(it.zIndex.toInt())
                            engineerLocation?.let { location ->
                                if (!location.isSelect) {
                                    // Tapping an already selected engineer does not call the
                                    // listener; only unselected ones are reported.
                                    mapMarkerClickListener?.invoke(location.engineerId)
                                }
                            }
                            // Returning true reports the click as handled to the map SDK.
                            return@setOnMarkerClickListener true
                        }
                    }
                    // The panel click always refers to engineerLocations[0]; an empty list or a
                    // selected first engineer makes the tap do nothing.
                    helper.getView<View>(R.id.flMapEngineerInfo).apply {
                        setOnClickListener {
                            val engineerLocation = map.engineerLocations.getOrNull(0)
                            if (engineerLocation != null && !engineerLocation.isSelect) {
                                mapEngineerTitleClickListener?.invoke(engineerLocation.engineerId)
                            }
                        }
                    }
                    val clMapEngineerSelect =
                        helper.getView<ConstraintLayout>(R.id.clMapEngineerSelect)
                    val gpMapEngineerUnSelect =
                        helper.getView<Group>(R.id.gpMapEngineerUnSelect)
                    val tvMapEngineerName: TextView =
                        helper.getView(R.id.tvMapEngineerName)
                    val tvMapEngineerStatus: TextView =
                        helper.getView(R.id.tvMapEngineerStatus)
                    val tvMapProgressStatus: TextView =
                        helper.getView(R.id.tvMapProgressStatus2)
                    val tvMapProgressTime: TextView =
                        helper.getView(R.id.tvMapProgressTime2)
                    // Each engineer gets a marker, but only index 0 feeds the panel; with an empty
                    // list the panel keeps whatever text the recycled views already held.
                    for (index in 0..map.engineerLocations.lastIndex) {
                        val engineerLocation = map.engineerLocations[index]
                        if (index == 0) {
                            tvMapEngineerName.text = engineerLocation.engineerName
                            tvMapEngineerStatus.text = "评分:${engineerLocation.engineerScore}分"
                            // A selected engineer shows the selected block and hides the
                            // unselected group; otherwise the group shows the engineer's progress
                            // status and time.
                            if (engineerLocation.isSelect) {
                                clMapEngineerSelect.visibility = View.VISIBLE
                                gpMapEngineerUnSelect.visibility = View.GONE
                                // The group-chat entry appears only when the engineer has a
                                // non-blank chatGroupId.
                                if (!StringUtils.isBlankOrNull(engineerLocation.chatGroupId)) {
                                    helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.VISIBLE
                                } else {
                                    helper.getTextView(R.id.tvMapGroupChatMap).visibility = View.GONE
                                }
                            } else {
                                clMapEngineerSelect.visibility = View.GONE
                                gpMapEngineerUnSelect.visibility = View.VISIBLE
                                tvMapProgressStatus.text = engineerLocation.progressStatus
                                tvMapProgressTime.text = engineerLocation.progressTime
                            }
                        }
                        // The marker z-index is the loop index, matching the lookup in the click
                        // handler above.
                        aMap?.addMarker(
                            createMarkerOptions(
                                engineerLocation.engineerLocationPoint,
                                engineerLocation.isSelect,
                                index
                            )
                        )
                        map.serviceLocationPoint?.let { serviceLocationPoint ->
                            this@WorkDetailAdapter.aMap?.moveCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(
                                        serviceLocationPoint,
                                        10f, 0f, 0f
                                    )
                                )
                            )
                        }
                    }
                }

                // Product row: the arrow is hidden and the name is formatted from a string
                // resource with the item's index.
                BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                    val productInfo = it as WorkDetailItemProductInfoBean
                    helper.setVisibility(R.id.idIvArrow, View.GONE)
                    helper.setText(
                        R.id.tvProductName,
                        String.format(
                            ResourceUtils.getString(R.string.format_product_info),
                            productInfo.index.toString()
                        )
                    )
                    // Only isHasDeviceCount == 1 shows the count; any other value makes it
                    // INVISIBLE, which keeps its space in the layout, and clears its text.
                    if (productInfo.isHasDeviceCount == 1) {
                        helper.getView<TextView>(R.id.tvProductCount).visibility = View.VISIBLE
                        helper.setText(
                            R.id.tvProductCount,
                            String.format(
                                ResourceUtils.getString(R.string.format_count),
                                productInfo.count.toString()
                            )
                        )
                    } else {
                        helper.getView<TextView>(R.id.tvProductCount).visibility = View.INVISIBLE
                        helper.setText(R.id.tvProductCount, "")
                    }

                    helper.setText(R.id.tvProductCode, productInfo.content)
                }

                // The three document-list types share one layout holding a nested RecyclerView of
                // files or images.
                BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC, BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC, BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST -> {
                    val supplementList = it as WorkDetailItemDocBean
                    val supplementlRecyclerView =
                        helper.getView<RecyclerView>(R.id.recyclerViewDoc)
                    // A new FileImageAdapter is created on every bind, so the nested list does not
                    // carry items over from a recycled row.
                    val supplementAdapter = FileImageAdapter(supplementlRecyclerView)
                    // When docList is null, setData and bindPreviewAdapter are skipped for this
                    // bind.
                    supplementList.docList?.let { reportServiceItemList ->
                        supplementAdapter.setData(reportServiceItemList)
                        // The context must be a FragmentActivity, or this cast throws
                        // ClassCastException.
                        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(
                            mContext as FragmentActivity,
                            supplementlRecyclerView,
                            supplementAdapter
                        )
                    }
                }

                // Plain section titles: bigTitle is shown and the tax toggle, budget text and
                // arrow are all hidden.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER,
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND -> {
                    helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    helper.setText(R.id.tvWorkDetailCommonTitle, it.bigTitle)
                    helper.getView<TextView>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.GONE
                }

                // Product-confirmation title, shown the same way as the plain titles with no
                // arrow.
                BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE -> {
                    helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    helper.setText(R.id.tvWorkDetailCommonTitle, it.bigTitle)
                    helper.getView<TextView>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    val ivCommonArrow =
                        helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow)
                    ivCommonArrow.visibility = View.GONE
                }

                // Section titles that carry an arrow, and for the cost title possibly a tax
                // toggle.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS, BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE, BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE -> {
                    helper.setText(R.id.tvWorkDetailCommonTitle, it.bigTitle)
                    helper.getView<TextView>(R.id.tvWorkDetailCommonBudgetCost).visibility = View.GONE
                    val ivCommonArrow =
                        helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow)
                    ivCommonArrow.visibility = View.VISIBLE
                    // The service-progress title always shows a right arrow; the other two show an
                    // up arrow when openStatus is 1 and a down arrow otherwise.
                    if (it.itemType == BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS) {
                        ivCommonArrow.setImageResource(R.mipmap.icon_arrow_black_right)
                    } else {
                        if (it.openStatus == 1) {
                            ivCommonArrow.setImageResource(R.mipmap.icon_arrow_work_black_top)
                        } else {
                            ivCommonArrow.setImageResource(R.mipmap.icon_arrow_work_black_bottom)
                        }
                    }
                    // isHaveTaxChangeBtn shows the two-button tax toggle; its clicks go through
                    // the child ids registered in setItemChildListener.
                    if (it.isHaveTaxChangeBtn) {
                        helper.getView<LinearLayout>(R.id.llCostDetailTax).visibility = View.VISIBLE
                        // defaultTaxBtnShow true highlights tvHaveTax with the filled red shape
                        // and white text and leaves tvNotHaveTax transparent with red text; false
                        // swaps the two.
                        if (it.defaultTaxBtnShow) {
                            helper.getView<TextView>(R.id.tvHaveTax).run {
                                background =
                                    ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
                                setTextColor(ResourceUtils.getColor(R.color.white))
                            }
                            helper.getView<TextView>(R.id.tvNotHaveTax).run {
                                setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
                                setTextColor(ResourceUtils.getColor(R.color.tab_red))
                            }
                        } else {
                            helper.getView<TextView>(R.id.tvNotHaveTax).run {
                                background =
                                    ResourceUtils.getDrawable(R.drawable.shape_round_rect_ellipse_fill_f75959)
                                setTextColor(ResourceUtils.getColor(R.color.white))
                            }
                            helper.getView<TextView>(R.id.tvHaveTax).run {
                                setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
                                setTextColor(ResourceUtils.getColor(R.color.tab_red))
                            }
                        }
                    } else {
                        helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    }
                }

                // Expand or collapse control: openStatus 1 shows the close text with an up arrow,
                // and any other value shows the open text with a down arrow.
                BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                    helper.getTextView(R.id.tv_work_detail_base_close_or_open).let { textView ->
                        if (it.openStatus == 1) {
                            ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_top).apply {
                                // setCompoundDrawables draws using the drawable's own bounds, so
                                // they are set to its minimum size first or the arrow would not
                                // appear.
                                setBounds(0, 0, minimumWidth, minimumHeight)
                                textView.text = ResourceUtils.getString(R.string.text_close)
                                textView.setCompoundDrawables(null, null, this, null)
                            }
                        } else {
                            ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_bottom).apply {
                                setBounds(0, 0, minimumWidth, minimumHeight)
                                textView.text = ResourceUtils.getString(R.string.text_open)
                                textView.setCompoundDrawables(null, null, this, null)
                            }
                        }
                    }
                }

                // Budget-cost title reuses the common title layout with the arrow and tax toggle
                // hidden.
                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST -> {
                    val costTitle = it as WorkDetailItemTitleBean
                    helper.setText(R.id.tvWorkDetailCommonTitle, costTitle.title)
                    helper.getView<ImageView>(R.id.ivWorkDetailCommonTitleArrow).visibility = View.GONE
                    helper.getView<View>(R.id.llCostDetailTax).visibility = View.GONE
                    val tvBudgetCost = helper.getTextView(R.id.tvWorkDetailCommonBudgetCost)
                    // The right-hand budget text is shown only when rightText is non-blank;
                    // otherwise it is hidden and cleared so a recycled row does not keep an old
                    // amount.
                    if (!StringUtils.isBlankOrNull(costTitle.rightText)) {
                        tvBudgetCost.visibility = View.VISIBLE
                        tvBudgetCost.text = costTitle.rightText
                    } else {
                        tvBudgetCost.visibility = View.GONE
                        tvBudgetCost.text = ""
                    }
                }

                // Two-column text row that shows the key-value bean's title and value as they are.
                BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> {
                    val costLeftRightTitle = it as WorkDetailItemKeyValueBean
                    helper.setText(R.id.tvWorkDetailCommonTextTitle, costLeftRightTitle.title)
                    helper.setText(R.id.tvWorkDetailCommonTextValue, costLeftRightTitle.value)
                }

                // Standard budget row: date, price and date type are set directly, and the
                // engineer count is formatted into a string resource.
                BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                    val budget = it as WorkDetailItemBudgetCostBean
                    helper.setText(R.id.tv_work_detail_standard_budget_time, budget.date)
                    helper.setText(R.id.tv_work_detail_standard_budget_price, budget.price)
                    helper.setText(R.id.tv_work_detail_standard_budget_date_type, budget.dateType)
                    helper.setText(
                        R.id.tv_work_detail_standard_budget_engineer_count,
                        String.format(
                            ResourceUtils.getString(R.string.format_engineer_count),
                            budget.engineerCount.toString()
                        )
                    )
                }

                // Timeline step: the connector lines above and below the dot are hidden where the
                // neighbouring row is not a progress step. Example: with rows [title, step, step,
                // cost], the first step hides its top line and the second hides its bottom line.
                BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                    val item = it as WorkDetailItemServiceProgressBean
                    val viewTop = helper.getView<View>(R.id.view_line_top)
                    // A null previous entry leaves the top line visible.
                    mData[position - 1]?.let { beforeItem ->
                        if (beforeItem.itemType != BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                            viewTop?.visibility = View.GONE
                        } else {
                            viewTop?.visibility = View.VISIBLE
                        }
                    } ?: run {
                        viewTop?.visibility = View.VISIBLE
                    }
                    val viewBottom = helper.getView<View>(R.id.view_line_bottom)
                    // A next item exists only when size - 1 > position. Example: size 5 and
                    // position 3 checks position 4, while position 4 hides the bottom line.
                    if (mData.size - 1 > position) {
                        mData.getOrNull(position + 1)?.let { afterItem ->
                            if (afterItem.itemType != BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS) {
                                viewBottom?.visibility = View.GONE
                            } else {
                                viewBottom?.visibility = View.VISIBLE
                            }
                        } ?: run {
                            viewBottom?.visibility = View.GONE
                        }
                    } else {
                        viewBottom?.visibility = View.GONE
                    }
                    val progressTitle = helper.getTextView(R.id.tv_work_detail_service_progress_title)
                    val progressTime = helper.getTextView(R.id.tv_work_detail_service_progress_time)
                    val progressDesc = helper.getTextView(R.id.tv_work_detail_service_progress_desp)
                    val ivLogo = helper.getImageView(R.id.iv_work_detail_service_progress_detail_progress)
                    // The title is wrapped in corner brackets only when bigTitle is non-null;
                    // otherwise the recycled view keeps its previous title.
                    item.bigTitle?.let { title ->
                        progressTitle.text = "【$title】"
                    }
                    // IS_RED_SOLID shows a solid red dot and red title with time and description
                    // cleared; IS_RED shows a large red circle with dark title, time and
                    // description; any other state is grey with text cleared.
                    when (item.isSelect) {
                        WorkDetailItemServiceProgressBean.IS_RED_SOLID -> {
                            ivLogo.setImageResource(R.mipmap.icon_red_solid_cricle)
                            progressTitle.setTextColor(ResourceUtils.getColor(R.color.tab_red))
                            progressTime.text = ""
                            progressDesc.text = ""
                        }

                        WorkDetailItemServiceProgressBean.IS_RED -> {
                            ivLogo.setImageResource(R.mipmap.icon_red_cricle_big)
                            progressTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                            progressTime.text = item.time
                            progressDesc.text = item.desp
                        }

                        else -> {
                            ivLogo.setImageResource(R.mipmap.icon_gray_solid_cricle)
                            progressTitle.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                            progressTime.text = ""
                            progressDesc.text = ""
                        }
                    }

                    // The arrow appears only for step numbers 9 or 19, and only in the IS_RED
                    // state.
                    if ((item.stepNumber == 9 || item.stepNumber == 19) && item.isSelect == WorkDetailItemServiceProgressBean.IS_RED) {
                        helper.getImageView(R.id.img_progress_arrow).visibility = View.VISIBLE
                    } else {
                        helper.getImageView(R.id.img_progress_arrow).visibility = View.GONE
                    }
                }

                // Rating row: two read-only star bars that snap to whole stars, plus overall
                // comment, remark and description text.
                BaseWorkDetailItemBean.TYPE_COMMENT -> {
                    val item = it as WorkDetailItemCommentBean
                    helper.setText(R.id.tv_comment_totality_comment, item.totalityComment)
                    helper.setText(R.id.ttCostRemark, item.remark)
                    val ratingBarSendWork =
                        helper.getView<StarBarView>(R.id.ratingBarSendWork).apply {
                            setClick(false)
                            setIntegerMark(true)
                            // A blank or null mark shows one star instead of zero.
                            setStarMark(
                                if (StringUtils.isBlankOrNull(item.sendWorkDespMark)) {
                                    1f
                                } else {
                                    // A non-blank mark is parsed with toFloat, so it has to be
                                    // numeric text.
                                    item.sendWorkDespMark!!.toFloat()
                                }
                            )
                        }
                    val ratingBarLiveConcert =
                        helper.getView<StarBarView>(R.id.ratingBarLiveConcert).apply {
                            setClick(false)
                            setIntegerMark(true)
                            setStarMark(
                                if (StringUtils.isBlankOrNull(item.liveConcertMark)) {
                                    1f
                                } else {
                                    item.liveConcertMark!!.toFloat()
                                }
                            )
                        }
                    helper.setText(R.id.tv_comment_desp, item.commentDesp)
                }

                // Service-report body: the report text plus, when engineerLog is non-null, a
                // nested vertical list of engineer logs.
                BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                    val item = it as WorkDetailItemServiceReportBodyBean
                    helper.setText(R.id.tv_service_report_work_report, item.serviceReportContent)
                    // Inside this block it is the log list; the outer item is still reached by
                    // name for jobId and pickJobSence.
                    item.engineerLog?.let {
                        val logRecyclerView = helper.getView<RecyclerView>(R.id.recyclerViewJobLog)
                        RecyclerViewUtil.instance.setupVerticalLayout(logRecyclerView)
                        // A new log adapter is attached and filled on every bind, replacing
                        // whatever the recycled list held.
                        WorkDetailEngineerLogAdapter().run {
                            logRecyclerView.adapter = this
                            replaceItems(it)
                            // Tapping a log opens ActEngineerLog with extras id = the job id,
                            // user_id = the tapped log's engineerId and type = pickJobSence.
                            setItemClickListener { logBean, _, _ ->
                                this@WorkDetailAdapter.mContext?.startActivity<ActEngineerLog>(
                                    "id" to item.jobId,
                                    "user_id" to logBean?.engineerId,
                                    "type" to item.pickJobSence
                                )
                            }
                        }
                    }
                }

                // Receiver or engineer card: avatar with a placeholder, name and location, and a
                // contact block that depends on the role.
                BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE, BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                    val personal = it as WorkDetailItemPersonalBean
                    ImageLoader2.loadImage(
                        mContext,
                        personal.iconUrl,
                        helper.getImageView(R.id.iv_work_detail_personal_header),
                        R.mipmap.icon_mine_header
                    )
                    helper.setText(R.id.tv_work_detail_personal_location, personal.location)
                    // The receiver card hides the contact block and shows the call icon; the
                    // engineer card does the reverse and fills the block with a fixed label and
                    // the phone number.
                    if (BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE == it.itemType) {
                        helper.getView<ConstraintLayout>(R.id.cl_work_detail_personal_contact).visibility =
                            View.GONE
                        helper.getTextView(R.id.tv_work_detail_personal_name).text = personal.name
                        helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility =
                            View.VISIBLE
                    } else {
                        helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility =
                            View.GONE
                        helper.getTextView(R.id.tv_work_detail_personal_name).text = personal.name
                        helper.getView<ConstraintLayout>(R.id.cl_work_detail_personal_contact).apply {
                            visibility = View.VISIBLE
                        }
                        helper.setText(R.id.id_personal_contacts, "联系电话：")
                        helper.setText(R.id.tv_personal_contacts_phone, personal.phone)
                    }
                }

                // Service cost line: the remark group and separate tax text are hidden, leaving
                // title and amount.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                    val itemCost = it as WorkDetailItemCostBean
                    helper.getView<Group>(R.id.gpWorkDetailCost).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvWorkDetailCostTax).run {
                        visibility = View.GONE
                        text = itemCost.costTax
                    }
                    helper.setText(R.id.tvWorkDetailCostTitle, itemCost.costTitle)
                    // With isShowTaxCost set, the amount column shows costTax; otherwise it shows
                    // costAmount.
                    if (itemCost.isShowTaxCost) {
                        helper.setText(R.id.tvWorkDetailCostAmount, itemCost.costTax)
                    } else {
                        helper.setText(R.id.tvWorkDetailCostAmount, itemCost.costAmount)
                    }
                }

                // Other cost line: like the service line, but the group holding the remark is
                // visible and filled.
                BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER -> {
                    val itemCost = it as WorkDetailItemCostBean
                    helper.getView<Group>(R.id.gpWorkDetailCost).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tvWorkDetailCostTax).visibility = View.GONE
                    helper.setText(R.id.tvWorkDetailCostTitle, itemCost.costTitle)
                    helper.setText(R.id.tvWorkDetailCostTax, itemCost.costTax)
                    if (itemCost.isShowTaxCost) {
                        helper.setText(R.id.tvWorkDetailCostAmount, itemCost.costTax)
                    } else {
                        helper.setText(R.id.tvWorkDetailCostAmount, itemCost.costAmount)
                    }
                    helper.setText(R.id.tvWorkDetailCostRemarkContent, itemCost.remark)
                }

                // Bill row in one of two modes picked by isTotalCost: a total summary, or a titled
                // nested list of bill files.
                BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                    val itemCost = it as WorkDetailItemCostBillBean
                    // Total mode shows the pay tip and total views and hides the deposit views,
                    // the bottom line, the list title and the nested list.
                    if (itemCost.isTotalCost) {
                        helper.getView<TextView>(R.id.idTvCostBillPayTip).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.idTvTotalCost).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tvTotalDepositCost).visibility = View.GONE
                        helper.getView<TextView>(R.id.idTvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.GONE
                        helper.getView<TextView>(R.id.idTvWorkDetailCostBillTitle).visibility =
                            View.GONE
                        helper.getView<RecyclerView>(R.id.costBillRecyclerView).visibility = View.GONE
                        helper.setText(R.id.tvTotalDepositCost, itemCost.depositTotal)
                        if (itemCost.isShowTaxCost) {
                            helper.setText(R.id.idTvCostBillPayTip, itemCost.totalCost)
                        } else {
                            helper.setText(R.id.idTvCostBillPayTip, itemCost.totalCostTax)
                        }
                    } else {
                        // List mode hides all the total views and shows the title and nested list.
                        helper.getView<TextView>(R.id.idTvCostBillPayTip).visibility = View.GONE
                        helper.getView<TextView>(R.id.idTvTotalCost).visibility = View.GONE
                        helper.getView<TextView>(R.id.tvTotalDepositCost).visibility = View.GONE
                        helper.getView<TextView>(R.id.idTvTotalDepositCost).visibility = View.GONE
                        helper.getView<View>(R.id.idViewLineTotalBottom).visibility = View.GONE
                        helper.getView<TextView>(R.id.idTvWorkDetailCostBillTitle).visibility =
                            View.VISIBLE
                        helper.getView<RecyclerView>(R.id.costBillRecyclerView).visibility =
                            View.VISIBLE
                        val rvJobReportTwo = helper.getView<RecyclerView>(R.id.costBillRecyclerView)
                        // A new ReportFileAdapter is made on each bind; when bilList is null,
                        // setData and the preview binding are skipped.
                        val mDataTwoAdapter = ReportFileAdapter(rvJobReportTwo)
                        itemCost.bilList?.let { bills ->
                            mDataTwoAdapter.setData(bills)
                            ImageFileListOperationUtil.getInstance().bindPreviewAdapter(
                                mContext as FragmentActivity,
                                rvJobReportTwo,
                                mDataTwoAdapter
                            )
                        }
                    }
                }

                // Service-log row: date and the three times are set as given.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> {
                    val log = it as WorkDetailItemServiceLogBean
                    helper.setText(R.id.tvWorkDetailReportLogDate, log.date)
                    helper.setText(R.id.tvWorkDetailReportLogStart, log.leaveTime)
                    helper.setText(R.id.tvWorkDetailReportLogEnd, log.workTime)
                    helper.setText(R.id.tvWorkDetailReportLogDepart, log.returnTime)
                }

                // Text-only report content taken from bigTitle.
                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> {
                    helper.setText(R.id.tv_work_detail_report_content, it.bigTitle)
                }

                // Sender card: the call icon is hidden and the contact block always shows a fixed
                // label with linkName; its small contact icon follows isShowPhone.
                BaseWorkDetailItemBean.TYPE_PERSONAL_SEND -> {
                    val personal = it as WorkDetailItemPersonalBean
                    helper.getImageView(R.id.tv_work_detail_personal_call_receive).visibility = View.GONE
                    ImageLoader2.loadImage(
                        mContext,
                        personal.iconUrl,
                        helper.getImageView(R.id.iv_work_detail_personal_header),
                        R.mipmap.icon_mine_header
                    )
                    helper.setText(R.id.tv_work_detail_personal_name, personal.name)
                    helper.setText(R.id.tv_work_detail_personal_location, personal.location)
                    helper.getView<ConstraintLayout>(R.id.cl_work_detail_personal_contact).visibility =
                        View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_work_detail_personal_contact).apply {
                        if (personal.isShowPhone) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                    helper.setText(R.id.id_personal_contacts, "联系人：")
                    helper.setText(R.id.tv_personal_contacts_phone, personal.linkName)
                }

                // Special-demand entry drawn as part of a connected vertical list.
                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> {
                    val demand = it as WorkDetailItemSpecialDemand
                    // The first entry drops its top connector with GONE so nothing sits above it.
                    if (demand.isFirst) {
                        helper.getView<View>(R.id.viewLineSpecialDemandTop).visibility = View.GONE
                    } else {
                        helper.getView<View>(R.id.viewLineSpecialDemandTop).visibility = View.VISIBLE
                    }
                    // The last entry uses INVISIBLE for its bottom connector, so the row keeps its
                    // height while the line disappears.
                    if (demand.isLast) {
                        helper.getView<View>(R.id.viewLineSpecialDemand).visibility = View.INVISIBLE
                    } else {
                        helper.getView<View>(R.id.viewLineSpecialDemand).visibility = View.VISIBLE
                    }
                    helper.setText(R.id.tvSpecialDemandTitle, demand.title)
                    helper.setText(R.id.tvSpecialDemandRemark, demand.remark)
                }
                // Income summary: money totals go through MoneyFormat.formatMoneyPrefix, the
                // per-day rates are shown inside fixed text, and the work logs fill a nested list.
                BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME -> {
                    val incomeItem = it as WorkDetailItemIncomeBean
                    helper.setText(R.id.tvIncomeServiceCost, MoneyFormat.formatMoneyPrefix(incomeItem.serviceCost))
                    helper.setText(
                        R.id.tvIncomeTrafficCost,
                        MoneyFormat.formatMoneyPrefix(incomeItem.trafficCostTotal)
                    )
                    helper.setText(
                        R.id.tvIncomeFiveStarCost,
                        "五星好评奖励：" + MoneyFormat.formatMoneyPrefix(incomeItem.fiveStarCostTotal)
                    )
                    // The per-day values are concatenated as they are, without MoneyFormat,
                    // between fixed prefix and suffix text.
                    helper.setText(
                        R.id.tvIncomeTrafficCostDay, "（"
                                + incomeItem.trafficCostDay + "元/人/天）"
                    )
                    helper.setText(
                        R.id.tvIncomeFiveStarCostDay, "（"
                                + incomeItem.fiveStarCostDay + "元/人/天）"
                    )
                    // The nested list gets a vertical layout and a new CommonAdvanceDepositAdapter
                    // on every bind.
                    val recyclerViewIncome =
                        helper.getView<RecyclerView>(R.id.recyclerViewIncome)
                    RecyclerViewUtil.instance.setupVerticalLayout(recyclerViewIncome)
                    val commonAdvanceDepositAdapter =
                        CommonAdvanceDepositAdapter(recyclerViewIncome)
                    commonAdvanceDepositAdapter.setData(incomeItem.workLogList)
                    recyclerViewIncome.adapter = commonAdvanceDepositAdapter
                }
                // Newer progress step: title, time and content text, a status icon, and an
                // optional link for viewing details.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    val progressItem = it as WorkDetailItemNewProgressBean
                    helper.setText(R.id.tvMapProgressStatus, progressItem.progressTitle)
                    helper.setText(R.id.tvMapProgressTime, progressItem.progressTime)
                    helper.setText(R.id.tvMapProgressRemark, progressItem.progressContent)
                    val tvMapProgressLook = helper.getTextView(R.id.tvMapProgressLook)
                    val ivLogo = helper.getImageView(R.id.ivMapProgressLogo)
                    // progressStatus 1 shows the finished icon and the link only for step 9 or 19;
                    // 0 shows the current icon with the link hidden.
                    if (progressItem.progressStatus == 1) {
                        if (progressItem.stepNum == 9 || progressItem.stepNum == 19) {
                            tvMapProgressLook.visibility = View.VISIBLE
                        } else {
                            tvMapProgressLook.visibility = View.GONE
                        }
                        ivLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                    } else if (progressItem.progressStatus == 0) {
                        tvMapProgressLook.visibility = View.GONE
                        ivLogo.setImageResource(R.mipmap.icon_map_progress_current)
                    } else {
                        // Any other status hides the link but leaves the icon unchanged, so it
                        // keeps whatever image the recycled view held.
                        tvMapProgressLook.visibility = View.GONE
                    }
                }
                // Engineer header for the newer progress list, using the same selected and
                // unselected blocks as the map panel but with its own group-chat id,
                // tvMapGroupChat.
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                    val newTitleItem = it as WorkDetailItemNewProgressTitleBean
                    val clMapEngineerSelect =
                        helper.getView<ConstraintLayout>(R.id.clMapEngineerSelect)
                    val gpMapEngineerUnSelect =
                        helper.getView<Group>(R.id.gpMapEngineerUnSelect)
                    val tvMapEngineerName: TextView =
                        helper.getView(R.id.tvMapEngineerName)
                    val tvMapEngineerStatus: TextView =
                        helper.getView(R.id.tvMapEngineerStatus)

                    val tvMapProgressStatus: TextView =
                        helper.getView(R.id.tvMapProgressStatus2)
                    val tvMapProgressTime: TextView =
                        helper.getView(R.id.tvMapProgressTime2)
                    // Selected shows the selected block, with chat only when chatGroupId is
                    // non-blank; unselected shows the progress status and time instead.
                    if (newTitleItem.isSelect) {
                        clMapEngineerSelect.visibility = View.VISIBLE
                        gpMapEngineerUnSelect.visibility = View.GONE
                        if (!StringUtils.isBlankOrNull(newTitleItem.chatGroupId)) {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.VISIBLE
                        } else {
                            helper.getTextView(R.id.tvMapGroupChat).visibility = View.GONE
                        }
                    } else {
                        clMapEngineerSelect.visibility = View.GONE
                        gpMapEngineerUnSelect.visibility = View.VISIBLE

                        tvMapProgressStatus.text = newTitleItem.progressStatus
                        tvMapProgressTime.text = newTitleItem.progressTime
                    }
                    // Score and name are set in both states.
                    tvMapEngineerStatus.text = "评分:${newTitleItem.engineerScore}分"
                    tvMapEngineerName.text = newTitleItem.engineerName
                }
                else -> {}
            }
        }
    }

    /**
     * Returns a layout resource id as the view type, so items whose types share a layout also
     * share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val mediaLayoutId: Int
        // The first mapping covers most types; any type it does not list gets 0.
        when (item.itemType) {
            BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY -> {
                mediaLayoutId = R.layout.item_work_detail_line_white_gray
            }

            BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL, BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size, BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size
            , BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD -> {
                mediaLayoutId = R.layout.item_work_detail_header_child
            }

            BaseWorkDetailItemBean.TYPE_PRODUCT_INFO -> {
                mediaLayoutId = R.layout.item_work_detail_product_info
            }

            BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC, BaseWorkDetailItemBean.TYPE_REPORT_SUPPPLEMENTARY_DOC, BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST -> {
                mediaLayoutId = R.layout.item_work_detail_doc
            }

            BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN -> {
                mediaLayoutId = R.layout.item_work_detail_base_close_or_open
            }

            BaseWorkDetailItemBean.TYPE_LINE_GRAY -> {
                mediaLayoutId = R.layout.item_work_detail_line_gray
            }

            BaseWorkDetailItemBean.TYPE_LINE_WHITE -> {
                mediaLayoutId = R.layout.item_work_detail_line_white
            }

            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS -> {
                mediaLayoutId = R.layout.item_work_detail_common_title_line
            }

            BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST -> {
                mediaLayoutId = R.layout.item_work_detail_common_left_right_text
            }

            BaseWorkDetailItemBean.TYPE_STANDARD_BUDGET_COST -> {
                mediaLayoutId = R.layout.item_work_detail_standard_budget
            }

            BaseWorkDetailItemBean.TYPE_SERVICE_PROGRESS -> {
                mediaLayoutId = R.layout.item_work_detail_service_progress_detail
            }

            BaseWorkDetailItemBean.TYPE_COMMENT -> {
                mediaLayoutId = R.layout.item_work_detail_comment_receiving
            }

            BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY -> {
                mediaLayoutId = R.layout.item_work_detail_service_report_body
            }

            BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE, BaseWorkDetailItemBean.TYPE_PERSONAL_SEND, BaseWorkDetailItemBean.TYPE_PERSONAL_ENGINEER -> {
                mediaLayoutId = R.layout.item_work_detail_personal
            }

            BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER, BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE -> {
                mediaLayoutId = R.layout.item_work_detail_cost_item
            }

            BaseWorkDetailItemBean.TYPE_COST_BILL -> {
                mediaLayoutId = R.layout.item_work_detail_cost_item_bill
            }

            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG -> mediaLayoutId =
                R.layout.item_engineer_log

            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT -> mediaLayoutId =
                R.layout.item_work_detail_text_type

            BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND -> mediaLayoutId =
                R.layout.item_work_detail_special_demand

            BaseWorkDetailItemBean.TYPE_COMMON_MAP -> mediaLayoutId =
                R.layout.item_work_detail_map
            // All six of these title types share the common title layout with the budget and
            // service-progress titles, which is why each title branch in fillData resets the
            // arrow, tax toggle and budget text.
            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_ENGINEER, BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND, BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE, BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE, BaseWorkDetailItemBean.TYPE_COMMON_PRODUCT_CONFIRM_TITLE
            -> mediaLayoutId = R.layout.item_work_detail_common_title_line
            else -> mediaLayoutId = 0
        }
        // A second lookup handles three more types; every other type falls back to the id chosen
        // above, 0 included.
        return when (getItem(position).itemType) {
            BaseWorkDetailItemBean.TYPE_RECEIVE_INCOME -> R.layout.item_work_detail_income
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> R.layout.item_work_detail_service_new_progress_detail
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> R.layout.item_work_detail_service_new_progress_title
            else -> mediaLayoutId
        }
    }

    /**
     * The same child ids are registered for every viewType, whichever layout the holder actually
     * inflated.
     */
    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        helper?.setItemChildClickListener(R.id.tvNotHaveTax)
        helper?.setItemChildClickListener(R.id.tvHaveTax)
        helper?.setItemChildClickListener(R.id.tvMapGroupChatMap)
        helper?.setItemChildClickListener(R.id.tvMapCallPhone)
        helper?.setItemChildClickListener(R.id.tvMapGroupChat)
        helper?.setItemChildClickListener(R.id.tvMapCallPhone)
        helper?.setItemChildClickListener(R.id.cl_work_detail_personal_contact)
        helper?.setItemChildClickListener(R.id.tv_work_detail_personal_name)
        helper?.setItemChildClickListener(R.id.tv_work_detail_personal_call_receive)
        helper?.setItemChildClickListener(R.id.iv_work_detail_header_child_call_phone)
    }
}
