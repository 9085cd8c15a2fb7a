/*
 * Collects an engineer's certificates and project cases during registration or profile editing,
 * then saves or submits them once the engineer contract is signed. initDefaultView reads the
 * launch extras, builds four lists through loadCertificateLists and asks the presenter whether the
 * contract is already signed; the answer arrives in onContractSignChecked. Taps on list rows open
 * editor screens by request code, and onActivityResult merges what they return into the matching
 * adapter. The confirm button checks the lists, then calls the presenter directly or first signs
 * the contract through a phone-code dialog, after which onContractSigned resumes the same save or
 * submit path. Presenter callbacks post an EventBus event and close the page.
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
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AuthCertificateEngineerAdapter
import com.galvavo.supai.adapter.ProjectCaseAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.RegisterEngineerTwoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.AuthEngineerBean
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.EngineerRegisterTempData
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.presenter.RegisterEngineerTwoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ContractSendPhoneCodeDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_register_engineer_two.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts both as the screen and as the view side of the contract, so the presenter drives the
 * loading dialog, error reporting and the completion callbacks below.
 */
class ActRegisterEngineerTwo : BaseKtActivity<RegisterEngineerTwoContract.RegisterEngineerTwoView, RegisterEngineerTwoPresenter>(), RegisterEngineerTwoContract.RegisterEngineerTwoView {

    /**
     * Launch mode from the "from" extra: 1 and 3 save through saveEngineerInfo, 2 submits through
     * submitEngineerInfo, 1 also shows the progress steps, and 0 or less closes the page at once.
     */
    private var fromType: Int = -1
    /**
     * Registration data from the "object" extra; its signed-contract flag is updated by
     * onContractSignChecked and onContractSigned and picks the branch the confirm handler takes.
     */
    private var tempRegisterInfo: EngineerRegisterTempData? = null
    /**
     * Stored profile from the "OLD_OBJ" extra; when it is null every list starts with only its
     * default rows and its placeholder row.
     */
    private var engineerInfo: EngineerInfoBean? = null

    /**
     * The four adapters are lateinit and only assigned in loadCertificateLists, so every listener
     * and result handler below depends on that method having run first.
     */
    private lateinit var electricianAdapter: AuthCertificateEngineerAdapter
    private lateinit var originalAdapter: AuthCertificateEngineerAdapter
    private lateinit var otherCertificateAdapter: AuthCertificateEngineerAdapter
    /**
     * The project case list always ends with a ProjectCaseBean of item type 2 that acts as the add
     * row.
     */
    private lateinit var projectCaseAdapter: ProjectCaseAdapter

    override fun getContentLayoutId(): Int
        = R.layout.act_register_engineer_two

    override fun getPageStatisticsName(): String? = "证书及项目认证"

    override fun initPresenter(): RegisterEngineerTwoPresenter? {
        return RegisterEngineerTwoPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("证书及项目认证")
        fromType = intent.getIntExtra("from", -1)

        // A missing or non-positive "from" ends the page before any list is built.
        if (fromType <= 0) {
            finish()
            return
        }

        tempRegisterInfo = intent.getParcelableExtra("object")
        engineerInfo = intent.getParcelableExtra("OLD_OBJ")

        // Copied to a local so the null check holds as a smart cast inside the branch.
        val temp = tempRegisterInfo
        if (temp != null) {
            // A service type whose parent name contains "配电" makes the electrician certificate
            // required, shown by the must-fill icon; the confirm handler enforces the same rule.
            if (temp.getServiceTypeArr().any { it.getParentName().contains("配电") }) {
                findViewById<TextView>(R.id.idTvElectricianPhoto).setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            } else {
                findViewById<TextView>(R.id.idTvElectricianPhoto).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        loadCertificateLists()
        // Requires the "object" extra, otherwise the !! throws; the presenter reports the signed
        // state back through onContractSignChecked.
        presenter?.checkContractSigned(tempRegisterInfo!!.getUserId())
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }

        // Clearing an uploaded electrician row resets its fields instead of removing it, so the
        // low and high voltage slots both stay in the list.
        electricianAdapter.setOnItemChildClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(electricianAdapter.data)) {
                val itemBean = electricianAdapter.data[position] as AuthCertificateEngineerBean
                // Rows that are not uploaded are left unchanged.
                if (itemBean.getIsUpload() == 1) {
                    itemBean.setIsUpload(0)
                    itemBean.setFrontUrl("")
                    itemBean.setBackUrl("")
                    itemBean.setCertificateNo("")
                    itemBean.setBrandName("")
                    itemBean.setBrandId(0)
                    itemBean.setEquipmentId(0)
                    itemBean.setEquipmentName("")
                    itemBean.setDateStr("")
                    electricianAdapter.notifyItemChangedWrapper(position)
                }
            }
        }

        // Opens the certificate editor under request code 1 with the tapped row; onActivityResult
        // finds the row to update by its certificate id.
        electricianAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(electricianAdapter.data)) {
                startActivityForResult<ActOldAddCertificate>(
                        1,
                        "from" to 1,
                        "OLD_OBJ" to electricianAdapter.data[position]
                )
            }
        }

        // Removes the original-part row at once, with no confirmation dialog, unlike project
        // cases.
        originalAdapter.setOnItemChildClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(originalAdapter.data)) {
                originalAdapter.removeItem(position)
            }
        }

        originalAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(originalAdapter.data)) {
                // The last row is the "添加" placeholder, so tapping it opens an empty editor; any
                // other row is passed in as "OLD_OBJ". Results under request code 2 are appended
                // as a new row in onActivityResult.
                if (position == originalAdapter.data.size - 1) {
                    startActivityForResult<ActOldAddCertificate>(2, "from" to 2)
                    return@setOnRVItemClickListener
                }
            }
            startActivityForResult<ActOldAddCertificate>(2, "from" to 2, "OLD_OBJ" to originalAdapter.data[position])
        }

        otherCertificateAdapter.setOnItemChildClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(otherCertificateAdapter.data)) {
                otherCertificateAdapter.removeItem(position)
            }
        }

        otherCertificateAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(otherCertificateAdapter.data)) {
                // Same layout as the original-part list: last row opens an empty editor, others
                // are passed in, and results come back under request code 3.
                if (position == otherCertificateAdapter.data.size - 1) {
                    startActivityForResult<ActOldAddCertificate>(3, "from" to 3)
                    return@setOnRVItemClickListener
                }
            }
            startActivityForResult<ActOldAddCertificate>(3, "from" to 3, "OLD_OBJ" to otherCertificateAdapter.data[position])
        }

        projectCaseAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(projectCaseAdapter.data)) {
                // Only the add row, item type 2, reacts to a tap; existing cases are not opened
                // for editing.
                if (projectCaseAdapter.data[position].itemType == 2) {
                    // The size includes the add row, so 6 means five real cases, e.g. five cases
                    // plus the add row block a sixth with a toast.
                    if (projectCaseAdapter.data.size >= 6) {
                        ToastUtils2.showLong("项目经历至多添加5个")
                    } else {
                        startActivityForResult<ActOldAddProjectCase>(6)
                    }
                }
            }
        }

        projectCaseAdapter.setOnRVItemLongClickListener { _, _, position ->
            if (position != projectCaseAdapter.itemCount - 1) {
                CommonDialog.newInstance(ResourceUtils.getString2(R.string.text_warn_delete))
                        .setShowTitleWarn(false)
                        .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                        .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red)) {
                            projectCaseAdapter.removeItem(position)
                        }
                        .show(supportFragmentManager)
            }
            true
        }

        findViewById<TextView>(R.id.tvConfirm).clickWithTrigger {
            val tempRegisterInfo1 = tempRegisterInfo!!
            // Example: service types containing "配电" with both electrician rows at isUpload 0 stop
            // here with a toast.
            if (tempRegisterInfo1.getServiceTypeArr().any { it.getParentName().contains("配电") } && !electricianAdapter.data.any { (it as AuthCertificateEngineerBean).getIsUpload() == 1 }) {
                ToastUtils2.showLong("请上传电工证")
                return@clickWithTrigger
            }
            // A size of 1 means only the add row is present, so at least one real project case is
            // required.
            if (projectCaseAdapter.data.size <= 1) {
                ToastUtils2.showLong("请添加项目经验")
                return@clickWithTrigger
            }

            when (fromType) {
                1, 3 -> {
                    // Once the engineer contract is signed, the data is saved directly. Otherwise
                    // the agreement box must be ticked and the phone code confirmed through
                    // signContract before saving.
                    if (tempRegisterInfo!!.isSignEngineerContract()) {
                        presenter?.saveEngineerInfo(tempRegisterInfo!!, electricianAdapter.data, originalAdapter.data, otherCertificateAdapter.data, projectCaseAdapter.data)
                    } else {
                        if (!findViewById<CheckBox>(R.id.cbServiceProtocol).isChecked()) {
                            ToastUtils2.showLong("请勾选协议")
                            return@clickWithTrigger
                        }
                        if (1 == fromType) {
                            // Mode 1 also passes the user id and false to the dialog, mode 3 uses
                            // the two-argument form; in both, the entered code goes to
                            // signContract and success continues in onContractSigned.
                            ContractSendPhoneCodeDialog.newInstance(tempRegisterInfo!!.getUserPhone(), 109, tempRegisterInfo!!.getUserId(), false).setConfirmClickListener { code -> presenter?.signContract(tempRegisterInfo!!.getUserId(), tempRegisterInfo!!.getUserPhone(), code) }.setMyDismissListener { KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterEngineerTwo) }.show(supportFragmentManager)
                        } else {
                            ContractSendPhoneCodeDialog.newInstance(tempRegisterInfo!!.getUserPhone(), 109).setConfirmClickListener { code -> presenter?.signContract(tempRegisterInfo!!.getUserId(), tempRegisterInfo!!.getUserPhone(), code) }.setMyDismissListener { KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterEngineerTwo) }.show(supportFragmentManager)
                        }
                    }
                }
                2 -> {
                    if (tempRegisterInfo!!.isSignEngineerContract()) {
                        presenter?.submitEngineerInfo(tempRegisterInfo!!, electricianAdapter.data, originalAdapter.data, otherCertificateAdapter.data, projectCaseAdapter.data)
                    } else {
                        if (!findViewById<CheckBox>(R.id.cbServiceProtocol).isChecked()) {
                            ToastUtils2.showLong("请勾选协议")
                            return@clickWithTrigger
                        }
                        // Same sign-first path as modes 1 and 3; onContractSigned then calls
                        // submitEngineerInfo for this mode.
                        ContractSendPhoneCodeDialog.newInstance(tempRegisterInfo!!.getUserPhone(), 109).setConfirmClickListener { code -> presenter?.signContract(tempRegisterInfo!!.getUserId(), tempRegisterInfo!!.getUserPhone(), code) }.setMyDismissListener { KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterEngineerTwo) }.show(supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Sets up the agreement area and the four lists in display order, seeding each list from
     * engineerInfo when present and appending the placeholder rows the click handlers depend on.
     */
    private fun loadCertificateLists() {
        //协议部分
        if (fromType == 1) {
            findViewById<View>(R.id.idLabelAuthProgress).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clServiceProtocol).visibility = View.VISIBLE
            var tvServiceProtocol = findViewById<TextView>(R.id.tvServiceProtocol)
            setupServiceProtocol(tvServiceProtocol)

            // Looks up tvStep1 to tvStep5 and ivStep1 to ivStep5 by resource name and marks all
            // five as finished, so the layout must define those ids.
            for (i in 1..5) {
                val viewTextId = resources.getIdentifier("tvStep$i", "id", packageName)
                val iv_step_id = resources.getIdentifier("ivStep$i", "id", packageName)
                findViewById<ImageView>(iv_step_id).setImageResource(R.mipmap.icon_auth_progress_finish)
                findViewById<TextView>(viewTextId).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            }
        } else {
            // Outside mode 1 the agreement row is hidden once the contract is signed; at this
            // point the flag is only what the "object" extra carried, before the presenter's check
            // returns.
            tempRegisterInfo?.let {
                if (it.isSignEngineerContract()) {
                    findViewById<ConstraintLayout>(R.id.clServiceProtocol).visibility = View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.clServiceProtocol).visibility = View.VISIBLE
                    var tvServiceProtocol = findViewById<TextView>(R.id.tvServiceProtocol)
                    setupServiceProtocol(tvServiceProtocol)
                }
            }
        }
        //电工证部分
        RecyclerViewUtil.Companion.getInstance().setupVerticalLayout(recyclerViewElectrician)
        electricianAdapter = AuthCertificateEngineerAdapter(recyclerViewElectrician)
        recyclerViewElectrician.adapter = electricianAdapter

        // Each voltage slot is filled from the stored certificate when present, otherwise with a
        // blank row of id 1 for low and 2 for high, so the list holds exactly two rows either way.
        engineerInfo?.let {
            if (it.getElectricCertificateLow() != null) {
                val authCertificateEngineerBean = AuthCertificateEngineerBean(it.getElectricCertificateLow().getCertificateName(),it.getElectricCertificateLow().getCertificateTypeId(), it.getElectricCertificateLow().getCertificateName())
                authCertificateEngineerBean.setBackUrl(it.getElectricCertificateLow().getImg2())
                authCertificateEngineerBean.setFrontUrl(it.getElectricCertificateLow().getImg())
                authCertificateEngineerBean.setDateStr(it.getElectricCertificateLow().getEndTime())
                authCertificateEngineerBean.setCertificateNo(it.getElectricCertificateLow().getCertificateNo())
                // Marked uploaded so the clear action and the confirm check treat the stored
                // certificate as present.
                authCertificateEngineerBean.setIsUpload(1)
                electricianAdapter.data.add(authCertificateEngineerBean)
            } else {
                electricianAdapter.data.add(AuthCertificateEngineerBean("特种作业操作证（低压）", 1, "特种作业操作证（低压）"))
            }
            if (it.getElectricCertificateHigh()!=null){
                val authCertificateEngineerBean = AuthCertificateEngineerBean(it.getElectricCertificateHigh().getCertificateName(),it.getElectricCertificateHigh().getCertificateTypeId(), it.getElectricCertificateHigh().getCertificateName())
                authCertificateEngineerBean.setBackUrl(it.getElectricCertificateHigh().getImg2())
                authCertificateEngineerBean.setFrontUrl(it.getElectricCertificateHigh().getImg())
                authCertificateEngineerBean.setDateStr(it.getElectricCertificateHigh().getEndTime())
                authCertificateEngineerBean.setCertificateNo(it.getElectricCertificateHigh().getCertificateNo())
                authCertificateEngineerBean.setIsUpload(1)
                electricianAdapter.data.add(authCertificateEngineerBean)
            }else{
                electricianAdapter.data.add(AuthCertificateEngineerBean("特种作业操作证（高压）", 2, "特种作业操作证（高压）"))
            }
        } ?: kotlin.run {
            electricianAdapter.data.add(AuthCertificateEngineerBean("特种作业操作证（低压）", 1, "特种作业操作证（低压）"))
            electricianAdapter.data.add(AuthCertificateEngineerBean("特种作业操作证（高压）", 2, "特种作业操作证（高压）"))
        }

        electricianAdapter.notifyDataSetChangedWrapper()
        //原厂部件认证证书部分
        RecyclerViewUtil.Companion.getInstance().setupVerticalLayout(recyclerViewOriginal)
        originalAdapter = AuthCertificateEngineerAdapter(recyclerViewOriginal)
        recyclerViewOriginal.adapter = originalAdapter

        // Stored original-part certificates are copied field by field into editor beans, and the
        // "添加" row is appended last so the click handler can treat the final position as add.
        val originalItems = ArrayList<AuthCertificateEngineerBean>()
        engineerInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.getOriginalCertificates())) {
                for (originalBean in it.getOriginalCertificates()) {
                    val authCertificateEngineerBean = AuthCertificateEngineerBean()
                    authCertificateEngineerBean.setCertificateName(originalBean.getCertificateName())
                    authCertificateEngineerBean.setCertificateId(originalBean.getCertificateTypeId())
                    authCertificateEngineerBean.setFrontUrl(originalBean.getImg())
                    authCertificateEngineerBean.setBackUrl(originalBean.getImg2())
                    authCertificateEngineerBean.setCertificateNo(originalBean.getCertificateNo())
                    authCertificateEngineerBean.setBrandName(originalBean.getBrandName())
                    authCertificateEngineerBean.setBrandId(originalBean.getBrandID())
                    authCertificateEngineerBean.setEquipmentName(originalBean.getProductName())
                    authCertificateEngineerBean.setEquipmentId(originalBean.getProductID())
                    authCertificateEngineerBean.setDateStr(originalBean.getEndTime())
                    originalItems.add(authCertificateEngineerBean)
                }
            }
        }

        originalItems.add(AuthCertificateEngineerBean("添加", 1))
        originalAdapter.addMoreData(originalItems)

        //其它认证证书部分
        RecyclerViewUtil.Companion.getInstance().setupVerticalLayout(recyclerViewOtherCertificate)
        otherCertificateAdapter = AuthCertificateEngineerAdapter(recyclerViewOtherCertificate)
        recyclerViewOtherCertificate.adapter = otherCertificateAdapter

        val otherCertificateItems = ArrayList<AuthCertificateEngineerBean>()

        // Other certificates follow the same copy-then-append-placeholder pattern as the
        // original-part list.
        engineerInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.getOtherCertificates())) {
                for (otherCertificate in it.getOtherCertificates()) {
                    val authCertificateEngineerBean = AuthCertificateEngineerBean()
                    authCertificateEngineerBean.setCertificateName(otherCertificate.getCertificateName())
                    authCertificateEngineerBean.setCertificateId(otherCertificate.getCertificateTypeId())
                    authCertificateEngineerBean.setFrontUrl(otherCertificate.getImg())
                    authCertificateEngineerBean.setBackUrl(otherCertificate.getImg2())
                    authCertificateEngineerBean.setCertificateNo(otherCertificate.getCertificateNo())
                    authCertificateEngineerBean.setBrandName(otherCertificate.getBrandName())
                    authCertificateEngineerBean.setBrandId(otherCertificate.getBrandID())
                    authCertificateEngineerBean.setEquipmentName(otherCertificate.getProductName())
                    authCertificateEngineerBean.setEquipmentId(otherCertificate.getProductID())
                    authCertificateEngineerBean.setDateStr(otherCertificate.getEndTime())
                    otherCertificateItems.add(authCertificateEngineerBean)
                }
            }
        }

        otherCertificateItems.add(AuthCertificateEngineerBean("添加", 1))
        otherCertificateAdapter.addMoreData(otherCertificateItems)

        //	项目经历
        RecyclerViewUtil.Companion.getInstance().setupVerticalLayout(recyclerViewProjectCase)
        projectCaseAdapter = ProjectCaseAdapter(recyclerViewProjectCase)
        recyclerViewProjectCase.adapter = projectCaseAdapter
        // Stored cases become ProjectCaseBean rows; the project year is kept as text in the start
        // time field.
        engineerInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.getSuccessfulCaseDtos())) {
                for (projectCase in it.getSuccessfulCaseDtos()) {
                    val projectCaseBean = ProjectCaseBean()
                    projectCaseBean.setProjectCompany(projectCase.getCompanyName())
                    projectCaseBean.setProjectName(projectCase.getProjectName())
                    projectCaseBean.setStartTime(projectCase.getProjectYear().toString())
                    projectCaseBean.setIndustryId(projectCase.getIndustryId())
                    projectCaseBean.setIndustryName(projectCase.getIndustryName())
                    projectCaseBean.setServiceTypeId(projectCase.getServiceTypeId())
                    projectCaseBean.setServiceTypeName(projectCase.getServiceTypeName())
                    projectCaseBean.setServiceDesc(projectCase.getServiceDesc())
                    projectCaseAdapter.data.add(projectCaseBean)
                }
            }
        }

        //末尾的添加项
        projectCaseAdapter.data.add(ProjectCaseBean(2))
        projectCaseAdapter.notifyDataSetChangedWrapper()
    }

    /**
     * Builds the agreement sentence with the bracketed rules title clickable, opening the rules
     * document in ActFileDisplay.
     */
    private fun setupServiceProtocol(tv_service_protocol: TextView) {
        val ss = SpannableString("申请认证工程师即同意《远航智维平台工程师注册规则》")
        //《》中的规则名称可点击
        ss.setSpan(object : ClickableSpan() {
            // Passes the same document address both as the bean's file URL and as the "url" extra,
            // together with FLAG false and from 2.
            override fun onClick(widget: View) {
                val signContractBean = SignContractListChildBean()
                signContractBean.setContractName("远航智维平台工程师注册规则")
                signContractBean.setContractFileUrl("https://files.example/contract/engineer_register_rules.pdf")
                val bundle = Bundle()
                bundle.putString("url", "https://files.example/contract/engineer_register_rules.pdf")
                bundle.putParcelable("object", signContractBean)
                bundle.putBoolean("FLAG", false)
                bundle.putInt("from", 2)
                launchActivity(ActFileDisplay::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline and colours the clickable title red.
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 10, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The span covers indices 10 up to 25 exclusive: the lead-in is ten characters and the
        // bracketed title with both brackets fills indices 10 to 24, so changing the wording means
        // recounting these offsets. LinkMovementMethod is needed for the ClickableSpan to receive
        // taps.
        tv_service_protocol.movementMethod = LinkMovementMethod.getInstance()
        tv_service_protocol.text = ss
    }

    override fun showLoading() {this.showWaitLoadingDialog()}

    override fun hideLoading() {this.hintWaitLoadingDialog()}

    /**
     * Either argument may be null; a message is shown as a toast and a throwable is reported to
     * analytics independently of each other.
     */
    override fun loadDataError(message: String?, e: Throwable?) {
        message?.let { MyToastUtils.toastLong(message) }
        e?.let { AnalyticsUtils.reportException(this, e) }
    }

    /**
     * Runs after signContract succeeds; the flag is set first so a later confirm tap skips the
     * dialog, then the same save or submit runs as in the signed branch of the confirm handler.
     */
    override fun onContractSigned() {
        tempRegisterInfo?.setSignEngineerContract(true)
        when(fromType){
            1, 3 -> {
                presenter?.saveEngineerInfo(tempRegisterInfo!!, electricianAdapter.data, originalAdapter.data, otherCertificateAdapter.data, projectCaseAdapter.data)
            }
            2 -> {
                presenter?.submitEngineerInfo(tempRegisterInfo!!, electricianAdapter.data, originalAdapter.data, otherCertificateAdapter.data, projectCaseAdapter.data)
            }
        }
    }

    /**
     * Closes the page on every call, after a success toast and event 79. The exam screen opens
     * first only when the returned info says an exam is needed.
     */
    override fun onEngineerInfoSubmitted(authInfo: AuthEngineerBean?) {
        if (authInfo != null && authInfo.isNeedExam()) {
            startActivity<ActRegisterEngineerSuccess>()
        }
        ToastUtils2.showLong("编辑资料成功")
        EventBus.getDefault().post(MyEvent(79))
        finish()
    }

    /**
     * Mode 1 posts event 44 carrying the phone and password before closing; mode 3 may open the
     * success screen when an exam is needed, then posts event 81. Any other fromType leaves the
     * page open.
     */
    override fun onAuthInfoSaved(authInfo: AuthEngineerBean?) {
        when (fromType) {
            1 -> {
                val event = MyEvent(44)
                event.obj = RegisterInfoBean(tempRegisterInfo!!.getUserPhone(), tempRegisterInfo!!.getUserPwd())
                EventBus.getDefault().post(event)
                finish()
            }
            3 -> {
                if (authInfo != null && authInfo.isNeedExam()) {
                    startActivity<ActRegisterEngineerSuccess>()
                }
                EventBus.getDefault().post(MyEvent(81))
                finish()
            }
        }
    }

    /**
     * Stores whether the contract is signed, which decides the branch taken on the next
     * confirm tap.
     */
    override fun onContractSignChecked(result: Boolean) {
        tempRegisterInfo?.setSignEngineerContract(result)
    }

    /**
     * Results are applied whenever data is non-null; resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                1 -> {
                    val authCertificateEngineerBean: AuthCertificateEngineerBean? = data.getParcelableExtra("object")
                    // Matches by certificate id, e.g. a returned bean with id 2 updates the
                    // default high voltage row; when nothing matches, the result is dropped.
                    val findElectricianData = electricianAdapter.data.filter { authCertificateEngineerBean?.getCertificateId() == (it as AuthCertificateEngineerBean).getCertificateId() }
                    if (!CollectionUtil.isCollectionEmpty(findElectricianData)) {
                        // Only the first match is updated, and it is marked uploaded even when the
                        // returned bean is null.
                        findElectricianData[0].setIsUpload(1)
                        authCertificateEngineerBean?.let {
                            findElectricianData[0].setFrontUrl(authCertificateEngineerBean.getFrontUrl())
                            findElectricianData[0].setBackUrl(authCertificateEngineerBean.getBackUrl())
                            findElectricianData[0].setCertificateNo(authCertificateEngineerBean.getCertificateNo())
                            findElectricianData[0].setBrandName(authCertificateEngineerBean.getBrandName())
                            findElectricianData[0].setBrandId(authCertificateEngineerBean.getBrandId())
                            findElectricianData[0].setEquipmentName(authCertificateEngineerBean.getEquipmentName())
                            findElectricianData[0].setEquipmentId(authCertificateEngineerBean.getEquipmentId())
                            findElectricianData[0].setDateStr(authCertificateEngineerBean.getDateStr())
                        }

                        electricianAdapter.notifyDataSetChangedWrapper()
                    }
                }
                2 -> {
                    val addData: AuthCertificateEngineerBean? = data.getParcelableExtra("object")
                    // Removes the trailing add row, appends the new certificate, then restores the
                    // add row so it stays last for the click handler.
                    originalAdapter.removeItem(originalAdapter.data.size - 1)
                    // A fresh bean is filled from the returned one; a null extra still adds an
                    // empty row.
                    val param = AuthCertificateEngineerBean()
                    addData?.let {
                        param.setCertificateName(addData.getCertificateName())
                        param.setCertificateId(addData.getCertificateId())
                        param.setFrontUrl(addData.getFrontUrl())
                        param.setBackUrl(addData.getBackUrl())
                        param.setCertificateNo(addData.getCertificateNo())
                        param.setBrandName(addData.getBrandName())
                        param.setBrandId(addData.getBrandId())
                        param.setEquipmentName(addData.getEquipmentName())
                        param.setEquipmentId(addData.getEquipmentId())
                        param.setDateStr(addData.getDateStr())
                    }
                    originalAdapter.data.add(param)
                    originalAdapter.addLastItem(AuthCertificateEngineerBean("添加", 1))
                }
                3 -> {
                    val otherCertificate: AuthCertificateEngineerBean? = data.getParcelableExtra("object")
                    // Same remove, append and restore sequence as request code 2, so the add row
                    // stays last in the other-certificate list.
                    otherCertificateAdapter.removeItem(otherCertificateAdapter.data.size - 1)
                    val param = AuthCertificateEngineerBean()
                    otherCertificate?.let {
                        param.setCertificateName(otherCertificate.getCertificateName())
                        param.setCertificateId(otherCertificate.getCertificateId())
                        param.setFrontUrl(otherCertificate.getFrontUrl())
                        param.setBackUrl(otherCertificate.getBackUrl())
                        param.setCertificateNo(otherCertificate.getCertificateNo())
                        param.setBrandName(otherCertificate.getBrandName())
                        param.setBrandId(otherCertificate.getBrandId())
                        param.setEquipmentName(otherCertificate.getEquipmentName())
                        param.setEquipmentId(otherCertificate.getEquipmentId())
                        param.setDateStr(otherCertificate.getDateStr())
                    }
                    otherCertificateAdapter.data.add(param)
                    otherCertificateAdapter.addLastItem(AuthCertificateEngineerBean("添加", 1))
                }
                6 -> {
                    val bean = data.getParcelableExtra<ProjectCaseBean>("object")
                    // New cases go to the front, which keeps the add row at the end for the tap,
                    // long-press and count checks.
                    projectCaseAdapter.addFirstItem(bean)
                }
            }
        }
    }


}
