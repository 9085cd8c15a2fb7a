/*
 * Second step of engineer certification: it gathers work experience, project experience and
 * certificate entries into three RecyclerView adapters, then submits them together with the
 * PersonalBaseInfoBean received under the "data" extra. Entries arrive through EventBus events
 * from the add screens and are removed through a confirm dialog on item click.
 * EngineerAuthSecondPresenter handles the calls: if the protocol is not yet signed, the submit
 * button needs the checkbox and an SMS code, which signContract checks before showContractSigned
 * calls submitAuth. showSubmitSuccess opens ActExamAuth, posts a type-100 event and closes the
 * page.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AbilityAdapter
import com.galvavo.supai.adapter.WorkProjectExperienceAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.EngineerAuthSecondContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbilityInfoBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PersonalBaseInfoBean
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.model.WorkProjectExperienceBean
import com.galvavo.supai.presenter.EngineerAuthSecondPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ContractSendPhoneCodeDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_engineer_auth_second.*
import org.jetbrains.anko.startActivity

/**
 * 工程师认证 - 第二步
 * 流程：工作经历 → 项目经历 → 资质证书 → 验证码验证 → 提交接口
 */
class ActEngineerAuthSecond : BaseKtActivity<EngineerAuthSecondContract.View2, EngineerAuthSecondPresenter>(), EngineerAuthSecondContract.View2 {

    /**
     * Work experience entries, filled by type-97 events and the only adapter given a type (1).
     */
    private lateinit var workAdapter: WorkProjectExperienceAdapter
    /**
     * Project experience entries, filled by type-98 events.
     */
    private lateinit var projectAdapter: WorkProjectExperienceAdapter
    /**
     * Certificate entries, filled by type-99 events and sent as accountCertificateList.
     */
    private lateinit var abilityAdapter: AbilityAdapter

    /**
     * Chooses the submit path: true skips the checkbox and SMS code and calls submitAuth directly.
     */
    private var protocolSigned = false
    /**
     * Base info from the first step; buildSubmitMap asserts it non-null and the SMS dialog reads
     * handset and truename from it.
     */
    private var personalBaseInfo: PersonalBaseInfoBean? = null
    /**
     * Set only by type-138 events: 0 blocks submit, 2 requires at least one item in
     * abilityAdapter, and any other nonzero value passes the certificate check even with no items.
     */
    private var certificateType: Int = 0

    override fun initDefaultView() {
        initWhiteControlTitle("工程师认证")
        personalBaseInfo = intent.getParcelableExtra("data")
        // Without base info the page closes before any adapter is built.
        if (personalBaseInfo == null) {
            finish()
            return
        }

        // RecyclerView 初始化
        workAdapter = WorkProjectExperienceAdapter(rvWorkExperience)
        workAdapter.setType(1)
        initVerticalRecyclerView(rvWorkExperience)
        rvWorkExperience.adapter = workAdapter

        projectAdapter = WorkProjectExperienceAdapter(rvProjectExperience)
        initVerticalRecyclerView(rvProjectExperience)
        rvProjectExperience.adapter = projectAdapter

        abilityAdapter = AbilityAdapter(rvCertificate)
        initVerticalRecyclerView(rvCertificate)
        rvCertificate.adapter = abilityAdapter

        // 协议文本
        setupProtocolText(tvAuthProtocol)

        presenter?.loadAuthInfo()
    }

    /**
     * Only the bracketed rule name is clickable; its range comes from indexOf on the full text,
     * e.g. a 10-character prefix and a 15-character name give span 10 to 25, so both strings must
     * contain the name exactly.
     */
    private fun setupProtocolText(tvServiceProtocol: TextView) {
        val protocolName = "《蓝海云帮平台工程师注册规则》"
        val builder = "申请认证工程师即同意$protocolName"
        val spannableString = SpannableString(builder)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the rule document in ActFileDisplay, passing the same address both as the
                // bean's file url and as the "url" extra, with FLAG false and from 2.
                val bean = SignContractListChildBean()
                bean.contractName = "蓝海云帮平台工程师注册规则"
                bean.contractFileUrl = "https://files.example/bpoContract/engineer-registration-rules.pdf"
                val bundle = Bundle()
                bundle.putString("url", "https://files.example/bpoContract/engineer-registration-rules.pdf")
                bundle.putParcelable("object", bean)
                bundle.putBoolean("FLAG", false)
                bundle.putInt("from", 2)
                launchActivity(ActFileDisplay::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link color change but removes the default underline.
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, builder.indexOf(protocolName), builder.indexOf(protocolName) + protocolName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvServiceProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvServiceProtocol.text = spannableString
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger() {
            finish()
        }

        // 工作经历
        ivAddWorkExperience.clickWithTrigger() {
            startActivity<ActAddWorkExperience>("from" to 1)
        }
        // Tapping a row asks for confirmation and then removes that row; the emptiness guard keeps
        // the dialog from opening on an empty list.
        workAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(workAdapter.data)) {
                CommonDialog.newInstance("是否删除?")
                        .addLeftButton("确定", ResourceUtils.getColor(R.color.tab_red)) {
                            workAdapter.removeItem(position)
                        }
                        .addRightButton("取消", null)
                        .setCanTouchOutsizeCancle(true)
                        .show(supportFragmentManager)
            }
        }

        // 项目经历
        ivAddProjectExperience.clickWithTrigger() {
            startActivity<ActAddProjectCase>("from" to 1)
        }
        projectAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(projectAdapter.data)) {
                CommonDialog.newInstance("是否删除?")
                        .addLeftButton("确定", ResourceUtils.getColor(R.color.tab_red)) {
                            projectAdapter.removeItem(position)
                        }
                        .addRightButton("取消", null)
                        .setCanTouchOutsizeCancle(true)
                        .show(supportFragmentManager)
            }
        }

        // 资质证书/专项能力
        ivAddCertificate.clickWithTrigger() {
            // Unlike the other two add buttons, this one starts its screen for a result with
            // request code 4.
            val intent = Intent(this, ActAddCertificateZj::class.java)
            intent.putExtra("from", 4)
            startActivityForResult(intent, 4)
        }
        abilityAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(abilityAdapter.data)) {
                CommonDialog.newInstance("是否删除?")
                        .addLeftButton("确定", ResourceUtils.getColor(R.color.tab_red)) {
                            abilityAdapter.removeItem(position)
                        }
                        .addRightButton("取消", null)
                        .setCanTouchOutsizeCancle(true)
                        .show(supportFragmentManager)
            }
        }

        // ========== 核心提交按钮 ==========
        tvSubmit.clickWithTrigger() {
            // 校验
            if (CollectionUtil.isCollectionEmpty(workAdapter.data)) {
                // Checks run in order work, project, certificate type, certificate items; e.g.
                // certificateType 2 with an empty ability list shows the toast and stops.
                ToastUtils2.showLong("请添加工作经历")
                return@clickWithTrigger
            }
            if (CollectionUtil.isCollectionEmpty(projectAdapter.data)) {
                ToastUtils2.showLong("请添加项目经历")
                return@clickWithTrigger
            }
            if (certificateType == 0) {
                ToastUtils2.showLong("请添加资质证书")
                return@clickWithTrigger
            }
            if (certificateType == 2) {
                if (CollectionUtil.isCollectionEmpty(abilityAdapter.data)) {
                    ToastUtils2.showLong("请添加资质证书")
                    return@clickWithTrigger
                }
            }

            // Stamps the current user id on every entry just before submit; the same list objects
            // go into the submit map, so the stamps travel with them.
            for (item in workAdapter.data) {
                item.nuserId = UserInfoUtils.getUserId()
            }
            for (item in projectAdapter.data) {
                // Project entries also carry the role level as usertype.
                item.userid = UserInfoUtils.getUserId()
                item.usertype = UserRoles.getRoleLevel()
            }
            if (!CollectionUtil.isCollectionEmpty(abilityAdapter.data)) {
                for (item in abilityAdapter.data) {
                    item.userid = UserInfoUtils.getUserId()
                }
            }

            // Reported once per submit that passed validation, before the signed or unsigned
            // branch.
            AnalyticsUtils.reportEventWithParams(10080, AnalyticsUtils.getBaseParams())

            // protocolSigned is set by showAuthResult after loadAuthInfo, and by showContractSigned.
            // When it is true, the checkbox and SMS code steps are skipped.
            if (protocolSigned) {
                // 已签署协议过：直接提交
                if (personalBaseInfo != null) {
                    presenter?.submitAuth(buildSubmitMap())
                }
            } else {
                // 未签署：校验协议勾选 + 验证码验证
                if (!cbServiceProtocol.isChecked) {
                    ToastUtils2.showLong("请勾选协议")
                    return@clickWithTrigger
                }
                // The code is checked by signContract. Submission happens only when that reports
                // back through showContractSigned.
                openPhoneVerificationDialog()
            }
        }
    }

    /**
     * 手机验证码弹窗 → 调用接口验证
     */
    private fun openPhoneVerificationDialog() {
        // Returns without a dialog when base info is missing, since the phone number and name both
        // come from it.
        val bean = personalBaseInfo ?: return
        // 109 is passed through unchanged; the confirm listener forwards the typed code, and the
        // keyboard is hidden whenever the dialog is dismissed.
        ContractSendPhoneCodeDialog.newInstance(bean.handset, 109)
                .setConfirmClickListener { code ->
                    presenter?.signContract(bean.handset, code, bean.truename)
                }
                .setMyDismissListener {
                    KeyboardUtils.hideKeyboardFromActivity(this)
                }
                .show(supportFragmentManager)
    }

    /**
     * Flattens base info and the three lists into the request map; each list key is left out when
     * its list is empty, so accountCertificateList can be absent. Every personalBaseInfo!! throws
     * on null, which is why both callers check it first.
     */
    private fun buildSubmitMap(): LinkedHashMap<String, Any> {
        val authMap = LinkedHashMap<String, Any>()
        if (!CollectionUtil.isCollectionEmpty(abilityAdapter.data)) {
            authMap["accountCertificateList"] = abilityAdapter.data
        }
        authMap["signCreateTime"] = personalBaseInfo!!.signCreateTime
        authMap["cityName"] = personalBaseInfo!!.cityName
        authMap["companyCityName"] = personalBaseInfo!!.companyCityName
        authMap["companyfulladdress"] = personalBaseInfo!!.companyfulladdress
        authMap["companylat"] = personalBaseInfo!!.companylat
        authMap["companylng"] = personalBaseInfo!!.companylng
        authMap["education"] = personalBaseInfo!!.education
        authMap["face"] = personalBaseInfo!!.face
        authMap["fulladdress"] = personalBaseInfo!!.fulladdress
        authMap["handset"] = personalBaseInfo!!.handset
        // The id comes from the logged-in user, not from the base info.
        authMap["id"] = UserInfoUtils.getUserId()
        authMap["lat"] = personalBaseInfo!!.lat
        authMap["lng"] = personalBaseInfo!!.lng
        authMap["cardid"] = personalBaseInfo!!.cardid
        authMap["nickname"] = personalBaseInfo!!.nickname
        authMap["school"] = personalBaseInfo!!.school
        // realnamestatus is 1 when the stored flag is true and 0 otherwise, including when the
        // flag was never saved.
        if (SpUtils.getBoolean("user_is_realname")) {
            authMap["realnamestatus"] = 1
        } else {
            authMap["realnamestatus"] = 0
        }
        if (!CollectionUtil.isCollectionEmpty(projectAdapter.data)) {
            authMap["successfulCaseAddList"] = projectAdapter.data
        }
        authMap["truename"] = personalBaseInfo!!.truename
        if (!CollectionUtil.isCollectionEmpty(workAdapter.data)) {
            authMap["workExperienceAddList"] = workAdapter.data
        }
        authMap["workdate"] = personalBaseInfo!!.workdate
        authMap["major"] = personalBaseInfo!!.major
        authMap["workstatus"] = personalBaseInfo!!.workstatus
        authMap["servicetime"] = personalBaseInfo!!.servicetime
        val cityMap = personalBaseInfo!!.cityMap
        // The city map is sent under the key ueserZoneMap, spelled as it stands.
        authMap["ueserZoneMap"] = cityMap
        val accSerStageList = personalBaseInfo!!.accSerStageList
        authMap["accSerStageList"] = accSerStageList
        return authMap
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Message and throwable are handled independently; either may be null.
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /** 是否已签署协议 */
    override fun showAuthResult(signed: Boolean) {
        // Keeps the flag and the protocol group in step: signed hides gpProtocol, unsigned shows
        // it.
        protocolSigned = signed
        if (signed) {
            gpProtocol.visibility = View.GONE
        } else {
            gpProtocol.visibility = View.VISIBLE
        }
    }

    /** 标记协议已签署并提交认证 */
    override fun showContractSigned() {
        // The flag is set before submitting, so if submitAuth fails a later tap on submit goes
        // straight to submitAuth without another SMS code.
        protocolSigned = true
        if (personalBaseInfo != null) {
            presenter?.submitAuth(buildSubmitMap())
        }
    }

    /** 提交认证成功 */
    override fun showSubmitSuccess() {
        ToastUtils2.showLong("认证成功")
        // Opens the next step before posting type 100 and finishing this page.
        startActivity<ActExamAuth>()
        // 通知其他页面
        EventBus.getDefault().post(MyEvent(100))
        finish()
    }

    override fun getPageStatisticsName(): String? = "工程师认证"

    /**
     * Needed for onEvent to receive entries from the add screens.
     */
    override fun useEventBus(): Boolean = true


    override fun initPresenter(): EngineerAuthSecondPresenter? {
        return EngineerAuthSecondPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_engineer_auth_second
    }

    /**
     * A null event or an unknown type matches no branch; for types 97 to 99 a payload of any other
     * class is ignored, and matching items are appended at the end.
     */
    override fun onEvent(event: MyEvent?) {
        when (event?.type) {
            97 -> when (event.obj) {
                is WorkProjectExperienceBean -> workAdapter.addLastItem(event.obj as WorkProjectExperienceBean)
            }

            98 -> when (event.obj) {
                is WorkProjectExperienceBean -> projectAdapter.addLastItem(event.obj as WorkProjectExperienceBean)
            }

            99 -> when (event.obj) {
                is AbilityInfoBean -> abilityAdapter.addLastItem(event.obj as AbilityInfoBean)
            }

            138 -> {
                // Type 138 carries the certificate choice in id; only choice 2 opens
                // ActAddCertificate, whose entries come back as type-99 events.
                certificateType = event.id
                if (certificateType == 2) {
                    startActivity<ActAddCertificate>("from" to 1)
                }
            }
        }
    }
}
