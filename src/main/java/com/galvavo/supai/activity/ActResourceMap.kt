/*
 * Shows a map of nearby engineers and service stations, filtered by province, service stage,
 * product category and brand, and opens a detail page when a marker is tapped. Each filter change
 * updates the filter fields and then calls loadMapData. Changes come from three picker screens
 * through onActivityResult, from an EventBus event or from the located province. loadMapData posts
 * the signed filters and passes the reply to onMapDataLoaded, which redraws the markers. Each
 * marker's zIndex holds its position in mapDatas, and onMarkerClick reads it back to find the
 * tapped record. The MapView is driven through onCreate, onResume, onPause and onDestroy alongside
 * the activity.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MapResults
import com.galvavo.supai.model.MenuData
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RegisterEngineerSelectProductBrandData
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MenuDataProvider
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_resource_map.*

/**
 * 资源地图页面
 * 显示周边工程师和服务站分布
 */
class ActResourceMap : BaseActivity(), LocationHelper.LocationCallback {

    // Kept so the helper set up in onCreate can be released in onDestroy.
    private var statusBarConfig: StatusBarHelper? = null
    private var mapView: MapView? = null
    private var aMap: AMap? = null
    // Last fix from LocationHelper, stored whether or not it succeeded.
    private var currentLocation: AMapLocation? = null
    // Province menu read once in onCreate; onLocationReceived matches the located province name
    // against it.
    private var provinceList: List<MenuData>? = null

    // 筛选参数
    private var provinceId = 0
    // loadMapData sends these ids as they are, and the code resets them to 0 when a filter is
    // cleared.
    private var serviceStageId = 0
    private var industryId = 0
    private var productCategoryId = 0
    private var brandId = 0

    // Records from the last successful load; marker zIndex values index into this list, so it must
    // match the markers currently drawn.
    private var mapDatas: List<MapResults.MapDetails.MapData>? = null
    // The "my location" label marker, compared in onMarkerClick so tapping it opens nothing.
    private var myLocationMarker: Marker? = null
    
    // 标记视图
    private var objectMarkView: View? = null
    // Each view is inflated once and rendered to a bitmap for every marker of its kind.
    private var serviceMarkView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_resource_map)
        // Registered here and unregistered in onDestroy so onEvent receives product and brand
        // picks.
        EventBus.getDefault().register(this)

        // 初始化状态栏
        statusBarConfig = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
        statusBarConfig?.init()

        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_resource_map)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // 设置右侧按钮的下拉箭头
        val drawable = resources.getDrawable(R.mipmap.icon_arrow_down_black)
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
        // applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        titlebar_right_btn.setCompoundDrawables(null, null, drawable, null)

        // Loaded before requestLocationPermission, since a location fix looks up provinces in this
        // list.
        provinceList = MenuDataProvider.getProvinceList()

        initMarkerViews()
        // Marker views and the map are set up before permission is requested, because a grant or
        // denial can lead to loadMapData and addMarkers, which need both.
        initMap(savedInstanceState)
        bindClickListeners()
        requestLocationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarConfig?.destroy()
        // The MapView needs its own destroy call to release its map resources.
        mapView?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化标记视图
     */
    private fun initMarkerViews() {
        // Inflated with no parent, so layout params are set by hand since no parent supplies them.
        objectMarkView = View.inflate(mContext, R.layout.map_object_mark, null)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        objectMarkView!!.layoutParams = params
        
        serviceMarkView = View.inflate(mContext, R.layout.map_service_mark, null)
        serviceMarkView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 初始化地图
     */
    private fun initMap(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.map_view)
        // The MapView takes the saved state before its map is used.
        mapView?.onCreate(savedInstanceState)
        
        // 获取 AMap 实例
        aMap = mapView?.map
        aMap?.let { map ->
            // 设置缩放级别
            val cameraUpdate = CameraUpdateFactory.zoomTo(15f)
            // Zoom 15 is also used when the camera moves to a chosen province or a location fix.
            map.moveCamera(cameraUpdate)
            
            // 设置标记点击事件
            map.setOnMarkerClickListener { marker ->
                onMarkerClick(marker)
            }
            
            // 显示我的位置
            map.uiSettings.isMyLocationButtonEnabled = true
            // Turns on the map's own location layer, whose updates drive the location change
            // listener below.
            map.isMyLocationEnabled = true
            
            // 添加"我的位置"标记
            map.setOnMyLocationChangeListener { location ->
                addMyLocationMarker(map, location)
            }
        }
    }

    /**
     * 标记点击事件
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        // Checked first because the location marker also has zIndex 0, which would otherwise open
        // the first record.
        if (marker == myLocationMarker) return true
        // addMarkers stores each record's list index as the zIndex, e.g. the third record has
        // zIndex 2.0 and maps back to index 2.
        val index = marker.zIndex.toInt()
        if (!CollectionUtil.isCollectionEmpty(mapDatas)) {
            // The index comes from markers drawn for this same list, so it stays in range while
            // mapDatas and the markers are in step.
            val data = mapDatas!![index]
            data?.let {
                val endBundle = Bundle()
                endBundle.putInt("id", it.id)
                // A t of 1 passes type 1 to the detail page and any other t passes 2; addMarkers
                // uses the same t == 1 test to pick the object icon over the service icon.
                endBundle.putInt("type", if (it.t == 1) 1 else 2)
                launchActivity(ActCompanyOrEngineerInfo::class.java, endBundle)
            }
        }
        return true
    }

    /**
     * 添加"我的位置"标记
     */
    private fun addMyLocationMarker(map: AMap, location: Location?) {
        // Reads the map's current location rather than the listener argument.
        val myLocation = map.myLocation
        if (myLocation != null) {
                // The label is built as a TextView and turned into a bitmap icon below.
                val textView = TextView(applicationContext)
                textView.text = "我的位置"
                textView.setBackgroundResource(R.drawable.icon_popupwindow)
                textView.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                textView.gravity = Gravity.CENTER
                textView.textSize = 14f
                textView.setPadding(ResourceUtils.dpToPx(10f), ResourceUtils.dpToPx(2f), ResourceUtils.dpToPx(10f), ResourceUtils.dpToPx(6f))
                
                val markerOption = MarkerOptions()
                val latLng = LatLng(myLocation.latitude, myLocation.longitude)
                markerOption.position(latLng)
                markerOption.icon(BitmapDescriptorFactory.fromView(textView))
                // zIndex 0 equals that of the first data marker; onMarkerClick tells them apart by
                // identity.
                markerOption.zIndex(0f)
            // The old marker is removed so each location change leaves one label on the map.
            myLocationMarker?.remove()
            myLocationMarker = map.addMarker(markerOption)
        }
    }

    /**
     * 添加地图标记
     */
    private fun addMarkers(datas: List<MapResults.MapDetails.MapData>?, bdLocation: AMapLocation?) {
        // 先清除旧标记
        aMap?.clear()
        // aMap.clear above removes every overlay, so the whole list is redrawn on each load.
        datas?.let { dataList ->
            // 添加新标记，zIndex 记录数据下标
            for ((index, data) in dataList.withIndex()) {
                data?.let {
                    // la and ln are passed as latitude and longitude in that order.
                    val latLng = LatLng(it.la, it.ln)
                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    val markView = if (it.t == 1) objectMarkView else serviceMarkView
                    markerOptions.icon(BitmapDescriptorFactory.fromView(markView))
                    // The zIndex doubles as the list index for onMarkerClick; null records are
                    // skipped but still use up an index, so positions stay aligned.
                    markerOptions.zIndex(index.toFloat())
                    aMap?.addMarker(markerOptions)
                }
            }
        }
    }

    fun bindClickListeners() {
        // Request codes 3, 2 and 1 set here select the branches in onActivityResult.
        tv_product_brand.clickWithTrigger {
            val endBundle = Bundle()
            endBundle.putInt("from", 3)
            launchActivityForResult(ActCommonGoodProduct::class.java, endBundle, 3)
        }

        // 点击服务类型
        tv_service_type.clickWithTrigger {
            launchActivityForResult(ActMapServiceType::class.java, null, 2)
        }

        // 点击返回
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // 点击更换城市
        titlebar_right_btn.clickWithTrigger {
            launchActivityForResult(ActCommonServiceArea::class.java, null, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent, such as backing out without a choice, leaves every filter
        // unchanged.
        if (data != null) {
            when (requestCode) {
                3 -> {
                    val type = data.getIntExtra("type", 0)
                    // Only type 2 is handled here, and it clears product and brand; product and
                    // brand picks arrive through onEvent type 35 instead.
                    if (type == 2) {
                        brandId = 0
                        productCategoryId = 0
                        tv_product_brand!!.text = ResourceUtils.getString2(R.string.text_good_product_brand)
                        setArrow(tv_product_brand, false)
                        loadMapData(null)
                    }
                }
                2 -> {
                    serviceStageId = data.getIntExtra("id", 0)
                    val name = data.getStringExtra("object")
                    // Id 0 from the service type picker means no stage, shown by the default label
                    // and the plain arrow.
                    if (serviceStageId == 0) {
                        tv_service_type!!.text = ResourceUtils.getString2(R.string.text_good_service_type)
                        setArrow(tv_service_type, false)
                    } else {
                        tv_service_type!!.text = name
                        setArrow(tv_service_type, true)
                    }
                    loadMapData(null)
                }
                1 -> {
                    val menuData = data.getSerializableExtra("object") as MenuData
                    // A city without a positive latitude is taken as a request to use the device
                    // location, so permission and locating start again and provinceId is left
                    // unchanged.
                    if (menuData.lat <= 0) {
                        requestLocationPermission()
                    } else {
                        provinceId = menuData.id
                        titlebar_right_btn!!.text = menuData.name
                        
                        // 移动地图到指定位置
                        val latLng = LatLng(menuData.lat, menuData.lng)
                        // The camera moves before loading, so the reply's markers appear over the
                        // chosen area.
                        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                        
                        loadMapData(null)
                    }
                }
            }
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        SystemPermissionUtil.requestPermission(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            ResourceUtils.getString2(R.string.text_location),
            {
                // 授权成功
                val locationHelper = LocationHelper(this)
                locationHelper.setLocationCallback(this)
                locationHelper.startLocation()
            },
            {
                // 拒绝授权
                provinceId = 4
                titlebar_right_btn!!.text = "北京"
                loadMapData(null)
            }
        )
    }

    /**
     * 加载地图数据
     */
    private fun loadMapData(bdLocation: AMapLocation?) {
        val params = LinkedHashMap<String, Any>()
        params["brandId"] = brandId
        params["industryId"] = industryId
        params["productCategoryId"] = productCategoryId
        params["provinceId"] = provinceId
        params["serviceStageId"] = serviceStageId
        // type is always sent as 0.
        params["type"] = 0
        // A LinkedHashMap keeps insertion order for getSignParamer.
        val signParamer = okUtills.getSignParamer(params)

        // Bound to DESTROY so a reply arriving after the activity is destroyed is not delivered.
        RxSchedulers.applySchedulers(
            retrofitUtils
                .getApi()
                .getNearServiceProvider(retrofitUtils.buildJsonBody(signParamer))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(
                { onMapDataLoaded(bdLocation, it) },
                { onMapDataError(it) }
            )
    }

    /**
     * 地图数据加载成功
     */
    private fun onMapDataLoaded(bdLocation: AMapLocation?, result: MapResults) {
        // Only result 1 counts as success; any other value shows the server message and keeps the
        // old markers.
        if (result.result == 1) {
            result.data?.let { data ->
                tv_engineer_count!!.text = "" + data.nearengineerCount
                tv_service_station_count!!.text = "" + data.nearserviceStationCount
                mapDatas = data.lst
                // An empty or null list clears old markers instead of leaving stale ones, while
                // the counts above still update.
                if (!CollectionUtil.isCollectionEmpty(mapDatas)) {
                    addMarkers(mapDatas, bdLocation)
                } else {
                    aMap?.clear()
                }
            } ?: run {
                // A success reply with no data also falls back to showing the message.
                ToastUtils2.showShort(result.message)
            }
        } else {
            ToastUtils2.showShort(result.message)
        }
    }

    /**
     * 地图数据加载失败
     */
    private fun onMapDataError(throwable: Throwable) {
        // Failures are reported to analytics before the generic network error is shown; existing
        // markers stay.
        AnalyticsUtils.reportException(this, throwable)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    /**
     * 设置箭头状态
     */
    private fun setArrow(drawable: TextView?, set: Boolean) {
        // near_select marks an active filter and near_next an unset one; bounds are set for the
        // same reason as the title arrow.
        if (set) {
            val selectDrawable = resources.getDrawable(R.drawable.near_select)
            selectDrawable.setBounds(0, 0, selectDrawable.minimumWidth, selectDrawable.minimumHeight)
            drawable!!.setCompoundDrawables(null, null, selectDrawable, null)
        } else {
            val nextDrawable = resources.getDrawable(R.drawable.near_next)
            nextDrawable.setBounds(0, 0, nextDrawable.minimumWidth, nextDrawable.minimumHeight)
            drawable!!.setCompoundDrawables(null, null, nextDrawable, null)
        }
    }

    // MapView pause and analytics page tracking are paired with the matching calls in onResume.
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_title_resource_map))
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_title_resource_map))
    }

    // EventBus delivers events to this method by its name; only type 35 is handled.
    fun onEvent(myEvent: MyEvent?) {
        when (myEvent?.type) {
            35 -> {
                val data = myEvent.obj
                if (data is RegisterEngineerSelectProductBrandData) {
                    val serviceType = StringBuilder()
                    // Both ids are reset first so an empty selection clears the filter.
                    productCategoryId = 0
                    brandId = 0
                    if (data.selectGoodProduct != null) {
                        productCategoryId = data.selectGoodProduct.id
                        serviceType.append(data.selectGoodProduct.name)
                    }
                    if (data.selectBrand != null) {
                        brandId = data.selectBrand.id
                        // With both picked the label reads "A - B"; with only a brand it starts
                        // with " - ".
                        serviceType.append(" - ")
                        serviceType.append(data.selectBrand.name)
                    }
                    // 设置文本
                    if (!StringUtils.isBlankOrNull(serviceType.toString())) {
                        tv_product_brand!!.text = serviceType.toString()
                        setArrow(tv_product_brand, true)
                    } else {
                        tv_product_brand!!.text = ResourceUtils.getString2(R.string.text_good_product_brand)
                        setArrow(tv_product_brand, false)
                    }
                    loadMapData(null)
                }
            }
        }
    }

    /**
     * 定位结果回调
     */
    override fun onLocationReceived(location: AMapLocation) {
        currentLocation = location
        // errorCode 0 is success for an AMapLocation result.
        if (location.errorCode == 0) {
            aMap?.let { map ->
                // 移动地图到当前位置
                val latLng = LatLng(location.latitude, location.longitude)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                // 根据地址查找对应省份，自动设置provinceId和显示
                val provinceName = location.province
                // Matches when the located province text contains a menu name, e.g. "广东省" matches
                // an entry named "广东"; the first match wins.
                provinceList?.find { provinceName.contains(it.name) }?.let {
                    titlebar_right_btn?.text = it.name
                    provinceId = it.id
                    // Data loads only when a province matches; with no match the camera moves but
                    // no markers load.
                    loadMapData(location)
                }
            }
        } else {
            // On failure the camera and filters stay as they were.
            ToastUtils2.showLong("定位失败: ${location.errorInfo}")
        }
    }
}
