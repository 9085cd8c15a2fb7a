/*
 * Displays a service station profile whose id comes from the launching intent. initDefaultView
 * rejects ids of 0 or less, sets up three vertical lists with their adapters and then asks the
 * presenter to load the station. The presenter answers through showStationInfo or loadDataError.
 * showStationInfo fills the header texts, builds slash-separated summaries of authorized,
 * unverified and platform-authorized services, and shows or hides each list section depending on
 * whether its data is present. The adapters are lateinit and assigned before the load request, so
 * showStationInfo relies on initDefaultView having run first.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AbilityAdapter
import com.galvavo.supai.adapter.EngineerItemAdapter
import com.galvavo.supai.adapter.OriginalAuthAdapter
import com.galvavo.supai.adapter.WorkProjectExperienceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.StationViewContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.presenter.StationViewPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.act_station_view.*

class ActStationView : BaseKtActivity<StationViewContract.StationView, StationViewPresenter>(),
    StationViewContract.StationView {

    private var stationAdapter: OriginalAuthAdapter? = null

    // lateinit, like the two adapters below; assigned in initDefaultView before loadStationInfo is
    // called.
    private lateinit var engineerAdapter: EngineerItemAdapter

    private lateinit var projectAdapter: WorkProjectExperienceAdapter

    private lateinit var qualificationAdapter: AbilityAdapter

    override fun getContentLayoutId(): Int {
        return R.layout.act_station_view
    }

    override fun initPresenter(): StationViewPresenter? {
        return StationViewPresenter()
    }

    override fun getPageStatisticsName(): String = "服务站"

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("服务站")

        // A missing extra yields -1, so both an absent id and a non-positive one close the screen
        // without setting up the lists or loading anything.
        val id = intent.getIntExtra("id", -1)
        if (id <= 0) {
            finish()
            return
        }

        //项目经验
        projectAdapter = WorkProjectExperienceAdapter(rvProjectExperience)
        rvProjectExperience.initVerticalRecyclerView()
        rvProjectExperience.adapter = projectAdapter


        //资质证书
        qualificationAdapter = AbilityAdapter(rvQualification)
        // Qualification rows on this screen are shown without their expiry time.
        qualificationAdapter.setHideExpireTime(true)
        rvQualification.initVerticalRecyclerView()
        rvQualification.adapter = qualificationAdapter


        //工程师团队
        engineerAdapter = EngineerItemAdapter(rvEngineerTeam)
        rvEngineerTeam.initVerticalRecyclerView()
        rvEngineerTeam.adapter = engineerAdapter

        // The result comes back asynchronously through showStationInfo or loadDataError.
        presenter?.loadStationInfo(id)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Either argument may be null; the message is toasted and the throwable reported
        // independently.
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }


    override fun showStationInfo(result: EngineerStationInfoBean.StationInfoVOBean) {

        //更新名称
        if (!StringUtils.isBlankOrNull(result.companyName)) {
            tvName.text = result.companyName
        } else {
            tvName.text = ""
        }

        //标签
        if (!StringUtils.isBlankOrNull(result.rolesName)) {
            tvAuthTag.text = result.rolesName
        } else {
            tvAuthTag.text = ""
        }

        //地区
        tvLocation.text = "${result.provinceName}·${result.cityName}"


        //是否展示等级
        if (result.isLevelShow) {
            // The group holding the three level texts is shown only when isLevelShow is true.
            gpScore.visibility = View.VISIBLE
            //技术能力等级
            tvTechnicalAbilityScore.text = result.technicalLevel
            //行为等级
            tvHandlerScore.text = result.behaviorLevel
            //服务质量等级
            tvServiceQualityScore.text = result.serviceQualityLevel
        } else {
            gpScore.visibility = View.GONE
        }


        //授权服务信息
        result.authAreaVO?.let { authAreaVo ->

            //授权运维的产品品牌
            var brandProductName = ""
            // Builds one "product- brand,brand" entry per product, joined by "/". The inner
            // builder is cleared per product and its trailing comma dropped; products with an
            // empty name are skipped. E.g. PLC with brands A and B plus HMI with brand C gives
            // "PLC- A,B/HMI- C/".
            if (!CollectionUtil.isCollectionEmpty(authAreaVo.authOperationVOS.prodBranList) && authAreaVo.authOperationVOS.prodBranList.size > 0) {
                val strBrand = StringBuilder()
                val strBuilder2 = StringBuilder()
                authAreaVo.authOperationVOS.prodBranList.forEach {
                    strBuilder2.clear()
                    it.branList.forEach {
                        if (it.brandName.isNotEmpty()) {
                            strBuilder2.append(it.brandName).append(",")
                        }
                    }
                    if (it.productName.isNotEmpty()) {
                        strBrand.append(it.productName + "- " + strBuilder2.removeSuffix(","))
                        strBrand.append("/")
                    }
                }
                // Drops the final "/" left by the loop.
                brandProductName = strBrand.deleteCharAt(strBrand.length - 1).toString()
            }


            //授权运维的产品服务阶段
            if (!CollectionUtil.isCollectionEmpty(authAreaVo.authOperationVOS.prodSerList) && authAreaVo.authOperationVOS.prodSerList.size > 0) {
                val strSer = StringBuilder()
                val strBuilder2 = StringBuilder()
                authAreaVo.authOperationVOS.prodSerList.forEach {
                    strBuilder2.clear()
                    it.serStageList.forEach {
                        if (it.serviceStageName.isNotEmpty()) {
                            strBuilder2.append(it.serviceStageName).append(",")
                        }
                    }
                    if (it.productName.isNotEmpty()) {
                        strSer.append(it.productName + "-" + strBuilder2.removeSuffix(","))
                        strSer.append("/")
                    }

                }
                // The brand text is appended directly with no separator, e.g. "PLC-Install" +
                // "PLC- A" gives "PLC-InstallPLC- A". When the service list is empty the brand
                // text is not shown at all.
                tvGoodProduct.setText(strSer.deleteCharAt(strSer.length - 1).toString() + brandProductName)
            } else {
                tvGoodProduct.setText("暂无")
            }

            authAreaVo.unAuthVOS.prodBranList

            //授权服务未认证
            if (!CollectionUtil.isCollectionEmpty(authAreaVo.unAuthVOS.prodSerList) && authAreaVo.unAuthVOS.prodSerList.size > 0) {
                val strSer = StringBuilder()
                val strBuilder1 = StringBuilder()
                //产品名称，服务阶段
                authAreaVo.unAuthVOS.prodSerList.forEach {
                    strBuilder1.clear()
                    it.serStageList.forEach {
                        if (it.serviceStageName.isNotEmpty()) {
                            strBuilder1.append(it.serviceStageName).append(",")
                        }
                    }
                    if (it.productName.isNotEmpty()) {
                        strSer.append(it.productName + "- " + strBuilder1.removeSuffix(","))
                        strSer.append("/")
                    }
                }
                tvweirenzhen.text = strSer.deleteCharAt(strSer.length - 1).toString()
            } else {
                tvweirenzhen.text = "暂无"
            }


            authAreaVo.authSuPaiVOS.prodBranList

            //平台授权的产品服务阶段
            if (!CollectionUtil.isCollectionEmpty(authAreaVo.authSuPaiVOS.prodSerList) && authAreaVo.authSuPaiVOS.prodSerList.size > 0) {
                val strSuSer = StringBuilder()
                val strBuilder = StringBuilder()
                //产品名称，服务阶段
                authAreaVo.authSuPaiVOS.prodSerList.forEach {
                    strBuilder.clear()
                    it.serStageList.forEach {
                        if (it.serviceStageName.isNotEmpty()) {
                            strBuilder.append(it.serviceStageName).append(",")
                        }
                    }
                    if (it.productName.isNotEmpty()) {
                        strSuSer.append(it.productName + "- " + strBuilder.removeSuffix(","))
                        strSuSer.append("/")
                    }
                }
                tvsupai.setText(strSuSer.deleteCharAt(strSuSer.length - 1).toString())
            } else {
                tvsupai.text = "暂无"
            }

        }


        //服务案例（项目经验）
        if (!CollectionUtil.isCollectionEmpty(result.successfulCaseList)) {
            idTvProjectExperience.visibility = View.VISIBLE
            rvProjectExperience.visibility = View.VISIBLE
            projectAdapter.setData(result.successfulCaseList)
        } else {
            idTvProjectExperience.visibility = View.GONE
            rvProjectExperience.visibility = View.GONE
        }

        //资质证书
        if (!CollectionUtil.isCollectionEmpty(result.accountCertificateList)) {
            idTvQualification.visibility = View.VISIBLE
            rvQualification.visibility = View.VISIBLE
            qualificationAdapter.setData(result.accountCertificateList)
        } else {
            idTvQualification.visibility = View.GONE
            rvQualification.visibility = View.GONE
        }

        //工程师团队
        if (!CollectionUtil.isCollectionEmpty(result.egrTeamList)) {
            idTvEngineerTeam.visibility = View.VISIBLE
            rvEngineerTeam.visibility = View.VISIBLE
            engineerAdapter.setData(result.egrTeamList)
        } else {
            idTvEngineerTeam.visibility = View.GONE
            rvEngineerTeam.visibility = View.GONE
        }
    }

}
