/*
 * Runs the screen where a user adds, edits or deletes one work-experience entry. initDefaultView
 * reads the "from" and "OLD_OBJ" extras, fills the fields from an existing record, builds two
 * chained month pickers and asks the presenter for unit types and industries. The presenter's
 * callbacks fill the option lists that the selection dialogs show. On submit the fields are
 * checked, then either a bean is posted as MyEvent(97) (from == 1) or a map is sent to the
 * presenter for update or save. The work period lives only as the text "start - end" in tvWorkTime
 * and is split again on submit.
 */
package com.galvavo.supai.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AddWorkExperienceContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BpoWordExperienceIndustryBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.IndustryRespBean
import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkProjectExperienceBean
import com.galvavo.supai.model.WorkUnitTypeBean
import com.galvavo.supai.presenter.AddWorkExperiencePresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.ListSelectDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_add_work_experience.*
import java.util.Calendar

/**
 * 添加工作经历
 */
class ActAddWorkExperience : BaseKtActivity<AddWorkExperienceContract.AddWorkExperienceView, AddWorkExperiencePresenter>(), AddWorkExperienceContract.AddWorkExperienceView {
    override fun initPresenter(): AddWorkExperiencePresenter? {
        return AddWorkExperiencePresenter()
    }

    override fun getPageStatisticsName(): String? = "工作经历"

    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null
    /**
     * Set when a start month is confirmed. The end picker compares against it to reject an end
     * date earlier than the start.
     */
    private var startTimeMillis = 0L
    /**
     * Non-null only when fromType is not 1 and the intent carried OLD_OBJ. It decides whether the
     * delete button shows, whether pkid is sent, and whether submit updates or saves.
     */
    private var workExperience: WorkProjectExperienceBean? = null
    /**
     * Read from the "from" extra, defaulting to 0. A value of 1 skips prefilling and returns the
     * result through EventBus instead of the presenter.
     */
    private var fromType = 0

    /**
     * Stays 0 until a unit type is picked or an old record supplies one. A null companyTypeId
     * becomes 0.
     */
    private var companyTypeId = 0
    /**
     * Formatted start month held between the two pickers. It is cleared each time the end picker
     * is dismissed.
     */
    private var startTime = ""
    /**
     * Industries sent on submit. They are seeded from the old record and replaced whole on each
     * non-empty dialog confirm.
     */
    private val industryList = arrayListOf<BpoWordExperienceIndustryBean>()
    private val unitTypeList = arrayListOf<DataListSelectBean>()
    /**
     * Appended to on every showIndustryList call and never cleared.
     */
    private val industryOptionList = arrayListOf<ListSelectBean>()

    override fun getContentLayoutId(): Int = R.layout.act_add_work_experience

    override fun initDefaultView() {
        initWhiteControlTitle("工作经历")
        fromType = intent.getIntExtra("from", 0)
        if (fromType != 1) {
            workExperience = intent.getParcelableExtra("OLD_OBJ")
            if (workExperience != null) {
                titlebar_right_btn.text = "删除"
                titlebar_right_btn.visibility = View.VISIBLE
                etWorkUnit.setText(workExperience?.companyName)
                etPostName.setText(workExperience?.position)
                // A null endTime means the job is ongoing, so "至今" is shown. The " - " separator
                // must match the split done on submit.
                if (workExperience?.endTime != null) {
                    tvWorkTime.text = workExperience?.startTime + " - " + workExperience?.endTime
                } else {
                    tvWorkTime.text = workExperience?.startTime + " - 至今"
                }
                etWorkContent.setText(workExperience?.content)
                tvUnitClassificationName.text = workExperience?.companyTypeName
                companyTypeId = workExperience?.companyTypeId?:0
                val wordExperienceList = workExperience?.wordExpIndustryList
                // Each entry adds "first second," to the builder. The size check means at least
                // one trailing comma exists for deleteCharAt to drop. For example, two industries
                // give "A B,C D," and then "A B,C D".
                if (wordExperienceList != null && wordExperienceList.size > 0) {
                    val industry = StringBuilder()
                    industryList.addAll(wordExperienceList)
                    for (experienceIndustryBean in wordExperienceList) {
                        industry.append(experienceIndustryBean.oneindustryname + " " + experienceIndustryBean.twoindustryname)
                        industry.append(",")
                    }
                    industry.deleteCharAt(industry.length - 1)
                    tvIndustryExp.text = industry
                }
            } else {
                titlebar_right_btn.visibility = View.GONE
            }
        }

        // Confirming a start month stores it and opens the end picker at once, so the period is
        // chosen in two steps.
        startTimePicker = TimePickerView.Builder(this) { date, _ ->
            startTime = DateUtils2.formatDotYearMonth(date)
            startTimeMillis = date.time
            endTimePicker?.show(this)
        }.setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText(ResourceUtils.getString2(R.string.text_confirm))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .build()
        // An end date earlier than startTimeMillis only shows a toast and leaves tvWorkTime
        // unchanged.
        endTimePicker = TimePickerView.Builder(this) { date, _ ->
            if (date.time < startTimeMillis) {
                ToastUtils2.showLong("结束时间不能小于开始时间")
            } else {
                tvWorkTime.text = startTime + " - " + DateUtils2.formatDotYearMonth(date)
            }
        }.setDate(Calendar.getInstance()).setCancelColor(ResourceUtils.getColor(R.color.tab_red)).setCancelText("至今")
                .setSubmitText(ResourceUtils.getString2(R.string.text_confirm))
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setTitleColor(ResourceUtils.getColor(R.color.tab_red))
                .setType(booleanArrayOf(true, true, false, false, false, false)).build()
        endTimePicker?.setOnCancelClickListener { tvWorkTime.text = "$startTime - 至今" }
        // Resets the held start month after every close of the end picker.
        endTimePicker?.setOnDismissListener { startTime = "" }

        // Both loads are asynchronous. Their results arrive through showWorkUnitTypes and
        // showIndustryList, and searchIndustries gets an empty keyword.
        presenter?.loadWorkUnitTypes()
        presenter?.searchIndustries("")
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvWorkTime.clickWithTrigger {
            startTimePicker?.show(this)
        }
        titlebar_right_btn.clickWithTrigger {
            // The button is shown only when a record was passed in. This check keeps the !! below
            // from firing if the layout shows it otherwise.
            if (workExperience != null) {
                // Sends the pkid of the record being edited. Success comes back through
                // showDeleteSuccess.
                presenter?.deleteWorkExperience(workExperience!!.pkid)
            }
        }
        tvUnitClassificationName.clickWithTrigger {
            // The dialog shows unitTypeList as it stands, which is empty if the presenter has not
            // answered yet.
            DataListSelectDialog.newInstance(1, ResourceUtils.getString2(R.string.text_unit_type), unitTypeList)
                    .setParentClickListener { parent ->
                        companyTypeId = parent.id
                        tvUnitClassificationName.text = parent.name
                    }.show(supportFragmentManager)
        }
        tvIndustryExp.clickWithTrigger {
            ListSelectDialog.newInstance(2, industryOptionList)
                    .setConfirmClickListener { selectedData: List<ListSelectBean> ->
                        if (!CollectionUtil.isCollectionEmpty(selectedData)) {
                            industryList.clear()
                            val industry = StringBuilder()

                            for (bean in selectedData) {
                                val endOneBean = BpoWordExperienceIndustryBean()
                                endOneBean.oneindustryid = bean.firstLevelIndustryId
                                endOneBean.oneindustryname = bean.firstLevelIndustryName
                                endOneBean.twoindustryid = bean.secondIndustryId
                                endOneBean.twoindustryname = bean.secondIndustryName
                                industry.append(bean.content)
                                industry.append(",")
                                industryList.add(endOneBean)
                            }
                            // Drops the final comma. selectedData is non-empty here, so at least
                            // one comma was appended.
                            industry.deleteCharAt(industry.length - 1)
                            tvIndustryExp.text = industry
                        }
                    }.show(supportFragmentManager)
        }
        tvSubmit.clickWithTrigger {
            // Checks run in screen order. The first blank field shows its toast and stops the
            // submit.
            if (StringUtils.isBlankOrNull(etWorkUnit.text.toString())) {
                ToastUtils2.showLong("请输入工作单位")
                return@clickWithTrigger
            } else if (StringUtils.isBlankOrNull(tvUnitClassificationName.text.toString())) {
                ToastUtils2.showLong("请输选择单位分类")
                return@clickWithTrigger
            } else if (StringUtils.isBlankOrNull(etPostName.text.toString())) {
                ToastUtils2.showLong("请输入岗位名称")
                return@clickWithTrigger
            } else if (StringUtils.isBlankOrNull(tvWorkTime.text.toString())) {
                ToastUtils2.showLong("请选择工作时间")
                return@clickWithTrigger
            } else if (StringUtils.isBlankOrNull(tvIndustryExp.text.toString())) {
                ToastUtils2.showLong("请输选择行业经验")
                return@clickWithTrigger
            } else if (StringUtils.isBlankOrNull(etWorkContent.text.toString())) {
                ToastUtils2.showLong("请输入工作内容")
                return@clickWithTrigger
            }
            // This branch makes no server call. The caller receives the bean through MyEvent(97),
            // and the screen closes at once.
            if (fromType == 1) {
                val experienceBean = WorkProjectExperienceBean()
                experienceBean.companyName = etWorkUnit.text.toString().trim()
                experienceBean.position = etPostName.text.toString().trim()
                // Every assignment to tvWorkTime in this class contains " - ". For example,
                // "2020.01 - 至今" splits into ["2020.01", "至今"], so endTime stays unset.
                val timeArray = tvWorkTime.text.toString().split(" - ")
                experienceBean.startTime = timeArray[0]
                if (!timeArray[1].contains("至今")) {
                    experienceBean.endTime = timeArray[1]
                }
                experienceBean.content = etWorkContent.text.toString().trim()
                experienceBean.nuserId = UserInfoUtils.getUserId()
                experienceBean.companyTypeId = companyTypeId
                experienceBean.companyTypeName = tvUnitClassificationName.text.toString()
                experienceBean.wordExpIndustryList.addAll(industryList)
                val eventBean = MyEvent(97)
                eventBean.obj = experienceBean
                EventBus.getDefault().post(eventBean)
                finish()
            } else {
                // The map carries the same fields as the bean branch, keyed by the bean's property
                // names.
                val maps = LinkedHashMap<String, Any?>()
                maps["companyName"] = etWorkUnit.text.toString().trim()
                maps["position"] = etPostName.text.toString().trim()
                val timeArray = tvWorkTime.text.toString().split(" - ")
                maps["startTime"] = timeArray[0]
                if (!timeArray[1].contains("至今")) {
                    maps["endTime"] = timeArray[1]
                }
                maps["content"] = etWorkContent.text.toString().trim()
                maps["nuserId"] = UserInfoUtils.getUserId()
                maps["companyTypeId"] = companyTypeId
                maps["companyTypeName"] = tvUnitClassificationName.text.toString()
                maps["wordExpIndustryList"] = industryList
                // An existing record adds its pkid and goes to update. Otherwise it is a new save.
                if (workExperience != null) {
                    maps["pkid"] = workExperience!!.pkid
                    presenter?.updateWorkExperience(maps)
                } else {
                    presenter?.saveWorkExperience(maps)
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
     * Each success callback posts MyEvent(94) and closes the screen, so listeners can refresh.
     */
    override fun showAddSuccess() {
        ToastUtils2.showLong("添加成功")
        EventBus.getDefault().post(MyEvent(94))
        finish()
    }

    override fun showDeleteSuccess() {
        ToastUtils2.showLong("删除成功")
        EventBus.getDefault().post(MyEvent(94))
        finish()
    }

    override fun showUpdateSuccess() {
        ToastUtils2.showLong("更新成功")
        EventBus.getDefault().post(MyEvent(94))
        finish()
    }

    /**
     * Each industry becomes an option whose id is the second-level id. Its content is "first
     * second", the same text shown in tvIndustryExp after a selection.
     */
    override fun showIndustryList(result: List<IndustryRespBean>) {
        if (!CollectionUtil.isCollectionEmpty(result)) {
            for (resultBean in result) {
                val bean = ListSelectBean()
                bean.id = resultBean.secondIndustryId
                bean.content = resultBean.firstLevelIndustryName + " " + resultBean.secondIndustryName
                bean.firstLevelIndustryId = resultBean.firstLevelIndustryId
                bean.firstLevelIndustryName = resultBean.firstLevelIndustryName
                bean.secondIndustryId = resultBean.secondIndustryId
                bean.secondIndustryName = resultBean.secondIndustryName
                industryOptionList.add(bean)
            }
        }
    }

    /**
     * Either argument may be null. A message is toasted, and a throwable is passed to
     * AnalyticsUtils.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (e != null) {
            AnalyticsUtils.handleError(this@ActAddWorkExperience, e)
        }
    }

    override fun showWorkUnitTypes(result: List<WorkUnitTypeBean>) {
        if (!CollectionUtil.isCollectionEmpty(result)) {
            for (resultBean in result) {
                val bean = DataListSelectBean()
                // DataListSelectBean keeps an Int id, so the id is converted with toInt().
                bean.id = resultBean.id.toInt()
                bean.name = resultBean.name
                unitTypeList.add(bean)
            }
        }
    }
}
