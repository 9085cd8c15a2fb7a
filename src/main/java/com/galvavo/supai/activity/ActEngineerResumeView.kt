/*
 * Shows one engineer's résumé. On open it reads the engineer id and the entry type from the
 * intent, sets up three vertical lists and asks the presenter to load the résumé. The presenter
 * answers through the View methods. showResumeDetail fills the header, the score block and four
 * text summaries built from authorisation lists, and passes the work, certificate and project
 * lists to the adapters. Tapping chat asks the presenter for an invitation, and showInvitationBid
 * then opens a group chat. avatarUrl is written when details arrive and read when the avatar is
 * tapped.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AbilityAdapter
import com.galvavo.supai.adapter.OriginalAuthAdapter
import com.galvavo.supai.adapter.WorkProjectExperienceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.chat.ui.ActHuanXinChat
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.EngineerResumeViewContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.EngineerStationInfoBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.InvitationReceiverBidBean
import com.galvavo.supai.model.SerStageListDTOBean
import com.galvavo.supai.presenter.EngineerResumeViewPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import kotlinx.android.synthetic.main.act_engineer_resume_view.*

//工程师 简历详情
class ActEngineerResumeView : BaseKtActivity<EngineerResumeViewContract.View, EngineerResumeViewPresenter>(), EngineerResumeViewContract.View {
    // Left empty, so an IM check result from the presenter has no effect on this screen.
    override fun showImCheck(result: Boolean, imUserCode: String) {

    }

    // Fills the page from the loaded résumé. Each blank text falls back to "暂无". It uses the
    // lateinit adapters, so it depends on initDefaultView having created them first.
    override fun showResumeDetail(result: EngineerStationInfoBean.EgrInfoVOBean) {
        tvName.text = if(!StringUtils.isBlankOrNull(result.truename)) result.truename else "暂无"
        // Kept for the avatar tap in initListener. It stays "" until details arrive, so an earlier
        // tap opens nothing.
        avatarUrl = result.face
        ImageLoader2.loadImage(PboApplication.context, result.face, ivHeader, R.mipmap.icon_mine_header)
        var provinceName = if(!StringUtils.isBlankOrNull(result.provinceName)) result.provinceName else "暂无"
        var cityName = if(!StringUtils.isBlankOrNull(result.cityName)) result.cityName else "暂无"
        // With province "P", city "C" and 3 years, this shows "P·C  |  3年工作经验". Zero or negative
        // years drop the part after the city.
        if (result.workDateCount >0){
            tvLocationWorkYear.setText(provinceName + "·" + cityName + "  |  " + result.workDateCount + "年工作经验")
        }else{
            tvLocationWorkYear.setText(provinceName + "·" + cityName)
        }

        // The whole score group is shown or hidden by the single isLevelShow flag.
        if(result.isLevelShow){ // 评分等级
            gpScore.visibility = View.VISIBLE
            tvTechnicalAbilityScore.setText(result.technicalLevel) // 技术能力
            tvHandlerScore.setText(result.behaviorLevel) // 处理者能力
            tvServiceQualityScore.setText(result.serviceQualityLevel) // 服务质量
        } else {
            gpScore.visibility = View.GONE
        }

        // When authAreaVO is null the block below is skipped, and the four authorisation texts
        // keep whatever the layout gives them.
        val authAreaVOBean = result.authAreaVO // 授权信息

        authAreaVOBean?.let {
            // Brand entries and then service-stage entries go into one shared stringBuilder, and
            // every entry ends with "/".
            val prodSerListBeanLists = it.authExamVOS.prodSerList;
            val prodBranListBeanLists = it.authExamVOS.prodBranList;
            val stringBuilder = StringBuilder()
            if (!CollectionUtil.isCollectionEmpty(prodBranListBeanLists)) {
                if (prodBranListBeanLists.size > 0) {
                    val brandNameBuffer = StringBuilder()
                    for (prodBranListBean in prodBranListBeanLists) {
                        // One buffer is reused for each product, so it is cleared to keep the
                        // previous product's names from carrying over.
                        brandNameBuffer.clear()
                        for (branListBean in prodBranListBean.branList) {
                            if (branListBean.brandName.length != 0) {
                                brandNameBuffer.append(branListBean.brandName).append(",")
                            }
                        }
                        // A product with an empty name is left out even if it has brands. A
                        // product with no brands still appears as "PLC- ", because removeSuffix on
                        // an empty buffer changes nothing.
                        if (prodBranListBean.productName.length != 0) {
                            // removeSuffix drops the trailing comma. Product "PLC" with brands "A"
                            // and "B" gives "PLC- A,B/". Brand entries use "- " with a space.
                            stringBuilder.append(prodBranListBean.productName + "- " + brandNameBuffer.removeSuffix(","))
                                    .append("/")
                        }
                    }

                }
            }
            if (!CollectionUtil.isCollectionEmpty(prodSerListBeanLists)) {
                if (prodSerListBeanLists.size > 0) {
                    val brandNameBuffer = StringBuilder()
                    for (prodSerListBean in prodSerListBeanLists) {
                        val serStageListBeanList = prodSerListBean.serStageList
                        // The buffer is cleared per product here as well, so stage names from one
                        // product never reach the next.
                        brandNameBuffer.clear()
                        for (serStageListBean in serStageListBeanList) {
                            if (serStageListBean.serviceStageName.length != 0) {
                                brandNameBuffer.append(serStageListBean.serviceStageName).append(",")
                            }
                        }
                        if (prodSerListBean.productName.length != 0) {
                            // Service entries join with "-" and no space. Product "PLC" with
                            // stages "S1" and "S2" gives "PLC-S1,S2/".
                            stringBuilder.append(prodSerListBean.productName + "-" + brandNameBuffer.removeSuffix(","))
                                    .append("/")
                        }
                    }
                }
            }
            // Every append ends in "/", so a non-empty builder ends with "/", and deleteCharAt
            // drops that last slash. "PLC- A,B/PLC-S1/" becomes "PLC- A,B/PLC-S1".
            if (!StringUtils.isNullOrEmpty(stringBuilder.toString())) {
                tvGoodProduct.setText(stringBuilder.deleteCharAt(stringBuilder.length - 1).toString())
            } else {
                tvGoodProduct.setText(( "暂无"))
            }
//            原厂授权
            val prodSerListBeanLists2 = it.authAreaFactoryVOS.prodBranList;
            // The factory-authorisation text uses only the brand list of authAreaFactoryVOS, with
            // entries in the form "product-brand1,brand2".
            if (!CollectionUtil.isCollectionEmpty(prodSerListBeanLists2) && prodSerListBeanLists2.size > 0) {
                val stringBuilder2 = StringBuilder()
                val subStringBuilder = StringBuilder()
                for (prodSerListBeanX in prodSerListBeanLists2) {
                    // Cleared per product so each entry lists only its own brands.
                    subStringBuilder.clear()
                    for (branListBean in prodSerListBeanX.branList) {
                        if (branListBean.brandName.length != 0) {
                            subStringBuilder.append(branListBean.brandName).append(",")
                        }
                    }
                    if (prodSerListBeanX.productName.length != 0) {
                        stringBuilder2.append(prodSerListBeanX.productName + "-" + subStringBuilder.removeSuffix(","))
                                .append("/")
                    }
                }
                // Removes the trailing "/" left by the last appended entry.
                rvOriginalAuth1.setText(stringBuilder2.deleteCharAt(stringBuilder2.length - 1).toString())
            } else {
                rvOriginalAuth1.setText("暂无")
            }

//            未授权
            val UnAuthVOSListBeanLists0 = it.unAuthVOS.prodBranList;
            // The not-authorised text below is built from this service list only, with service
            // stages per product joined by "- ".
            val UnAuthVOSListBeanLists1 = it.unAuthVOS.prodSerList;

            if (!CollectionUtil.isCollectionEmpty(UnAuthVOSListBeanLists1) && UnAuthVOSListBeanLists1.size > 0) {
                val stringBuilder2 = StringBuilder()
                val subStringBuilder = StringBuilder()
                for (prodSerListBeanX in UnAuthVOSListBeanLists1) {
                    subStringBuilder.clear()
                    var serStageList = prodSerListBeanX.serStageList
                    for (serStageListBean: SerStageListDTOBean in serStageList)
                    {
                        if (serStageListBean.serviceStageName.length != 0) {
                            subStringBuilder.append(serStageListBean.serviceStageName).append(",")
                        }
                    }
                    if (prodSerListBeanX.productName.length != 0) {
                        stringBuilder2.append(prodSerListBeanX.productName + "- " + subStringBuilder.removeSuffix(",")).append("/")
                    }
                }
                // Drops the final "/" so entries read "A- s1,s2/B- s3".
                rvNotAuth1.setText(stringBuilder2.deleteCharAt(stringBuilder2.length - 1).toString())
            } else {
                rvNotAuth1.setText("暂无")
            }

//            实操作案例
            val authOperationVOSBeanProdBranListBeanX = it.authOperationVOS.prodBranList;
            val  prodSerListBeanX = it.authOperationVOS.prodSerList;

            // The practical-operation text uses the brand list of authOperationVOS, formatted like
            // the factory text with "-" and no space.
            if (!CollectionUtil.isCollectionEmpty(authOperationVOSBeanProdBranListBeanX) && authOperationVOSBeanProdBranListBeanX.size > 0) {
                val stringBuilder2 = StringBuilder()
                val subStringBuilder = StringBuilder()
                for (prodBranListBeanX in authOperationVOSBeanProdBranListBeanX) {
                    subStringBuilder.clear()
                    for (branListBean in prodBranListBeanX.branList) {
                        if (branListBean.brandName.length != 0) {
                            subStringBuilder.append(branListBean.brandName).append(",")
                        }
                    }
                    if (prodBranListBeanX.productName.length != 0) {
                        stringBuilder2.append(prodBranListBeanX.productName + "-" + subStringBuilder.removeSuffix(",")).append("/")
                    }
                }
                rvPracticalOperation1.setText(stringBuilder2.deleteCharAt(stringBuilder2.length - 1).toString())
            } else {
                rvPracticalOperation1.setText(("暂无"))
            }
        }

        // For each of the three lists, an empty list hides its section title and leaves its
        // adapter without new data. A non-empty list shows the title and replaces the adapter's
        // data.
        if (!CollectionUtil.isCollectionEmpty(result.workExperienceList)) {
            idTvWorkExperience.visibility = View.VISIBLE
            workAdapter.setData(result.workExperienceList)
        } else {
            idTvWorkExperience.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.accountCertificateList)) {
            idTvCertificate.visibility = View.VISIBLE
            abilityAdapter.setData(result.accountCertificateList)
        } else {
            idTvCertificate.visibility = View.GONE
        }

        if (!CollectionUtil.isCollectionEmpty(result.successfulCaseList)) {
            idTvProjectExperience.visibility = View.VISIBLE
            projectAdapter.setData(result.successfulCaseList)
        } else {
            idTvProjectExperience.visibility = View.GONE
        }
    }

    // Opens ActHuanXinChat for the invitation's easemob group id. The chat type extras are fixed
    // at 2.
    override fun showInvitationBid(result: InvitationReceiverBidBean) {
        val mIntent = Intent(this, ActHuanXinChat::class.java)
        mIntent.putExtra("userId", result.easemobGroupId)
        mIntent.putExtra("chatType", 2)
        mIntent.putExtra("chatTypeSp", 2)
        startActivity(mIntent)
    }

    //工作经验
    private lateinit var workAdapter: WorkProjectExperienceAdapter
    private lateinit var  serviceAdapter: OriginalAuthAdapter
    private lateinit var  brandAdapter: OriginalAuthAdapter
//    项目经验
    private lateinit var  projectAdapter: WorkProjectExperienceAdapter
//     技能证书
    private lateinit var  abilityAdapter: AbilityAdapter
    private var isBid :Boolean = false
    // Sent with the chat invitation. It stays -1 when the intent has no "jobId".
    private var jobId = -1 // 工作id
    // Used both to load the résumé and to build the invitation's recipient code.
    private var engineerId = -1 //  工程师的 id
    // The values 4 and 5 hide the chat area in initDefaultView. Missing or non-positive values
    // close the page.
    private var fromType = -1 //  从哪里进入的
    private var jobApplyOrderId = -1
    private var phone: String? = "" // 电话号码
    private var jobTitle: String? = "" // job name
    private var avatarUrl: String? = ""


    // Supplies a new presenter, which the calls below reach through presenter?.
    override fun initPresenter(): EngineerResumeViewPresenter? {
        return EngineerResumeViewPresenter()
    }

    // The message and the throwable are handled separately: a message is shown as a long toast,
    // and a throwable is reported to analytics. Either one may be null.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    // Both loading callbacks map onto the base class's wait dialog.
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    // "id" and "from" are required. If either is missing or not positive, the activity finishes
    // and returns before the adapters are built or any load starts. The title is set before this
    // check.
    override fun initDefaultView() {
        initWhiteControlTitle("工程师简历")
        fromType = intent.getIntExtra("from", -1)
        engineerId = intent.getIntExtra("id", -1)
        if (engineerId <= 0 || fromType <= 0) {
            finish()
            return
        }
        // The remaining extras are optional and keep their defaults when absent.
        jobId = intent.getIntExtra("jobId", -1) // 工作id
        jobTitle = intent.getStringExtra("job_title")
        isBid = intent.getBooleanExtra("IsBid", false)
        phone = intent.getStringExtra("PHONE")
        jobApplyOrderId = intent.getIntExtra("jobApplyOrderId", -1)

        workAdapter = WorkProjectExperienceAdapter(rvWorkExperience)
        // workAdapter gets setType(1), while projectAdapter keeps the adapter's default type.
        workAdapter.setType(1)
        rvWorkExperience.initVerticalRecyclerView()
        rvWorkExperience.adapter = workAdapter

        abilityAdapter = AbilityAdapter(rvCertificate)
        // Certificates are listed without their expiry time.
        abilityAdapter.setHideExpireTime(true)
        rvCertificate.initVerticalRecyclerView()
        rvCertificate.adapter = abilityAdapter

        projectAdapter = WorkProjectExperienceAdapter(rvProjectExperience)
        rvProjectExperience.initVerticalRecyclerView()
        rvProjectExperience.adapter = projectAdapter

        // Entry types 4 and 5 hide the chat area, and every other valid type shows it.
        if (fromType == 4 || fromType == 5) {
            idClChat.visibility = View.GONE
        } else {
            idClChat.visibility = View.VISIBLE
        }

        // Loading the résumé is the only request made on open.
        presenter?.loadResumeDetail(engineerId)
    }

    override fun initListener() {
        // The title bar's left button closes the page.
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvChat.clickWithTrigger {
            // Reports event 10058 with the base parameters before the invitation is sent.
            AnalyticsUtils.reportEventWithParams(10058, AnalyticsUtils.getBaseParams())
            // The recipient code prefixes "p" to the engineer id, so id 42 becomes "p42". The
            // sender is the current user's code.
            presenter?.sendChatInvitation(jobId, UserRoles.getUserCode(), "p" + engineerId)
        }
        ivHeader.clickWithTrigger {
            // Opens the image browser only when an avatar URL is known. The list holds that one
            // URL, so the start index is 0.
            if (!StringUtils.isBlankOrNull(avatarUrl)) {
                val uris = ArrayList<String>()
                uris.add(avatarUrl!!)
                val lcoations = ArrayList<ImageBrowseAttrBean>()
                // Passes the header view's attributes taken from getImageAttrLocation, paired with
                // the single URL.
                lcoations.add(getImageAttrLocation(ivHeader))
                ActImageBrowse.start(
                        this,
                        uris,
                        uris.indexOf(avatarUrl!!),
                        lcoations,
                        false
                )
            }
        }

    }



    // Inflates the résumé layout whose views the synthetic import binds.
    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_resume_view
    }

    // Name under which page statistics record this screen.
    override fun getPageStatisticsName(): String? {
        return "工程师简历"
    }



}
