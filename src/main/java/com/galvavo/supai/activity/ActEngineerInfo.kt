/*
 * Shows one engineer's profile and certificates, fetched by user id through EngineerInfoPresenter,
 * as text fields and six vertical lists. initDefaultView checks the id, builds every list adapter
 * and then asks the presenter to load. The presenter answers through the View2 callbacks:
 * showEngineerInfo, showLoading, hideLoading and loadDataError. showEngineerInfo keeps the result
 * in engineerInfo, which the title-bar edit button reads and onEvent changes. The listeners in
 * initListener use the lateinit adapters, so they need initDefaultView to have created them first.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AuthInfoAdapter
import com.galvavo.supai.adapter.ProjectCaseAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.EngineerInfoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AuthInfoBean
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.presenter.EngineerInfoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import kotlinx.android.synthetic.main.act_engineer_info.*
import org.jetbrains.anko.startActivity

class ActEngineerInfo :
    BaseKtActivity<EngineerInfoContract.View2, EngineerInfoPresenter>(), EngineerInfoContract.View2 {
    /**
     * Each adapter field backs one RecyclerView and is assigned in initDefaultView. Reading one
     * before that assignment throws, because the field is lateinit.
     */
    private lateinit var adapterServiceTypeAuth: AuthInfoAdapter
    private lateinit var adapterProductBrandAuth: AuthInfoAdapter
    private lateinit var adapterElectrician: AuthInfoAdapter
    private lateinit var adapterOtherElectrician: AuthInfoAdapter
    private lateinit var adapterOriginalFactory: AuthInfoAdapter
    private lateinit var adapterProjectCase: ProjectCaseAdapter
    /**
     * Holds the last result passed to showEngineerInfo. It stays null until a load succeeds, and
     * while it is null the edit button does nothing.
     */
    private var engineerInfo: EngineerInfoBean? = null
    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_info
    }

    /**
     * Returning true lets onEvent receive MyEvent posts for this screen.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getPageStatisticsName(): String {
        return "工程师认证"
    }

    override fun initPresenter(): EngineerInfoPresenter {
        return EngineerInfoPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("工程师认证")
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = "编辑"
        // The default of -1 makes a missing extra fail the check below, so the screen closes
        // without loading anything.
        val uid = intent.getIntExtra("user_id", -1)
        if (uid <= 0) {
            finish()
            return
        }
        // A true FLAG extra hides the edit button. A false or missing extra leaves the button
        // visible.
        if (intent.getBooleanExtra("FLAG", false)) {
            titlebar_right_btn.visibility = View.GONE
        } else {
            titlebar_right_btn.visibility = View.VISIBLE
        }

        // Every list gets the same setup: a vertical layout, then an adapter built around that
        // RecyclerView and attached to it.
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvServiceTypeAuth)
        adapterServiceTypeAuth = AuthInfoAdapter(rvServiceTypeAuth)
        rvServiceTypeAuth.adapter = adapterServiceTypeAuth
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvProductBrandAuth)
        adapterProductBrandAuth = AuthInfoAdapter(rvProductBrandAuth)
        rvProductBrandAuth.adapter = adapterProductBrandAuth
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvElectrician)
        adapterElectrician = AuthInfoAdapter(rvElectrician)
        rvElectrician.adapter = adapterElectrician
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvOriginalFactory)
        adapterOriginalFactory = AuthInfoAdapter(rvOriginalFactory)
        rvOriginalFactory.adapter = adapterOriginalFactory
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvOtherElectrician)
        adapterOtherElectrician = AuthInfoAdapter(rvOtherElectrician)
        rvOtherElectrician.adapter = adapterOtherElectrician
        RecyclerViewUtil.getInstance().setupVerticalLayout(rvProjectCase)
        adapterProjectCase = ProjectCaseAdapter(rvProjectCase)
        rvProjectCase.adapter = adapterProjectCase


        // The load is asked for only after all adapters exist, because showEngineerInfo writes
        // into each of them.
        presenter?.loadEngineerInfo(uid)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // Only the three certificate lists react to taps. Each tap opens ActCertificateView and
        // passes the tapped row's certificateBean under the key "object".
        adapterElectrician.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapterElectrician.data)) {
                startActivity<ActCertificateView>(
                    "object" to adapterElectrician.data[position].certificateBean
                )
            }
        }
        adapterOriginalFactory.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapterOriginalFactory.data)) {
                startActivity<ActCertificateView>(
                    "object" to adapterOriginalFactory.data[position].certificateBean
                )
            }
        }
        adapterOtherElectrician.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapterOtherElectrician.data)) {
                startActivity<ActCertificateView>(
                    "object" to adapterOtherElectrician.data[position].certificateBean
                )
            }
        }
        // Tapping edit does nothing until engineerInfo has loaded. A verified real-name status
        // opens ActRegisterEngineerOne with a bundle holding "from" = 3, nested under the extra
        // "data". Otherwise a dialog with no cancel button appears, and its confirm button
        // launches ActRealNameAuth.
        titlebar_right_btn.clickWithTrigger {
            engineerInfo?.let {
                if (it.isRealNameStatus) {
                    val intent = Intent(this@ActEngineerInfo, ActRegisterEngineerOne::class.java)
                    val bundle = Bundle()
                    bundle.putInt("from", 3)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                } else {
                    MineAddressManageDialog.newInstance()
                        .setMessage("您还未实名认证，请先实名认证")
                        .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                        .setCancelVisible(false)
                        .setConfirmClickListener { launchActivity(ActRealNameAuth::class.java) }
                        .show(this@ActEngineerInfo.supportFragmentManager)

                }
            }

        }
    }

    /**
     * A null event, or any type other than 79 and 69, is ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                79 -> {
                    finish()
                }
                69 -> {
                    // This changes only the cached bean, with no reload, so the next edit tap goes
                    // straight to registration.
                    engineerInfo?.isRealNameStatus = true
                }
                else -> {}
            }
        }
    }

    /**
     * Each text field is set to "" when its value is blank or null, so nothing from a previous
     * result stays on screen.
     */
    override fun showEngineerInfo(result: EngineerInfoBean) {
        engineerInfo = result
        if (!StringUtils.isBlankOrNull(result.educationStr)) {
            tvEducation.text = result.educationStr
        } else {
            tvEducation.text = ""
        }

        if (!StringUtils.isBlankOrNull(result.school)) {
            tvSchool.text = result.school
        } else {
            tvSchool.text = ""
        }
        // The work year is shown only when it is positive. A value of 0 or below leaves the field
        // empty.
        if (result.joinWorkYear > 0) {
            tvWorkTime.text = result.joinWorkYear.toString()
        } else {
            tvWorkTime.text = ""
        }
        if (!StringUtils.isBlankOrNull(result.companyFullAddress)) {
            tvCompanyAddress.text = result.companyFullAddress
        } else {
            tvCompanyAddress.text = ""
        }
        // The two address parts are joined with no separator. If address is set but fullAddress is
        // blank, the field stays empty.
        if (!StringUtils.isBlankOrNull(result.fullAddress)) {
            if (!StringUtils.isBlankOrNull(result.address)) {
                tvLiveAddress.text = result.fullAddress + result.address
            } else {
                tvLiveAddress.text = result.fullAddress
            }
        } else {
            tvLiveAddress.text = ""
        }
        // When the collection is empty, this adapter is not updated and keeps whatever it showed
        // before. The same holds for the original, other and case lists below. Each row reads
        // "domainName-serviceStageName".
        if (!CollectionUtil.isCollectionEmpty(result.serviceStages)) {
            val serviceStageList = ArrayList<AuthInfoBean>()
            for (item in result.serviceStages) {
                serviceStageList.add(AuthInfoBean(item.domainName + "-" + item.serviceStageName))
            }
            adapterServiceTypeAuth.setData(serviceStageList)
        }
        // For each domain, a type-3 header row comes first, then one row per product id. Tags
        // (p1,Pump,A), (p1,Pump,B) and (p2,Valve,C) give the rows "Pump-A/B" and "Valve-C", in
        // first-seen product order.
        if (!CollectionUtil.isCollectionEmpty(result.productAndBrands)) {
            val productBrandList = ArrayList<AuthInfoBean>()
            for (it in result.productAndBrands) {
                productBrandList.add(AuthInfoBean(3, it.domainName))
                val productTagListBeans = it.productTagList.groupBy { tag -> tag.productId }
                for ((key, products) in productTagListBeans) {
                    // This filter gives the same tags as products, and only its first element's
                    // productName is used.
                    val childTagList = it.productTagList.filter { tag -> tag.productId == key }
                    //品类
                    val productName = childTagList[0].productName
                    val childStringBuilder = StringBuilder(productName)
                    childStringBuilder.append("-")
                    //品牌
                    products.forEach { tag ->
                        childStringBuilder.append(tag.brandName)
                        childStringBuilder.append("/")
                    }
                    // This drops the trailing "/". A groupBy group is never empty, so at least one
                    // "/" was appended.
                    childStringBuilder.deleteCharAt(childStringBuilder.length - 1)
                    productBrandList.add(AuthInfoBean(childStringBuilder.toString()))
                }

            }
            adapterProductBrandAuth.setData(productBrandList)
        }
        // Unlike the other lists, this one is always rebuilt and set, even when empty. The
        // low-voltage certificate comes before the high-voltage one when both exist.
        val electricianList = ArrayList<AuthInfoBean>()
        result.electricCertificateLow?.let {
            electricianList.add(
                AuthInfoBean(
                    it.certificateName,
                    it,
                    1
                )
            )
        }

        result.electricCertificateHigh?.let {
            electricianList.add(
                AuthInfoBean(
                    it.certificateName,
                    it,
                    1
                )
            )
        }
        adapterElectrician.setData(electricianList)
        // Each factory certificate becomes a type-1 row that carries the certificate itself. The
        // tap handler for this list reads that certificate.
        if (!CollectionUtil.isCollectionEmpty(result.originalCertificates)) {
            val originalList = ArrayList<AuthInfoBean>()
            for (it in result.originalCertificates) {
                originalList.add(
                    AuthInfoBean(
                        it.certificateName,
                        it,
                        1
                    )
                )
            }
            adapterOriginalFactory.setData(originalList)
        }
        // Other certificates are wrapped the same way, as type-1 rows, for the third tappable
        // list.
        if (!CollectionUtil.isCollectionEmpty(result.otherCertificates)) {
            val otherList = ArrayList<AuthInfoBean>()
            for (it in result.otherCertificates) {
                otherList.add(
                    AuthInfoBean(
                        it.certificateName,
                        it,
                        1
                    )
                )
            }
            adapterOtherElectrician.setData(otherList)
        }
        // Each case is copied field by field into a type-1 ProjectCaseBean. The numeric
        // projectYear becomes the startTime string.
        if (!CollectionUtil.isCollectionEmpty(result.successfulCaseDtos)) {
            val otherList = ArrayList<ProjectCaseBean>()
            for (it in result.successfulCaseDtos) {
                val projectCaseBean = ProjectCaseBean(1)
                projectCaseBean.startTime = it.projectYear.toString()
                projectCaseBean.industryName = it.industryName
                projectCaseBean.projectCompany = it.companyName
                projectCaseBean.projectName = it.projectName
                projectCaseBean.serviceTypeName = it.serviceTypeName
                projectCaseBean.serviceDesc = it.serviceDesc
                otherList.add(projectCaseBean)
            }
            adapterProjectCase.setData(otherList)
        }

    }

    /**
     * Shows the base class's waiting dialog while the presenter loads.
     */
    override fun showLoading() {
        showWaitLoadingDialog()
    }


    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The message and the throwable are handled separately. A toast appears only when a message
     * exists, and the exception is reported only when one is given.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }
}
