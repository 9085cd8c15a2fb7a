/*
 * Displays an engineer resume screen that a presenter fills: initDefaultView wires four list
 * adapters and pull-to-refresh, then asks the presenter to load the resume. The presenter answers
 * through showResumeInfo or loadDataError, and both stop the refresh indicator. showResumeInfo
 * writes the name, the location and years line, and the avatar. It builds several
 * "product-brands/…" summary texts and fills three lists. Click handlers open editor screens for
 * base info, work experience, certificates and project cases, and EventBus events of types 93–96
 * reload the resume. finish posts event 105 before closing, and the brandSummary field carries
 * text from one summary block of showResumeInfo to a later one.
 */
package com.galvavo.supai.activity

import android.content.Intent

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AbilityAdapter
import com.galvavo.supai.adapter.OriginalAuthAdapter
import com.galvavo.supai.adapter.WorkProjectExperienceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.EngineerResumeContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbilityInfoBean
import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.EngineerResumePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_engineer_resume.*

import org.jetbrains.anko.startActivity

/**
 * 我的工程师简历
 */
class ActEngineerResume() : BaseKtActivity<EngineerResumeContract.EngineerResumeView, EngineerResumePresenter>(), EngineerResumeContract.EngineerResumeView {

    /**
     * These lateinit adapters are assigned only in initDefaultView, which must run before
     * initListener or showResumeInfo reads them; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workAdapter: WorkProjectExperienceAdapter
    private lateinit var projectAdapter: WorkProjectExperienceAdapter
    private lateinit var abilityAdapter: AbilityAdapter
    private lateinit var countryAuthAdapter: OriginalAuthAdapter
    private var spareCountryAdapter: OriginalAuthAdapter? = null
    /**
     * Holds the id of the last type-138 event; only the value 2 triggers an action in onEvent.
     */
    private var eventId = 0
    private var abilityInfo: AbilityInfoBean = AbilityInfoBean()
    /**
     * Written in showResumeInfo from the authExamVOS brand list and appended to the tvGoodProduct
     * text. It keeps its previous value when a later load has no authAreaVO or an empty brand
     * list.
     */
    var brandSummary = ""

    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_resume
    }

    override fun initPresenter(): EngineerResumePresenter? {
        return EngineerResumePresenter()
    }

    /**
     * Posting before super.finish means every close that goes through finish, including the
     * title-bar back button, notifies EventBus subscribers with type 105.
     */
    override fun finish() {
        EventBus.getDefault().post(MyEvent(105))
        super.finish()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("我的工程师简历")
        // Each list gets its adapter built around its RecyclerView, then a vertical layout, then
        // the adapter attached.
        countryAuthAdapter = OriginalAuthAdapter(rvCountryAuth)
        countryAuthAdapter.setShowAuthName(true)
        initVerticalRecyclerView(rvCountryAuth)
        rvCountryAuth.setAdapter(countryAuthAdapter)

        workAdapter = WorkProjectExperienceAdapter(rvWorkExperience)
        // Only workAdapter gets setType(1); projectAdapter uses the same adapter class with its
        // default type, and this call is the only configuration difference between the two lists.
        workAdapter.setType(1)
        initVerticalRecyclerView(rvWorkExperience)
        rvWorkExperience.setAdapter(workAdapter)

        abilityAdapter = AbilityAdapter(rvCertificate)
        initVerticalRecyclerView(rvCertificate)
        rvCertificate.setAdapter(abilityAdapter)

        projectAdapter = WorkProjectExperienceAdapter(rvProjectExperience)
        initVerticalRecyclerView(rvProjectExperience)
        rvProjectExperience.setAdapter(projectAdapter)

        // The lambda reloads the resume on pull; the indicator it starts is stopped by
        // showResumeInfo or loadDataError.
        initRefreshLayout(
            refreshLayout,
            true,
            false,
            {
                presenter?.loadResume()
            },
            null
        )

        // The first load, made without a pull gesture.
        presenter?.loadResume()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        ivHeader.clickWithTrigger {
            // headerUrl starts as "" and is set only by showResumeInfo, so a tap before the first
            // result, or with a null or blank face, opens nothing.
            if (!StringUtils.isBlankOrNull(headerUrl)) {
                val skiUrls = ArrayList<String>()
                skiUrls.add(headerUrl!!)
                //设置开始坐标
                val skiRects = ArrayList<ImageBrowseAttrBean>()
                // One start rectangle matches the one URL, so the index passed below is always 0.
                skiRects.add(getImageAttrLocation(ivHeader))
                //打开缩略图
                ActImageBrowse.start(this, skiUrls, skiUrls.indexOf(headerUrl!!), skiRects, false)
            }
        }
        viewInfoEditTop.clickWithTrigger {
            startActivity<ActUserBaseInfo>("from" to 1)
        }
        tvGetRealm.clickWithTrigger{
            startActivity<ActApplyAuth>()
        }
        ivAddWorkExperience.clickWithTrigger{
            startActivity<ActAddWorkExperience>()
        }
        // The empty-data guard stops an index into an empty list; position comes from the clicked
        // row and selects the item passed as OLD_OBJ for editing.
        workAdapter.setOnRVItemClickListener { parent, view, position ->
            if(!CollectionUtil.isCollectionEmpty(workAdapter.data)){
                startActivity<ActAddWorkExperience>("OLD_OBJ" to workAdapter.data[position])
            }
        }
        ivAddCertificate.clickWithTrigger {
            // Unlike the other add buttons, this one starts for a result, with request code 4
            // matching the from extra of 4.
            val mIntent =
                Intent(this@ActEngineerResume, ActAddCertificateZj::class.java)
            mIntent.putExtra("from", 4)
            startActivityForResult(mIntent, 4)
        }
        abilityAdapter.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(abilityAdapter.data)) {
                // Editing an existing certificate opens ActAddCertificate, not the
                // ActAddCertificateZj screen used for adding.
                startActivity<ActAddCertificate>("OLD_OBJ" to abilityAdapter.data[position])
            }
        }
        ivAddProjectExperience.clickWithTrigger{
            startActivity<ActAddProjectCase>()
        }
        projectAdapter.setOnRVItemClickListener { parent, view, position ->
            if(!CollectionUtil.isCollectionEmpty(projectAdapter.data)){
                startActivity<ActAddProjectCase>("OLD_OBJ" to projectAdapter.data[position])
            }
        }
    }
    private var headerUrl:String? = ""
    override fun showResumeInfo(result: EngineerStationInfoBean.EgrInfoVOBean) {
        // Stops the spinner for both the first load and pull-to-refresh; "暂无" is the placeholder
        // for every missing value below.
        refreshLayout?.finishRefresh()
        if (!StringUtils.isBlankOrNull(result?.truename)) {
            tvName.text = result?.truename
        } else {
            tvName.text = "暂无"
        }
        // Example: provinceName "P" and a blank cityName give province "P" and city "暂无".
        val province = if (!StringUtils.isBlankOrNull(
                result?.provinceName
            )
        ) result?.provinceName else "暂无"
        val city = if (!StringUtils.isBlankOrNull(
                result?.cityName
            )
        ) result?.cityName else "暂无"
        // result!! throws if the presenter passes null. With workDateCount 3 the line reads "P·C
        // |  3年工作经验"; for 0 or less, only "P·C" is shown.
        if (result!!.workDateCount >0) {
            tvLocationWorkYear.setText(province + "·" + city + "  |  " + result.workDateCount+"年工作经验")
        }else{
            tvLocationWorkYear.setText(province + "·" + city )
        }
        // Kept so the avatar click handler can open the same image.
        headerUrl = result?.face
        ImageLoader2.loadImage(
            PboApplication.context, result?.face,
            ivHeader, R.mipmap.icon_mine_header
        )
        val authAreaVO: EngineerStationInfoBean.EgrInfoVOBean.AuthAreaVOBean? = result.authAreaVO
        // When authAreaVO is null, none of the four summary text views is updated, so they keep
        // their previous text.
        if (authAreaVO != null) {
            val unAuthVOSBeans =
                authAreaVO.authExamVOS.prodSerList
            val authOperationVOSBeans2 =
                authAreaVO.authExamVOS.prodBranList
            // Builds brandSummary in "product- brand,brand/…" form from authExamVOS.prodBranList.
            if (!CollectionUtil.isCollectionEmpty(authOperationVOSBeans2) && authOperationVOSBeans2.size > 0) {
                val resault = StringBuilder()
                val branResault = StringBuilder()
                for (authOperationVOSAuthExamVOS in authOperationVOSBeans2) {
                    // Cleared for each product so brands from one product do not carry into the
                    // next.
                    branResault.setLength(0)
                    val branListAuthExamVOS = authOperationVOSAuthExamVOS.branList
                    for (branListAuthExamVOS2 in branListAuthExamVOS) {
                        if (branListAuthExamVOS2.brandName.isNotEmpty()) {
                            branResault.append(branListAuthExamVOS2.brandName)
                            branResault.append(",")
                        }
                    }
                    // A product with an empty name is skipped together with its brands.
                    if (authOperationVOSAuthExamVOS.productName.isNotEmpty()) {
                        resault.append(authOperationVOSAuthExamVOS.productName + "- " + branResault.removeSuffix(","))
                        resault.append("/")
                    }
                }
                // This result is kept in brandSummary and appended directly to the tvGoodProduct
                // text below, so this block must run before that one. Example: products "A" with
                // brands x and y, and "B" with brand z, give "A- x,y/B- z". The last comma of each
                // brand list is dropped and the final slash is removed by deleteCharAt.
                brandSummary = resault.deleteCharAt(resault.length - 1).toString()
            }
            // Builds "product-stage,stage/…" from authExamVOS.prodSerList, with no space after the
            // dash.
            if (!CollectionUtil.isCollectionEmpty(unAuthVOSBeans) && unAuthVOSBeans.size > 0) {
                val sbResult = StringBuilder()
                val branResault = StringBuilder()
                for (unAuthVOSBean in unAuthVOSBeans) {
                    branResault.setLength(0)
                    for (stageAuthExamVOS in unAuthVOSBean.serStageList) {
                        if (stageAuthExamVOS.serviceStageName.isNotEmpty()) {
                            branResault.append(stageAuthExamVOS.serviceStageName)
                            branResault.append(",")
                        }
                    }
                    if (unAuthVOSBean.productName.isNotEmpty()) {
                        sbResult.append(unAuthVOSBean.productName + "-" + branResault.removeSuffix(","))
                        sbResult.append("/")
                    }
                }
                // The trailing slash is dropped, then brandSummary is appended with no separator.
                // Example: "A-s1,s2" plus "B- x" shows "A-s1,s2B- x".
                tvGoodProduct.setText(
                    sbResult.deleteCharAt(sbResult.length - 1)
                        .toString() + brandSummary
                )
            }else{
                // brandSummary is shown only when the service-stage list is non-empty.
                tvGoodProduct.setText("暂无")
            }
            // Factory authorisations use the same product-brands format, with "-" and no space,
            // and go to rvOriginalAuth.
            val authAreaFactoryVOSBeans =
                authAreaVO.authAreaFactoryVOS.prodBranList
            if (!CollectionUtil.isCollectionEmpty(authAreaFactoryVOSBeans) && authAreaFactoryVOSBeans.size > 0) {
                val sbResult = StringBuilder()
                val branResault = StringBuilder()
                for (factoryVOBean in authAreaFactoryVOSBeans) {
                    branResault.setLength(0)
                    for (branListAuthAreaFactoryVOS in factoryVOBean.branList) {
                        if (branListAuthAreaFactoryVOS.brandName.isNotEmpty()) {
                            branResault.append(branListAuthAreaFactoryVOS.brandName)
                            branResault.append(",")
                        }
                    }
                    if (factoryVOBean.productName.isNotEmpty()) {
                        sbResult.append(factoryVOBean.productName + "-" + branResault.removeSuffix(","))
                        sbResult.append("/")
                    }
                }
                rvOriginalAuth.setText(
                    sbResult.deleteCharAt(sbResult.length - 1).toString()
                )
            }else{
                rvOriginalAuth.setText("暂无")
            }
            val prodBranListAuthAreaVO =
                authAreaVO.unAuthVOS.prodBranList
            val prodSerListAuthAreaVO =
                authAreaVO.unAuthVOS.prodSerList
            // Service stages from unAuthVOS.prodSerList use the "product- stage,stage" form and go
            // to rvNotAuth.
            if (!CollectionUtil.isCollectionEmpty(prodSerListAuthAreaVO) && prodSerListAuthAreaVO.size > 0) {
                val sbResult = StringBuilder()
                val branResault = StringBuilder()
                for (serStageListAuthAreaVOS in prodSerListAuthAreaVO) {
                    branResault.setLength(0)
                    val serStageList = serStageListAuthAreaVOS.serStageList
                    for (serStageListAuthAreaVO in serStageList) {
                        if (serStageListAuthAreaVO.serviceStageName.isNotEmpty()) {
                            branResault.append(serStageListAuthAreaVO.serviceStageName)
                            branResault.append(",")
                        }
                    }
                    if (serStageListAuthAreaVOS.productName.isNotEmpty()) {
                        sbResult.append(serStageListAuthAreaVOS.productName + "- " + branResault.removeSuffix(","))
                        sbResult.append("/")
                    }
                }
                rvNotAuth.setText(sbResult.deleteCharAt(sbResult.length - 1).toString())
            }else{
                rvNotAuth.setText("暂无")
            }
            val branListUnAuth11 = authAreaVO.authOperationVOS.prodBranList
            val prodListUnAuth1 = authAreaVO.authOperationVOS.prodSerList
            // Brands from authOperationVOS.prodBranList use the "product-brand,brand" form and go
            // to rvPracticalOperation.
            if (!CollectionUtil.isCollectionEmpty(branListUnAuth11) && branListUnAuth11.size > 0) {
                val sbResult = StringBuilder()
                val branResault = StringBuilder()
                for (serStageListAuthLToolVOS in branListUnAuth11) {
                    branResault.setLength(0)
                    val serStageListAuthToolVOS =
                        serStageListAuthLToolVOS.branList
                    for (serStageListAuthToolVO in serStageListAuthToolVOS) {
                        if (serStageListAuthToolVO.brandName.isNotEmpty()) {
                            branResault.append(serStageListAuthToolVO.brandName)
                            branResault.append(",")
                        }
                    }
                    if (serStageListAuthLToolVOS.productName.isNotEmpty()) {
                        sbResult.append(serStageListAuthLToolVOS.productName + "-" + branResault.removeSuffix(","))
                        sbResult.append("/")
                    }
                }
                rvPracticalOperation.setText(
                    sbResult.deleteCharAt(sbResult.length - 1).toString()
                )
            }else{
                rvPracticalOperation.setText("暂无")
            }
        }

        // A null or empty list clears the adapter, so rows from an earlier load do not remain
        // after a reload.
        if(!CollectionUtil.isCollectionEmpty(result?.workExperienceList)){
            workAdapter.setData(result?.workExperienceList)
        }else{
            workAdapter.clear()
        }
        if(!CollectionUtil.isCollectionEmpty(result?.accountCertificateList)){
            abilityAdapter.setData(result?.accountCertificateList)
        }
        else{
            abilityAdapter.clear()
        }
        if(!CollectionUtil.isCollectionEmpty(result?.successfulCaseList)){
            projectAdapter.setData(result?.successfulCaseList)
        }else{
            projectAdapter.clear()
        }
    }

    /**
     * Types 93 to 96 all reload the whole resume. Type 138 stores the event id and opens
     * ActAddCertificate only when that id is 2; other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (null != event) {
            when (event.type) {
                93,
                94,
                95,
                96 -> {
                    presenter?.loadResume()
                }
                138 -> {
                    eventId = event.id
                    if (eventId == 2) {
                        startActivity<ActAddCertificate>()
                    }
                }
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Name this screen is reported under for page statistics.
     */
    override fun getPageStatisticsName(): String? {
        return "我的工程师简历"
    }

    /**
     * Stops the refresh indicator as showResumeInfo does, shows a non-null message as a long
     * toast, and reports a non-null throwable to analytics.
     */
    override fun loadDataError(errorMsg: String?, errInfo: Throwable?) {
        refreshLayout?.finishRefresh()
        errorMsg?.let { MyToastUtils.toastLong(it) }
        errInfo?.let { AnalyticsUtils.reportException(this, it) }
    }

    /**
     * Returning true makes this activity an EventBus subscriber, which onEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
