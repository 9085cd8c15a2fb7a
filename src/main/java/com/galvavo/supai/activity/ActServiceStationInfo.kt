/*
 * Shows a read-only profile of the user's service station and lets the user go on to edit it,
 * authenticate or pay. The activity implements the presenter's view contract. Every onStart asks
 * the presenter to refresh, and the presenter answers through showStationInfo. That method stores
 * the ServiceStationBean and turns its lists into rows for six adapters and two text views.
 * initListener reads adapters created in initDefaultView, so initDefaultView must run first. The
 * stored bean then decides where the edit button leads, and a payStatus of 1 opens a dialog that
 * can start a paid request, which is answered through showFavoriteState.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.R
import com.galvavo.supai.adapter.AuthInfoAdapter
import com.galvavo.supai.adapter.InvoiceDetailAdapter
import com.galvavo.supai.adapter.MyEngineerAdapter
import com.galvavo.supai.adapter.ProjectCaseAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ServiceStationInfoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AuthInfoBean
import com.galvavo.supai.model.MyEngineerBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.ServiceStationBean
import com.galvavo.supai.model.ServiceStationInfoBean
import com.galvavo.supai.presenter.ServiceStationInfoPresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog

import kotlinx.android.synthetic.main.act_service_station_info.*

import org.jetbrains.anko.startActivity

/**
 * The contract callbacks (showLoading, hideLoading, showStationInfo, loadDataError,
 * showFavoriteState) are how the presenter pushes state back into this screen.
 */
class ActServiceStationInfo : BaseKtActivity<ServiceStationInfoContract.ServiceStationInfoView,ServiceStationInfoPresenter>(),ServiceStationInfoContract.ServiceStationInfoView {
	private lateinit var adapterBaseInfo: InvoiceDetailAdapter
	private lateinit var adapterServiceTypeAuth: AuthInfoAdapter
	private lateinit var adapterProductBrandAuth: AuthInfoAdapter
	private lateinit var adapterAuthElectrician: AuthInfoAdapter
	private lateinit var adapterProjectCase: ProjectCaseAdapter
	private lateinit var adapterEngineer: MyEngineerAdapter

	/**
	 * Stays null until the first showStationInfo, and until then the edit button does nothing.
	 */
	private var stationBean: ServiceStationBean? = null

	override fun getContentLayoutId(): Int {
		return R.layout.act_service_station_info
	}

	override fun initPresenter(): ServiceStationInfoPresenter? {
		return ServiceStationInfoPresenter()
	}

	override fun hideLoading() {
		hintWaitLoadingDialog()
	}

	override fun showLoading() {
		showWaitLoadingDialog()
	}

	/**
	 * Each list is prepared through RecyclerViewUtil, then its adapter is built with that
	 * RecyclerView and attached to it. The adapter fields are lateinit, so any use before this
	 * method runs throws UninitializedPropertyAccessException.
	 */
	override fun initDefaultView() {
		initWhiteControlTitle("服务站")
		titlebar_right_btn.visibility = View.VISIBLE
		titlebar_right_btn.text = "编辑"
		RecyclerViewUtil.getInstance().initRecyclerView(rvBaseInfo)
		adapterBaseInfo = InvoiceDetailAdapter(rvBaseInfo).apply {
			rvBaseInfo.adapter = this
		}
		RecyclerViewUtil.getInstance().initRecyclerView(rvServiceTypeAuth)
		adapterServiceTypeAuth = AuthInfoAdapter(rvServiceTypeAuth).apply {
			rvServiceTypeAuth.adapter = this
		}
		RecyclerViewUtil.getInstance().initRecyclerView(rvProductBrandAuth)
		adapterProductBrandAuth = AuthInfoAdapter(rvProductBrandAuth).apply {
			rvProductBrandAuth.adapter = this
		}
		RecyclerViewUtil.getInstance().initRecyclerView(rvAuthElectrician)
		adapterAuthElectrician = AuthInfoAdapter(rvAuthElectrician).apply {
			rvAuthElectrician.adapter = this
		}
		RecyclerViewUtil.getInstance().initRecyclerView(rvProjectCase)
		adapterProjectCase = ProjectCaseAdapter(rvProjectCase).apply {
			rvProjectCase.adapter = this
		}
		RecyclerViewUtil.getInstance().initRecyclerView(rvMyEngineer)
		adapterEngineer = MyEngineerAdapter(rvMyEngineer).apply {
			rvMyEngineer.adapter = this
		}
	}

	override fun initListener() {
		titlebar_left_btn.clickWithTrigger {
			finish()
		}
		adapterAuthElectrician.setOnRVItemClickListener { viewGroup, view, i ->
			onAuthElectricianItemClick(viewGroup, view, i)
		}
		adapterEngineer.setOnRVItemClickListener { viewGroup, view, i ->
			onEngineerItemClick(viewGroup, view, i)
		}
		// There are three outcomes. Without real-name status the user is sent to enterprise
		// authentication. With it, a status of 2 opens ActCommonWarn with type 9, and any other
		// status opens ActRegisterServiceStationOne with from 5.
		titlebar_right_btn.clickWithTrigger {
			stationBean?.let {
				if (it.isRealNameStatus){
					// Either status being 2 is enough, so editApplyStatus 0 with applyStatus 2
					// still leads to the warning screen.
					if (it.editApplyStatus == 2 || it.applyStatus == 2){
						var bundle = Bundle().apply {
							putInt("type",9)
						}
						launchActivity(ActCommonWarn::class.java,bundle)
					}else{
						var intent = Intent(this, ActRegisterServiceStationOne::class.java).apply {
							putExtra("from", 5)
						}
						this.startActivity(intent)
					}
				}else{
					MineAddressManageDialog.newInstance().setMessage("您还未企业认证，请先企业认证").setConfirmText(ResourceUtils.getString2(R.string.text_confirm)).setCancelVisible(false).setConfirmClickListener {
						launchActivity(ActEnterpriseRealNameAuth::class.java)
					}.show(supportFragmentManager)
				}
			}
		}

	}

	/**
	 * Received because useEventBus returns true. Only type 9 closes the screen; null and other
	 * types are ignored.
	 */
	override fun onEvent(event: MyEvent?) {
		if (event != null && event.type == 9){
			finish()
		}
	}

	private fun onAuthElectricianItemClick(
		viewGroup: ViewGroup,
		view: View,
		i: Int
	) {
		// The clicked position indexes the adapter data, which showStationInfo fills with
		// AuthInfoBean rows that each wrap a certificate. That certificate is passed on with from
		// 1.
		if (!CollectionUtil.isCollectionEmpty(adapterAuthElectrician.data)) {
			startActivity<ActCertificateView>(
				"object" to (adapterAuthElectrician.data[i] as AuthInfoBean).stationCertificateBean,
				"from" to 1
			)
		}
	}

	private fun onEngineerItemClick(viewGroup: ViewGroup, view: View, i: Int) {
		if (!CollectionUtil.isCollectionEmpty(adapterEngineer.data)) {
			var bean = adapterEngineer.data[i] as MyEngineerBean
		}
	}

	/**
	 * 加载错误
	 *
	 * @param message 错误消息可能为空
	 */
	override fun loadDataError(message: String?, cause: Throwable?) {
		// The message and the cause are handled independently, so a toast can appear without a
		// report and a report can be sent without a toast.
		if (message != null){
			MyToastUtils.toastLong(message)
		}
		if (cause != null){
			AnalyticsUtils.reportException(this,cause)
		}
	}


	/**
	 * 获取页面统计名称
	 *
	 * @return String? 可为null
	 */
	override fun getPageStatisticsName(): String? {
		return "服务站"
	}

	override fun useEventBus(): Boolean {
		return true
	}

	/**
	 * Refreshing in onStart rather than onCreate reloads the station every time the screen becomes
	 * visible again, for example after returning from editing.
	 */
	override fun onStart() {
		super.onStart()
		presenter?.refreshStation()
	}


	@SuppressLint("SetTextI18n")
	override fun showStationInfo(result: ServiceStationBean) {
		// Stored before the rows are built so that the edit button always judges the latest data.
		stationBean = result

		// Property names are joined with commas and the trailing comma is removed by removeSuffix.
		// For example ["A","B"] becomes "A,B", and an empty list gives an empty string.
		var natureBuilder = StringBuilder()
		result.enterPrisePropertyList.forEach {
			natureBuilder.append(it.enterPrisePropertyName)
			natureBuilder.append(",")
		}
		var baseInfoList = ArrayList<ServiceStationInfoBean>()
		baseInfoList.add(ServiceStationInfoBean("团队规模", result.teamPeopleName))
		baseInfoList.add(ServiceStationInfoBean("公司介绍", result.companySummary))
		baseInfoList.add(ServiceStationInfoBean("纳税属性", natureBuilder.removeSuffix(",").toString()))
		baseInfoList.add(ServiceStationInfoBean("业务联系人", result.linkMan))
		baseInfoList.add(ServiceStationInfoBean("联系电话", result.handSet))
		baseInfoList.add(ServiceStationInfoBean("技术负责人", result.technologyLinkMan))
		baseInfoList.add(ServiceStationInfoBean("联系电话", result.technologyHandset))
		// The detail address is appended with no separator, so fullAddress "X" and address "Y"
		// show as "XY".
		if (!StringUtils.isBlankOrNull(result.address)){
			baseInfoList.add(ServiceStationInfoBean("办公地址", result.fullAddress+result.address))
		}else{
			baseInfoList.add(ServiceStationInfoBean("办公地址", result.fullAddress))
		}
		baseInfoList.add(ServiceStationInfoBean("公司负责人", result.dutyLinkMan))
		baseInfoList.add(ServiceStationInfoBean("联系方式", result.dutyHandSet))
		baseInfoList.add(ServiceStationInfoBean("我的母公司", result.parentCompanyName))
		baseInfoList.add(ServiceStationInfoBean("年营业额", result.yearlyTurnover+"万"))
		adapterBaseInfo.data = baseInfoList

		// Each section below replaces its adapter data or text only when its list is non-empty. An
		// empty list leaves whatever an earlier refresh displayed.
		if (!CollectionUtil.isCollectionEmpty(result.comIndustryList)){
			var industryNameBuilder = StringBuilder()
			result.comIndustryList.forEach {
				industryNameBuilder.append(it.industryName)
				industryNameBuilder.append(",")
			}
			// The non-empty check guarantees at least one trailing comma, so deleteCharAt always
			// removes a comma.
			tvGoodIndustry.text = industryNameBuilder.deleteCharAt(industryNameBuilder.length-1).toString()
		}
		if (!CollectionUtil.isCollectionEmpty(result.expectCityList)){
			var cityNameBuilder = StringBuilder()
			result.expectCityList.forEach {
				cityNameBuilder.append(it.cityName)
				cityNameBuilder.append(",")
			}
			tvServiceCity.text = cityNameBuilder.deleteCharAt(cityNameBuilder.length-1).toString()
		}
		// For each second-level product a header row of kind 3 is added. Its tags are then grouped
		// by threeProductId into one row per group, named after the first tag in that group. For
		// example, tags (7,"P","S1") and (7,"P","S2") give "P-S1/S2". groupBy keeps first-seen
		// order, so rows follow the order in which ids first appear.
		if (!CollectionUtil.isCollectionEmpty(result.serviceStageTagList)){
			var serviceTypeGroupList = ArrayList<AuthInfoBean>()
			result.serviceStageTagList.forEach {
				serviceTypeGroupList.add(AuthInfoBean(3,it.twoProductName))
				it.serviceStageTagList.groupBy {
					it.threeProductId
				}.forEach { (t, u) ->
					val units = it.serviceStageTagList.filter {
						it.threeProductId == t
					}
					serviceTypeGroupList.add(AuthInfoBean(StringBuilder(units.get(0).threeProductName).run {
						append("-")
						u.forEach {
							append(it.serviceStageName)
							append("/")
						}
						deleteCharAt(this.length - 1)
					}.toString()))
				}
			}
			adapterServiceTypeAuth.data = serviceTypeGroupList
		}
		// Works like the service-type section, but groups brand tags by twoProductId to give rows
		// such as "P-BrandA/BrandB".
		if (!CollectionUtil.isCollectionEmpty(result.productBrandTagList)){
			var productBrandTagList = ArrayList<AuthInfoBean>()
			result.productBrandTagList.forEach {
				productBrandTagList.add(AuthInfoBean(3,it.twoProductName))
				it.productTagList.groupBy {
					it.twoProductId
				}.forEach { (t, u) ->
					val units = it.productTagList.filter {
						it.twoProductId == t
					}
					productBrandTagList.add(AuthInfoBean(StringBuilder(units.get(0).twoProductName).run {
						append("-")
						u.forEach {
							append(it.brandName)
							append("/")
						}
						deleteCharAt(this.length - 1)
					}.toString()))
				}
			}
			adapterProductBrandAuth.data = productBrandTagList
		}
		if (!CollectionUtil.isCollectionEmpty(result.comAccountCertList)){
			var certificateList = ArrayList<AuthInfoBean>()
			// The certificate object is kept inside the row so that onAuthElectricianItemClick can
			// hand it to ActCertificateView.
			result.comAccountCertList.forEach {
				certificateList.add(AuthInfoBean(it.name,it,1))
			}
			adapterAuthElectrician.data = certificateList
		}
		if (!CollectionUtil.isCollectionEmpty(result.successfulCaseList)){
			var caseList = ArrayList<ProjectCaseBean>()
			result.successfulCaseList.forEach {
				var projectBean = ProjectCaseBean(1)
				// projectYear is shown as text through toString.
				projectBean.startTime = it.projectYear.toString()
				projectBean.industryName = it.industryName
				projectBean.projectName = it.projectName
				projectBean.serviceTypeName = it.serviceTypeName
				projectBean.serviceDesc = it.serviceDesc
				caseList.add(projectBean)
			}
			adapterProjectCase.data = caseList
		}
		if (!CollectionUtil.isCollectionEmpty(result.comUserEngineerList)){
			var engineerList = ArrayList<MyEngineerBean>()
			result.comUserEngineerList.forEach {
				engineerList.add(MyEngineerBean(it.trueName,it.handset,it.userId))
			}
			adapterEngineer.data = engineerList
		}
		// Shown again on every refresh while payStatus stays 1. The left button opens the
		// membership web page, and the right one asks the presenter for paid authentication of
		// applyRoleRecordId.
		if (result.payStatus == 1){
			CommonDialog.newInstance("认证需要付费，成为会员可免费认证").addLeftButton("成为会员") {
				// Role level 1 adds "userId=" and level 2 adds "companyId=". Any other level
				// leaves the prefix empty, so the raw user id follows BUY_VIP_URL directly.
				val roleName = UserRoles.getRoleLevel()
				var role = ""
				if (roleName ==  1){
					role = "userId="
				}else if (roleName ==  2){
					role = "companyId="
				}
				this.startActivity(Intent(this, ActJsBridgeWebView::class.java).apply {
					putExtra("url", ApiConfig.BUY_VIP_URL+role+ UserInfoUtils.getUserId())
					putExtra("FLAG", false)
					putExtra("title", "速派会员中心")
				})
			}.addRightButton("付费认证") {
				presenter?.loadStationInfo(result.applyRoleRecordId)
			}.show(supportFragmentManager)
		}
	}

	/**
	 * The received int becomes pay_id for ActCommonPay with from 27. This screen then finishes, so
	 * going back from the pay screen does not return here.
	 */
	override fun showFavoriteState(result: Int) {
		val bundle = Bundle().apply {
			putInt("pay_id", result)
			putInt("from", 27)
		}
		launchActivity(ActCommonPay::class.java, bundle)
		finish()
	}
}
