/*
 * Lets the user pick a delivery address on an AMap map and sends the choice back through EventBus.
 * initMapView records privacy consent, starts a one-shot location fix and creates the
 * GeocodeSearch. The fix, or a preset address from the intent, moves the camera and is reverse
 * geocoded; the resulting city fills tvCurrentCity and starts a 1500 m POI search whose results
 * fill the list with the first entry preselected. Dragging the map, or picking a city (event 85),
 * feeds a new center into the same geocode-then-search chain, with mLatLng as the point shared
 * between callbacks. A confirmed choice is posted as MyEvent 86 and the page finishes; event 87
 * also finishes it.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AddressSelectAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.AddressSelectContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AddressSelectBean
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AddressSelectPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.orhanobut.logger.Logger
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_address_select.*
import org.jetbrains.anko.startActivity

/**
 * 功能作用：收货地址-地址选择
 */
class ActAddressSelect : BaseKtActivity<AddressSelectContract.AddressSelectView, AddressSelectPresenter>(), AddressSelectContract.AddressSelectView {

    /**
     * The map view's lifecycle is forwarded by hand in onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private var mMapView: MapView? = null

    private var aMap: AMap? = null

    private var mlocationClient: AMapLocationClient? = null
    private var mGeocodeSearch: GeocodeSearch? = null

    /**
     * The current center point: it is written by the location result, the forward geocode result
     * and the end of a drag. It is read when a reverse geocode query is built and when its
     * callback starts the POI search, so it must be assigned before either runs.
     */
    private lateinit var mLatLng: LatLng

    private var mLocationConfirm: Boolean = false
    /**
     * 地址列表适配器
     */
    private lateinit var mAdapterAddress: AddressSelectAdapter

    /**
     * The address passed in through the "object" extra; when present, it takes the place of the
     * first GPS fix unless the user asked to relocate.
     */
    private var mSelectAddress:AddressResultBean? = null

    /**
     * 是否手动操作地图
     */
    private var isTouchMap:Boolean = false

    /**
     * 是否点击了重新定位
     */
    private var isRelocating: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取地图控件
        initMapView(savedInstanceState)
    }

    //产生一个包含逆地址编码功能的请求参数
    private fun getRegeocodeQuery(latLng: LatLng): RegeocodeQuery? {
        // Reverse geocodes within a 1000 m radius, treating the point as AMap coordinates.
        return RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 1000f,
                GeocodeSearch.AMAP)
    }

    /**
     * Builds a POI query with an empty keyword and type, limited to the first page of 10 results
     * inside a 1500 m circle around latLng; the answer arrives asynchronously in
     * initPoiDataResult.
     */
    private fun startSearch(latLng: LatLng, city: String?) {

        val query = PoiSearch.Query("", "")

        // 每页条数
        query.pageSize = 10

        // 当前页面
        query.pageNum = 1

        // 是不是强制，强制不会返回指定城市以外的数据
        query.cityLimit = true

        var poiSearch: PoiSearch? = PoiSearch(this, query)

        poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
            }

            override fun onPoiSearched(data: PoiResult?, rCode: Int) {
                initPoiDataResult(data, rCode)
            }
        })

        //参数一：中心点的经纬度
        //参数二：搜索范围，单位米
        val bound = PoiSearch.SearchBound(LatLonPoint(latLng.latitude, latLng.longitude), 1500)

        // Without the bound, the empty keyword would give the query no area to search around.
        poiSearch?.bound = bound

        // 调用异步查询接口
        poiSearch?.searchPOIAsyn()

    }


    /**
     * Reads the preset address before the location fix can arrive, so handleLocationResult can
     * prefer it.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("选择地址")

        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_confirm)

        //接收传递过来的地址对象
        mSelectAddress = intent?.getParcelableExtra("object")

        //列表创建
        mAdapterAddress = AddressSelectAdapter(receiveView)
        initVerticalRecyclerView(receiveView)
        receiveView.adapter = mAdapterAddress
    }

    override fun initListener() {
        //关闭页面
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        //选择完了地址
        titlebar_right_btn.clickWithTrigger {
            // Confirm takes the first entry whose isSelect is 1, which initPoiDataResult sets on
            // entry 0. An empty list does nothing and shows no toast. The city in the result comes
            // from tvCurrentCity, not from the entry's own cityName.
            if (!CollectionUtil.isCollectionEmpty(mAdapterAddress.data)) {
                val selectBeans = mAdapterAddress.data.filter {
                    ((it as AddressSelectBean).isSelect == 1)
                }
                if (!CollectionUtil.isCollectionEmpty(selectBeans)) {
                    val selectBean = selectBeans[0] as AddressSelectBean

                    if (!StringUtils.isBlankOrNull(selectBean.detailAddress)) {
                        //地址数据返回
                        val resultBean = AddressResultBean(tvCurrentCity.text.toString(),selectBean.detailAddress,
                                selectBean.latLng.latitude.toString(),selectBean.latLng.longitude.toString())
                        //发送地址结果
                        val myEvent = MyEvent(86)
                        // Type 86 carries the AddressResultBean to whichever subscriber handles
                        // it; this page then closes.
                        myEvent.obj = resultBean
                        EventBus.getDefault().post(myEvent)

                        finish()
                    }else{
                        ToastUtils2.showLong("详细地址为空，请重新选择")
                    }
                }else{
                    ToastUtils2.showLong("请选择地址")
                }
            }
        }
        //地址搜索页面
        tvSearch.clickWithTrigger {
            // The current city text goes to the search page as "object"; when event 87 arrives,
            // onEvent closes this page.
            startActivity<ActAddressSearch>("object" to tvCurrentCity.text.toString())
        }
        //选择城市页面
        tvCurrentCity.clickWithTrigger {
            startActivity<ActCityList>("object" to tvCurrentCity.text.toString())
        }
        //重新定位
        tvFocusLocation.clickWithTrigger {
            showWaitLoadingDialog()
            // The flag makes handleLocationResult use the fresh fix instead of the preset address;
            // it is cleared after the next successful fix.
            isRelocating = true
            mlocationClient?.startLocation()
        }
        //item选择
        mAdapterAddress.setOnRVItemClickListener { adapter, view, position ->
            //选择地址且传递
            if (!CollectionUtil.isCollectionEmpty(mAdapterAddress.data)) {
                // Tapping a row sends that row at once, whatever its isSelect flag.
                val selectBean = mAdapterAddress.data[position] as AddressSelectBean
                if (!StringUtils.isBlankOrNull(selectBean.detailAddress)) {
                    //地址数据返回
                    val resultBean = AddressResultBean(tvCurrentCity.text.toString(),selectBean.detailAddress,
                            selectBean.latLng.latitude.toString(),selectBean.latLng.longitude.toString())
                    //发送地址结果
                    val myEvent = MyEvent(86)
                    myEvent.obj = resultBean
                    EventBus.getDefault().post(myEvent)

                    finish()
                }else{
                    ToastUtils2.showLong("详细地址为空，请重新选择")
                }
            }
        }
    }
    /**
     * 初始化地理编码类并注册监听
     */
    private fun setUpMap() {
        //经纬度转为地址需要用到GeocodeSearch类
        mGeocodeSearch = GeocodeSearch(this)

        //注册监听函数
        mGeocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rcode: Int) {
                // Only code 1000 is handled; any other code leaves the city and list unchanged,
                // with no message.
                when (rcode) {
                //返回结果的响应码，1000为成功，其他为失败
                    1000 -> {
                        result?.regeocodeAddress?.let {
                            //地址结果，城市为空时使用省份
                            var city = it.city.takeIf { it.isNotEmpty() }
                            if (city == null) {
                                city = it.province
                            }
                            tvCurrentCity.text = city
                            //检索周边地址
                            startSearch(mLatLng, city)
                        }
                    }
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rcode: Int) {
                //返回地理编码结果
                when (rcode) {
                    // Forward geocode result, from a city picked in event 85. The first match
                    // becomes the center, the camera jumps there without animation at zoom 15, and
                    // nearby POIs are searched.
                    1000 -> {
                        result?.geocodeAddressList?.let {
                            if (it.isNotEmpty()) {
                                val addressResult = it[0]
                                //经纬度坐标
                                mLatLng = LatLng(addressResult.latLonPoint.latitude, addressResult.latLonPoint.longitude)
                                //切换
                                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f))
                                tvCurrentCity.text = addressResult.city
                                //检索周边地址
                                startSearch(mLatLng, addressResult.city)
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * 启动定位
     */
    private fun startLocation() {
        //实例化AMapLocationClient类
        mlocationClient = AMapLocationClient(applicationContext)
        // The loading dialog is hidden before the result is checked, so it also closes on failure.
        mlocationClient?.setLocationListener(AMapLocationListener {
            //关闭loading框
            hintWaitLoadingDialog()
            handleLocationResult(it)
        })

        /**初始化定位参数 */
        val mLocationOption = AMapLocationClientOption()

        //返回详细地址信息
        mLocationOption.isNeedAddress = true

        //设置为高精度定位模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        //设置定位时间间隔为2S
        mLocationOption.interval = 2000

        //设置只定位一次
        mLocationOption.isOnceLocation = true

        //开启定位蓝点的显示
        aMap?.isMyLocationEnabled = true

        // With isOnceLocation true, each startLocation call yields one fix; the relocate button
        // relies on this by calling startLocation again.
        mlocationClient?.setLocationOption(mLocationOption)

        //修改定位蓝点样式
        val MYmyLocationStyle = MyLocationStyle()
        MYmyLocationStyle.myLocationType(5)
        aMap!!.setMyLocationStyle(MYmyLocationStyle)
        // The fix arrives asynchronously in the listener above.
        mlocationClient?.startLocation()

    }

    /**
     * 定位结果处理
     */
    private fun handleLocationResult(it: AMapLocation?) {
        // errorCode 0 means success; any other code only shows errorInfo in a toast.
        it?.let {
            if (it.errorCode == 0) {
                //当前地址
                if (!isTouchMap) {
                    //如果不是手动操作，存在预设地址且不是重新定位，优先使用预设的地址
                    if(mSelectAddress != null && !isRelocating){
                        //接收传递过来的地址对象，此处地址的坐标
                        val lat = mSelectAddress?.lat?.toDouble() ?: 0.0
                        val lng = mSelectAddress?.lng?.toDouble() ?: 0.0
                        mLatLng = LatLng(lat,lng)
                    }else{
                        mLatLng = LatLng(it.latitude, it.longitude)
                    }
                    //切换
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f))

                }
                // Clearing both flags means a later fix, such as one from the relocate button,
                // starts from the default behavior again.
                mlocationClient?.stopLocation()
                isRelocating = false
                isTouchMap = false
                //逆编码获取当前位置，展示当前城市信息
                mGeocodeSearch?.getFromLocationAsyn(getRegeocodeQuery(mLatLng))
            } else {
                ToastUtils2.showLong("定位失败：" + it.errorInfo)
            }
        }
    }

    /**
     * The result may arrive off the main thread, so the list is built here and handed to the
     * adapter inside runOnUiThread.
     */
    private fun initPoiDataResult(result: PoiResult?, rcode: Int) {
        when (rcode) {
        //返回结果的响应码，1000为成功，其他为失败
            1000 -> {
                // A null result or null pois list becomes an empty list, which leads to the "no
                // usable address" toast.
                val list = result?.pois?.map {
                    //标题，内容，坐标，城市
                    AddressSelectBean(it.title, it.snippet, LatLng(it.latLonPoint.latitude, it.latLonPoint.longitude),
                            it.cityName)
                } ?: emptyList()
                //UI主线程中处理数据
                runOnUiThread {
                    if (list.isNotEmpty()) {
                        val selectList = list.toMutableList()
                        // Preselecting entry 0 gives the confirm button a choice even if the user
                        // taps nothing.
                        selectList[0].isSelect = 1
                        mAdapterAddress.setData(selectList)
                    } else {
                        ToastUtils2.showShort("周边无可用地址")
                    }

                }

            }
            // Code 1901 is shown as an API key error; every other non-1000 code is shown with its
            // number.
            1901 ->
                ToastUtils2.showLong("API Key错误")
            else -> {
                ToastUtils2.showLong("搜索失败：" + rcode)
            }
        }
    }

    override fun initPresenter(): AddressSelectPresenter? {
        return AddressSelectPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_address_select
    }

    override fun getPageStatisticsName(): String? {
        return "选择地址"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Type 85 carries a CityItemBean from the city list; type 87 comes from the search page once
     * an address has been chosen there.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when(it.type){
                //选择了城市，定位到该城市
                85->{
                    //切换地图位置到支持的城市中心点
                    if (it.obj is CityItemBean) {
                        // The type check above guards this cast; an obj of another type makes
                        // event 85 do nothing.
                        val obj = it.obj as CityItemBean
                        Logger.e("选择的城市-->"+obj.areaName)
                        //地址转为坐标点
                        mGeocodeSearch?.getFromLocationNameAsyn(GeocodeQuery(obj.areaName,"市政府"))
                    }

                }
                //地址搜索页面-》表示已经选择了地址
                87->{
                    //直接关闭页面
                    finish()
                }

            }
        }
    }

    /**
     * The MapView must see each lifecycle call, or the map's rendering and resources get out of
     * step with the activity.
     */
    override fun onResume() {
        mMapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mMapView?.onPause()
        super.onPause()
    }

    /**
     * super runs first so the map can add its own state to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * The location client is stopped and the location layer turned off, so no later fix reaches a
     * destroyed page.
     */
    override fun onDestroy() {
        //销毁地图
        mMapView?.onDestroy()
        //关闭定位
        mlocationClient?.stopLocation()
        aMap?.isMyLocationEnabled = false
        super.onDestroy()
    }

    /**
     * Any exception inside the try is only logged, which can leave aMap, the client or the
     * geocoder null. The camera listener is set up after the try, and the ?. calls skip it when
     * aMap is null.
     */
    private fun initMapView(savedInstanceState: Bundle?) {
        try {
            //获取地图控件
            mMapView = findViewById<MapView>(R.id.mapView)
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
            mMapView?.onCreate(savedInstanceState)

            //初始化地图
            aMap = mMapView?.map

            // Only ACTION_MOVE counts as a drag; a tap alone does not set isTouchMap.
            aMap!!.setOnMapTouchListener(AMap.OnMapTouchListener {
                if (it.action == MotionEvent.ACTION_MOVE) {
                    //手动操作地图
                    isTouchMap = true
                    //修改定位蓝点样式
                    val MYmyLocationStyle = MyLocationStyle()
                    MYmyLocationStyle.myLocationType(5)
                    // Type 5 is applied again here, the same style value that startLocation sets.
                    aMap!!.setMyLocationStyle(MYmyLocationStyle)
                }
            })
            //通过setting对象,完成一些UI控件设置
            val uiSettings = aMap?.uiSettings
            uiSettings?.isZoomControlsEnabled = false //隐藏缩放控件
            uiSettings?.isMyLocationButtonEnabled = true //显示默认的定位按钮
            // 隐私合规设置
            AMapLocationClient.updatePrivacyAgree(this, true);
            // Consent for the location SDK must be recorded before startLocation constructs
            // AMapLocationClient below.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            // The served search SDK keeps its own consent, apart from the location SDK's.
            ServiceSettings.updatePrivacyAgree(this, true)
            // Set before setUpMap creates GeocodeSearch and before any PoiSearch is built.
            ServiceSettings.updatePrivacyShow(this, true, true)
            //启动定位
            startLocation()
            //初始化
            setUpMap()
        } catch (e: Exception) {
            Logger.e("地图初始化异常：" + e.message)
        }
        //手动移动地图结束后重新获取地址
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // Only drags trigger a reverse geocode. Camera moves made by code, such as
            // animateCamera after a fix, leave isTouchMap false and are ignored. Clearing the flag
            // makes each drag produce one lookup.
            override fun onCameraChangeFinish(position: CameraPosition) {
                if (isTouchMap) {
                    isTouchMap = false
                    //当前地址
                    mLatLng = position.target
                    //逆编码获取当前位置
                    mGeocodeSearch?.getFromLocationAsyn(getRegeocodeQuery(position.target))
                }
            }

            // Intermediate camera positions are ignored; only the final position of a drag is
            // used.
            override fun onCameraChange(position: CameraPosition) {
            }

        })
    }

}
