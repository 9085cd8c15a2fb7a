/*
 * Second step of a job-posting flow. It reads the first-step data and the remark configuration
 * from the intent, and shows the configured special remarks as a selectable list plus a free-text
 * footer. When earlier step data is passed in, it fills the selections and the footer text from
 * that data. The remark label's click merges the first-step fields with the current remark choices
 * into a request map and passes it to the presenter. On success, onJobAdded opens
 * ActReleaseWorkThree, and two EventBus event types close this screen.
 */
package com.galvavo.supai.activity

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SpecialNeedsAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.ReleaseWorkTwoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddJobOneBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkConfigRespBean
import com.galvavo.supai.model.ReleaseWorkOneData
import com.galvavo.supai.model.ReplaceSendJobInfoRespBean
import com.galvavo.supai.model.SpecialNeedsBean
import com.galvavo.supai.model.SpecialRemarkReqBean
import com.galvavo.supai.presenter.ReleaseWorkTwoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import kotlinx.android.synthetic.main.act_release_work_two.*
import touch.ConsumeTouchListener
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * 发布工作-二级页面
 */
class ActReleaseWorkTwo : BaseKtActivity<ReleaseWorkTwoContract.View2, ReleaseWorkTwoPresenter>(),
        ReleaseWorkTwoContract.View2 {

    /**
     * Holds only displayed remarks that are not the free-text kind (selectStatus 2); the prefill
     * mutates its beans in place, and submit reads them back.
     */
    private lateinit var adapterSpecialNeeds: SpecialNeedsAdapter

    /**
     * Lateinit, assigned in initDefaultView from the "data" extra; refreshSpecialRemarks and the
     * submit click both read it, and onJobAdded passes it on to the next screen.
     */
    private lateinit var releaseConfig: ReleaseWorkConfigRespBean.DataBean

    private var jobType: Int = 0
    /**
     * Stays -1 when no "from" extra is given; only the value 1 is tested, in onJobAdded, to
     * forward "from" to the next screen.
     */
    private var fromSource: Int = -1

    /**
     * A non-null secondStep turns on prefilling from firstStep's remarks and is forwarded to the
     * next screen.
     */
    private var secondStep: ReplaceSendJobInfoRespBean.DataBean.SecondStepBean? = null
    private var firstStep: ReplaceSendJobInfoRespBean.DataBean.FirstStepBean? = null
    private var oldObj: ReleaseWorkOneData? = null
    private var otherRemarkEdit: EditText? = null
    private var remarkGroup: Group? = null
    private var remarkText: TextView? = null
    private var remarkIcon: ImageView? = null
    private var remarkDivider: View? = null
    private var title: String = ""

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString(R.string.text_umeng_release_work_two)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_release_work_two
    }

    override fun initPresenter(): ReleaseWorkTwoPresenter? {
        return ReleaseWorkTwoPresenter()
    }


    override fun initDefaultView() {
        initWhiteControlTitle("特殊需求")
        // Missing first-step data ends the screen before any other extra is read, so the lateinit
        // fields stay unset in that case.
        oldObj = intent.getSerializableExtra("OLD_OBJ") as ReleaseWorkOneData?
        if (oldObj == null) {
            finish()
            return
        }
        fromSource = intent.getIntExtra("from", -1)
        releaseConfig = intent.getParcelableExtra<Parcelable>("data")!! as ReleaseWorkConfigRespBean.DataBean
        jobType = intent.getIntExtra("type", 0)
        secondStep = intent.getParcelableExtra("object")
        firstStep = intent.getParcelableExtra("desp")
        title = intent.getStringExtra("title") ?: ""
        adapterSpecialNeeds = SpecialNeedsAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        // Inflated against recyclerView with attachToRoot false so it gets list layout params; the
        // adapter, not the inflater, attaches it as a footer.
        val footerView = LayoutInflater.from(this)
                .inflate(R.layout.footer_release_work_two, recyclerView, false)
        otherRemarkEdit = footerView.find<EditText>(R.id.etOtherRemark)
        remarkGroup = footerView.find<Group>(R.id.group)
        remarkText = footerView.find<TextView>(R.id.remarkText)
        remarkIcon = footerView.find<ImageView>(R.id.ivOtherRemark)
        remarkDivider = footerView.find<View>(R.id.ivOtherRemark)
        adapterSpecialNeeds.addFooterView(footerView)
        recyclerView.adapter = adapterSpecialNeeds.headerAndFooterAdapter
        otherRemarkEdit?.setOnTouchListener(ConsumeTouchListener())
        idViewLineTitleTop.isFocusable = true // 控制默认的焦点
        // Touching the list or the remark label moves focus to the title line, taking it off the
        // remark edit; returning false lets the touch continue to normal handling.
        recyclerView.setOnTouchListener { _, _ ->
            idViewLineTitleTop.requestFocusFromTouch()
            false
        }
        remarkText!!.setOnTouchListener { _, _ ->
            idViewLineTitleTop.requestFocusFromTouch()
            false
        }
        refreshSpecialRemarks()
    }

    /**
     * 刷新当前的备注
     */
    private fun refreshSpecialRemarks() {
        // The first two branches hide the list. Case one: nothing to show. Case two: only the
        // free-text footer. Otherwise the list is shown. Example: A(display 1, select 0) and
        // B(display 1, select 2) give two displayed remarks, so the else branch lists A and drives
        // the footer from B.
        val remarks = releaseConfig.specialRemarkList
        when {
            CollectionUtil.isCollectionEmpty(remarks) || remarks.all { it.displayStatus == 0 } -> {
                recyclerView.visibility = View.GONE
                remarkGroup?.visibility = View.GONE
                remarkIcon?.visibility = View.GONE
                remarkDivider?.visibility = View.GONE
            }
            // A displayed selectStatus 2 remark exists and at most one remark is displayed, so only
            // the free-text footer is shown and the list stays hidden.
            remarks.any { it.selectStatus == 2 && it.displayStatus != 0 } && remarks.filter { it.displayStatus != 0 }.size < 2 -> {
                recyclerView.visibility = View.GONE
                val data = remarks.filter { it.selectStatus == 2 && it.displayStatus != 0 }
                // data[0] exists because the any() check above guarantees at least one match.
                remarkGroup?.visibility = TextViewValidator.instance.visibleIfType1Or2(data[0].displayStatus)
                remarkIcon?.visibility = TextViewValidator.instance.visibleIfType1(data[0].displayStatus)
            }
            else -> {
                recyclerView.visibility = View.VISIBLE
                // The free-text remark is left out here; it is handled by the footer instead of a
                // list row.
                adapterSpecialNeeds.setData(remarks.filter { it.displayStatus != 0 && it.selectStatus != 2 }.map {
                    SpecialNeedsBean(it.name, it.displayStatus, it.selectStatus, it.remarkType, it.selectStatus)
                })
                // Only the first displayed free-text remark controls the footer and icon; none
                // means both stay hidden.
                with(remarks.filter { it.selectStatus == 2 && it.displayStatus != 0 }) {
                    if (!CollectionUtil.isCollectionEmpty(this)) {
                        remarkGroup?.visibility = TextViewValidator.instance.visibleIfType1Or2(this[0].displayStatus)
                        remarkIcon?.visibility = TextViewValidator.instance.visibleIfType1(this[0].displayStatus)
                    } else {
                        remarkGroup?.visibility = View.GONE
                        remarkIcon?.visibility = View.GONE
                    }
                }
            }
        }
        // 设置默认值
        if (secondStep != null) {
            // Nothing is visible, so there is nothing to fill.
            if (CollectionUtil.isCollectionEmpty(remarks) || remarks.all { it.displayStatus == 0 }) {
                return
            }
            when {
                // Same test as the footer-only display case; the first entry of firstStep's list
                // fills the edit, whatever its remarkType.
                remarks.any { it.selectStatus == 2 && it.displayStatus != 0 } && remarks.filter { it.displayStatus != 0 }.size < 2 -> {
                    if (!CollectionUtil.isCollectionEmpty(firstStep?.specialRemarkList)) {
                        otherRemarkEdit?.setText(firstStep!!.specialRemarkList[0].remark)
                    } else {
                        otherRemarkEdit?.setText("")
                    }
                    return
                }
                else -> {}
            }
            // Each list bean takes selectStatus and remark from the first earlier remark with the
            // same remarkType; beans without a match keep their defaults.
            adapterSpecialNeeds.data.forEach { bean ->
                val first = firstStep?.specialRemarkList?.filter { bean.remarkType == it.remarkType }
                if (!CollectionUtil.isCollectionEmpty(first)) {
                    bean.defaultSelect = first!![0].selectStatus
                    bean.remarkStr = first[0].remark
                }
            }
            // Needed because the beans were changed in place and the list would not redraw
            // otherwise.
            adapterSpecialNeeds.notifyDataSetChangedWrapper()
            // The footer text is only filled while the group is visible; it is matched by the
            // remarkType of the first free-text remark and falls back to empty.
            remarkGroup?.run {
                if (visibility == View.VISIBLE) {
                    val remark = releaseConfig.specialRemarkList.filter { it.selectStatus == 2 && it.displayStatus != 0 }
                    if (!CollectionUtil.isCollectionEmpty(remark)) {
                        if (!CollectionUtil.isCollectionEmpty(firstStep?.specialRemarkList)) {
                            val first =
                                    firstStep?.specialRemarkList?.filter { remark[0].remarkType == it.remarkType }
                            if (!CollectionUtil.isCollectionEmpty(first)) {
                                otherRemarkEdit?.setText(first!![0].remark)
                            } else {
                                otherRemarkEdit?.setText("")
                            }
                            // Non-local return from the inline run block, leaving
                            // refreshSpecialRemarks.
                            return
                        }
                    }
                    otherRemarkEdit?.setText("")
                }
            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // The remark label doubles as the submit trigger for this step.
        remarkText?.clickWithTrigger {
            if (oldObj == null) return@clickWithTrigger
            // The footer text is checked only when a free-text remark exists and the config holds
            // fewer than two remarks; a true result from showIfEmpty stops the submit.
            if (releaseConfig.specialRemarkList.any { it.selectStatus == 2 }) {
                if (releaseConfig.specialRemarkList.size < 2) {
                    otherRemarkEdit?.let { edit ->
                        if (TextViewValidator.instance.showIfEmpty(
                                        edit, releaseConfig.specialRemarkList[0].displayStatus, "其他说明备注不能为空"
                                )
                        ) {
                            return@clickWithTrigger
                        }
                    }
                }
            }
            // A LinkedHashMap keeps the keys in insertion order in the request.
            val map = linkedMapOf<String, Any?>()
            with(oldObj!!) {
                map["UserCode"] = UserRoles.getUserCode()
                map["DisposeId"] = disposeId
                map["ReplaceSendJobId"] = replaceSendJobId
                map["JobType"] = this.jobType
                map["ProductLineList"] = productLineList
                map["IndustryId"] = industryId
                map["Symptom"] = symptom
                map["Content"] = content
                map["EngineerCount"] = engineerCount
                map["CreateStartTime"] = createStartTime
                // List beans go in adapter order with their current selection and text; the
                // free-text entry is appended last with the edit's current content.
                val specialRemarkList = mutableListOf<SpecialRemarkReqBean>()
                if (!CollectionUtil.isCollectionEmpty(adapterSpecialNeeds.data)) {
                    adapterSpecialNeeds.data.forEach {
                        specialRemarkList.add(SpecialRemarkReqBean(it.title, it.remarkStr, it.defaultSelect, it.remarkType))
                    }
                }
                val remark = releaseConfig.specialRemarkList.filter { it.selectStatus == 2 && it.displayStatus != 0 }
                if (!CollectionUtil.isCollectionEmpty(remark)) {
                    specialRemarkList.add(SpecialRemarkReqBean(remark[0].name,
                            otherRemarkEdit?.text.toString(),
                            remark[0].selectStatus,
                            remark[0].remarkType))
                }
                map["SpecialRemarkList"] = specialRemarkList
                // The outcome comes back through onJobAdded on success or loadDataError on
                // failure.
                presenter?.submitJobTwo(map, isHaveFile, fileData)
            }
        }
    }

    /**
     * Message and error are handled independently; either may be null.
     */
    override fun loadDataError(msg: String?, error: Throwable?) {
        msg?.run {
            ToastUtils2.showLong(msg)
        }
        error?.run {
            AnalyticsUtils.reportException(this@ActReleaseWorkTwo, this)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The four calls differ only in extras: "object" is sent when secondStep exists, and "from" 1
     * is forwarded only when fromSource is 1. This screen stays open.
     */
    override fun onJobAdded(result: AddJobOneBean) {
        if (secondStep != null) {

            if (fromSource == 1) {
                startActivity<ActReleaseWorkThree>("title" to title, "data" to releaseConfig, "id" to result.jobId, "object" to secondStep, "type" to jobType,"job_type" to result.isB2BProjectJob, "from" to 1)
            }else{
                startActivity<ActReleaseWorkThree>("title" to title, "data" to releaseConfig, "id" to result.jobId, "job_type" to result.isB2BProjectJob,  "object" to secondStep, "type" to jobType)
            }
        } else {
            if (fromSource == 1) {
                startActivity<ActReleaseWorkThree>("title" to title, "data" to releaseConfig, "id" to result.jobId, "job_type" to result.isB2BProjectJob,  "type" to jobType, "from" to 1)
            }else{
                startActivity<ActReleaseWorkThree>("title" to title, "data" to releaseConfig, "id" to result.jobId, "job_type" to result.isB2BProjectJob,  "type" to jobType)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onEvent(event: MyEvent?) {
        // Only these two event types close the screen; every other event is ignored.
        if (event?.type == 51 || event?.type == 84) {
            finish()
        }
    }
}
