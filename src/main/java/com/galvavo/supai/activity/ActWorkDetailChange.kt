/*
 * Runs the screen where a service job's process is changed. The caller passes a "data" bundle
 * holding the role type, the job id and a project flag; the user then picks a change kind, fills
 * the matching section and confirms. Picking a kind calls updateChangeTypeLayout, which shows one
 * section, sets changeType and clears the form through resetForm. Inputs for hours, service time
 * and engineers update shared fields (addWorkingHours, addAmount, differStatus, differAmount,
 * selectedEngineers), partly from server cost lookups. On confirm the form is checked, and
 * evidence files are either uploaded first with submission from onUploadSuccess, or the change is
 * submitted directly. submitTaskChange is used for type 1 unless changeType is 4, and submitChange
 * for every other case; success posts an EventBus event and closes the screen.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonFileSelectAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AssignEngineerBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkChangeSelectEngineerBean
import com.galvavo.supai.model.WorkTaskChangeCostBean
import com.galvavo.supai.model.WorkTimeChangeCostBean
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CalendarDialog
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_act_work_detail_change.*

/**
 * @Description　服务过程变更
 */
class ActWorkDetailChange : BaseActivity() {

    // Job id read from the bundle key "id"; it is sent as JobId in every cost lookup and
    // submission.
    private var jobId: Int = 0
    private var evidenceAdapter: CommonFileSelectAdapter? = null
    private var imageTackDialog: ImageTackDialog? = null
    // Epoch millis of the chosen start and end times, compared by the calendar pickers; 0 means
    // not chosen yet, so an end time checked against an unset start always passes.
    private var startTimeMillis: Long = 0
    private var endTimeMillis: Long = 0
    // Engineers returned by the picker screen; null means none chosen, and the confirm check for
    // changeType 4 relies on that null.
    private var selectedEngineers: List<WorkChangeSelectEngineerBean>? = null
    // Hours picked on amount_view, sent as AddWorkingHours with an added-time change.
    private var addWorkingHours: Int = 0
    // Set from the time-change cost reply: 1 makes AddAmount the positive differAmount, 2 sends it
    // negated, and any other value sends 0.
    private var differStatus: Int = 0
    // Money strings from the two cost lookups. resetForm sets both to "0", and they keep that
    // value until a successful reply arrives.
    private var addAmount: String? = null
    private var differAmount: String? = null
    // Read from the bundle key "isproject"; when it is nonzero, changing the hours does not fetch
    // or show a cost.
    private var isProject: Int = 0
    // Holds the evidence upload chain, which is not bound to the lifecycle like the requests, so
    // onDestroy disposes it.
    private var uploadDisposable: Disposable? = null
    private var immersionBar: StatusBarHelper? = null

    // Role read from the bundle key "type" (1, 2 or 3). It picks the change-type list, the warning
    // text, the submit method and which user-id key is sent.
    private var type: Int = -1
    // Server change code set by updateChangeTypeLayout; -1 until a kind is picked, and confirm
    // refuses to go on while it is -1.
    private var changeType: Int = -1
    // Evidence entries handed to the adapter as its data; the code edits this list and then
    // notifies the adapter. An add tile built with second argument 1 is kept at the end while room
    // is left.
    private val evidenceFiles = mutableListOf<CommonFileSelectBean>()
    // Options shown by the change-type dialog, filled once in onCreate from the Constants name and
    // id arrays for the role.
    var changeTypeList = ArrayList<DataListSelectBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_detail_change)
        immersionBar = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .keyboardEnable(true)
        immersionBar?.init()
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_close_black)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_work_change_title)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        // Without the "data" bundle the screen closes before any view setup or listeners run.
        val bundle = intent.getBundleExtra("data") ?: run {
            finish()
            return
        }
        // Together with the touch listener this lets the scroll view itself take focus when
        // touched, so focus leaves the text fields inside it.
        id_scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        id_scrollView.isFocusable = true
        id_scrollView.isFocusableInTouchMode = true
        id_scrollView.setOnTouchListener { v, event -> onScrollTouch(v, event) }
        type = bundle.getInt("type")
        jobId = bundle.getInt("id")
        isProject = bundle.getInt("isproject")
        // Each role gets its own warning wording, its own call button visibility and its own
        // change-type list. Name and id arrays are read in parallel by index, and each id string
        // is parsed with toInt, which throws on non-numeric text. A type other than 1 to 3 leaves
        // the list empty.
        when (type) {
            1 -> {
                iv_call_phone.visibility = View.VISIBLE
                tv_confirm_warn.text = String.format(
                    ResourceUtils.getString2(R.string.format_confirm_work_change_warn),
                    ResourceUtils.getString2(R.string.text_work_detail_service_engineer)
                )
                for (index in Constants.CHANGE_TYPE_ACTIVATING_NAME.indices) {
                    val dataBean = DataListSelectBean()
                    dataBean.name = Constants.CHANGE_TYPE_ACTIVATING_NAME[index]
                    dataBean.id = Constants.CHANGE_TYPE_ACTIVATING_ID[index].toInt()
                    changeTypeList.add(dataBean)
                }
            }
            2 -> {
                iv_call_phone.visibility = View.GONE
                tv_confirm_warn.text = String.format(
                    ResourceUtils.getString2(R.string.format_confirm_work_change_warn),
                    ResourceUtils.getString2(R.string.text_work_change_live_customer)
                )
                for (index in Constants.CHANGE_TYPE_RECEIVING_NAME.indices) {
                    val dataBean = DataListSelectBean()
                    dataBean.name = Constants.CHANGE_TYPE_RECEIVING_NAME[index]
                    dataBean.id = Constants.CHANGE_TYPE_RECEIVING_ID[index].toInt()
                    changeTypeList.add(dataBean)
                }
            }
            3 -> {
                iv_call_phone.visibility = View.GONE
                tv_confirm_warn.text = String.format(
                    ResourceUtils.getString2(R.string.format_confirm_work_change_warn),
                    ResourceUtils.getString2(R.string.text_work_change_live_customer)
                )
                // Type 3 takes every receiving entry except the last: with four names, indices 0
                // to 2 are offered.
                for (index in 0 until Constants.CHANGE_TYPE_RECEIVING_NAME.size - 1) {
                    val dataBean = DataListSelectBean()
                    dataBean.name = Constants.CHANGE_TYPE_RECEIVING_NAME[index]
                    dataBean.id = Constants.CHANGE_TYPE_RECEIVING_ID[index].toInt()
                    changeTypeList.add(dataBean)
                }
            }
        }
        // The adapter must exist before resetForm or the click handlers use evidenceAdapter!!, so
        // it is built here, before the listeners are attached.
        initEvidenceList()
        initClickListeners()
    }

    // Clears every input section back to its start state, whatever kind is shown. The evidence
    // list is reduced to the add tile alone, the engineers and times are unset, and the stored
    // amounts go back to "0".
    private fun resetForm() {
        evidenceFiles.clear()
        evidenceFiles.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
        evidenceAdapter!!.notifyDataSetChangedWrapper()
        selectedEngineers = null
        et_change_desp.setText("")
        tv_work_hours_cost.text = MoneyFormat.applyMoneyStartFormat("0.00")
        et_add_other_cost.setText("")
        cb_confirm_warn.isChecked = false
        tv_service_end_time.text = ""
        tv_service_start_time.text = ""
        startTimeMillis = 0L
        endTimeMillis = 0L
        amount_view.setAmount(0)
        tv_change_engineer.text = ""
        addWorkingHours = 0
        addAmount = "0"
        differAmount = "0"
    }

    // Maps the picked change-type id to a visible section and a changeType code, then resets the
    // form. The reason label is set first as a default, and only the 100 branch replaces it.
    private fun updateChangeTypeLayout(type: Int) {
        id_tv_change_desp.text = ResourceUtils.getString2(R.string.text_work_change_reason_title)
        when (type) {
            //加时
            100 -> {
                id_tv_change_desp.text = ResourceUtils.getString2(R.string.text_work_change_desp_title)
                cl_evidence_chain.visibility = View.VISIBLE
                cl_task_change.visibility = View.VISIBLE
                cl_time_change.visibility = View.GONE
                cl_engineer_change.visibility = View.GONE
                id_tv_suspend_change.visibility = View.GONE
                id_tv_work_hours_cost.visibility = View.GONE
                tv_work_hours_cost.visibility = View.GONE
                tv_work_hours_cost.text = MoneyFormat.applyMoneyStartFormat("0.00")
                // The hour-change listener is attached only in this branch, so the work-hours cost
                // is fetched only for the added-time change.
                amount_view.setOnAmountChangeListener { view, amount ->
                    onAmountChanged(view, amount)
                }
                // The same added-time choice is coded 7 for role 1 and 1 for the other roles;
                // confirm and the two submit methods branch on those two codes.
                changeType = if (this.type == 1) 7 else 1
                resetForm()
                return
            }
            //时间变更
            200 -> {
                cl_time_change.visibility = View.VISIBLE
                cl_evidence_chain.visibility = View.GONE
                cl_task_change.visibility = View.GONE
                cl_engineer_change.visibility = View.GONE
                id_tv_suspend_change.visibility = View.GONE
                changeType = 6
                resetForm()
                return
            }
            300 -> {
                cl_evidence_chain.visibility = View.VISIBLE
                id_tv_suspend_change.visibility = View.VISIBLE
                cl_task_change.visibility = View.GONE
                cl_time_change.visibility = View.GONE
                cl_engineer_change.visibility = View.GONE
                resetForm()
                return
            }
            400 -> {
                cl_evidence_chain.visibility = View.VISIBLE
                id_tv_suspend_change.visibility = View.VISIBLE
                cl_task_change.visibility = View.GONE
                cl_time_change.visibility = View.GONE
                cl_engineer_change.visibility = View.GONE
                resetForm()
                return
            }
            //工程师变更
            500 -> {
                cl_engineer_change.visibility = View.VISIBLE
                cl_evidence_chain.visibility = View.GONE
                cl_task_change.visibility = View.GONE
                cl_time_change.visibility = View.GONE
                id_tv_suspend_change.visibility = View.GONE
                changeType = 4
                resetForm()
                return
            }
        }
    }

    // Records the hours and, for non-project jobs only, shows the cost row and asks the server for
    // the price. Starter is 1 for role 1 and 2 for roles 2 and 3.
    private fun onAmountChanged(view: View, amount: Int) {
        addWorkingHours = amount
        if (isProject == 0) {
            id_tv_work_hours_cost.visibility = View.VISIBLE
            tv_work_hours_cost.visibility = View.VISIBLE
            if (type == 1) {//激活方
                requestWorkHoursCost(amount, 1)
            } else {
                requestWorkHoursCost(amount, 2)
            }
        }
    }

    private fun requestWorkHoursCost(addHours: Int, starter: Int) {
        // The parameters go into an insertion-ordered map, which is then passed to getSignParamer.
        // A reply that fails or has no data leaves addAmount at its previous value.
        val paramMap = linkedMapOf<String, Any>()
        paramMap["AddHours"] = addHours
        paramMap["Starter"] = starter
        paramMap["JobId"] = jobId
        val paramers = okUtills.getSignParamer(paramMap)
        RxSchedulers.applySchedulers(
            retrofitUtils.api.getAddAmount(retrofitUtils.buildJsonBody(paramers))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .compose(RxSchedulers.ErrorHandlingTransformer<WorkTaskChangeCostBean>())
            .subscribe(
                { onWorkHoursCostLoaded(it) },
                { onWorkHoursCostError(it) }
            )
    }

    // Only a reply with result 1 and non-null data changes addAmount and the cost text. Replies
    // are applied in the order they arrive, so after quick hour changes the last reply to arrive
    // is the one shown.
    private fun onWorkHoursCostLoaded(bean: WorkTaskChangeCostBean) {
        if (bean.result == 1) {
            val data = bean.data
            if (data != null) {
                addAmount = data.addAmount
                tv_work_hours_cost.text = MoneyFormat.applyMoneyStartFormat(
                    MoneyFormat.formatTwoDecimals(addAmount)
                )
            }
        }
    }

    private fun onWorkHoursCostError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
    }

    // Asks the server how the new service window changes the price. It is called by the time
    // pickers only once both a start and an end are on screen, and the reply is handled by
    // onServiceTimeCostLoaded.
    private fun requestServiceTimeCost(start: String, end: String) {
        val paramMap = linkedMapOf<String, Any>()
        paramMap["StartServiceTime"] = start
        paramMap["EndServiceTime"] = end
        paramMap["JobId"] = jobId
        val paramers = okUtills.getSignParamer(paramMap)
        RxSchedulers.applySchedulers(
            retrofitUtils.api.compareJobAmount(retrofitUtils.buildJsonBody(paramers))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .compose(RxSchedulers.ErrorHandlingTransformer<WorkTimeChangeCostBean>())
            .subscribe(
                { onServiceTimeCostLoaded(it) },
                { onServiceTimeCostError(it) }
            )
    }

    private fun onServiceTimeCostLoaded(bean: WorkTimeChangeCostBean) {
        if (bean.result == 1) {
            val data = bean.data
            if (data != null) {
                differStatus = data.differStatus
                differAmount = data.differAmount
                // The amount text is updated whatever the status, but it is visible only in the
                // first case below.
                tv_work_time_hours_cost.text = MoneyFormat.applyMoneyStartFormat(
                    MoneyFormat.formatTwoDecimals(differAmount)
                )
                // Status 1 with role 1 shows the amount row, status 1 with role 2 or 3 shows the
                // warning instead, and any other status hides all three views.
                if (differStatus == 1) {//增加费用
                    if (type == 1) {//激活方登录
                        id_tv_work_time_hours_cost.visibility = View.VISIBLE
                        tv_work_time_hours_cost.visibility = View.VISIBLE
                        tv_work_time_hours_cost_warn.visibility = View.GONE
                    } else {
                        id_tv_work_time_hours_cost.visibility = View.GONE
                        tv_work_time_hours_cost.visibility = View.GONE
                        tv_work_time_hours_cost_warn.visibility = View.VISIBLE
                    }
                } else {
                    tv_work_time_hours_cost_warn.visibility = View.GONE
                    id_tv_work_time_hours_cost.visibility = View.GONE
                    tv_work_time_hours_cost.visibility = View.GONE
                }
            }
        }

    }

    private fun onServiceTimeCostError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
    }

    // Sets up the three-column evidence grid and the handlers for viewing a file and adding one.
    // Nested scrolling is switched off because the grid sits inside id_scrollView.
    private fun initEvidenceList() {
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rvEvidenceChain.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ResourceUtils.dpToPx(10F),
                false
            )
        )
        rvEvidenceChain.layoutManager = gridLayoutManager
        rvEvidenceChain.itemAnimator = DefaultItemAnimator()
        rvEvidenceChain.isNestedScrollingEnabled = false
        evidenceAdapter = CommonFileSelectAdapter(rvEvidenceChain)
        // The form starts with only the add tile; confirm treats a list of size 1 or less as
        // having no evidence.
        evidenceFiles.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
        evidenceAdapter!!.data = evidenceFiles
        evidenceAdapter!!.setMaxCount(2)
        rvEvidenceChain.adapter = evidenceAdapter
        // The chooser dialog is built once here and reused for every add; onChoose reads only the
        // first item it returns.
        val imageChooseBean = ImageChooseBean()
        imageChooseBean.imageCount = 1
        imageChooseBean.isNotTackFile = false
        imageTackDialog = ImageTackDialog.newInstance(imageChooseBean)
        evidenceAdapter!!.setItemListener(
            object : CommonFileSelectAdapter.OnItemActionListener {
                override fun onFileClick(position: Int) {
                    val bean = evidenceAdapter!!.data[position]
                    // Type 2 entries are opened as files after the storage permissions are
                    // granted. Any other entry opens the image browser over all type 3 entries.
                    if (bean.type == 2) {
                        SystemPermissionUtil.requestPermission(
                            this@ActWorkDetailChange,
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            ResourceUtils.getString2(R.string.text_storage),
                            {
                                val bundle = Bundle()
                                bundle.putString("url", bean.realPath)
                                launchActivity(ActFileDisplay::class.java, bundle)
                            },
                            null
                        )
                    } else {
                        // Collects the path and on-screen location of each type 3 entry so the
                        // browser can animate from the tapped cell. The !! requires each of those
                        // rows to have a bound view holder at that moment.
                        val imagePaths = ArrayList<String>()
                        val imageAttr = ArrayList<ImageBrowseAttrBean>()
                        val size = evidenceAdapter!!.data.size
                        for (i in 0 until size) {
                            val fileBean = evidenceAdapter!!.data[i]
                            if (fileBean.type == 3) {
                                imagePaths.add(fileBean.realPath)
                                val itemView: View =
                                    rvEvidenceChain.findViewHolderForAdapterPosition(i)!!.itemView
                                imageAttr.add(getImageAttrLocation(itemView))
                            }
                        }
                        // indexOf returns the first match, so if two entries share a path, the
                        // browser opens at the first of them.
                        val index = imagePaths.indexOf(bean.realPath)
                        ActImageBrowse.start(this@ActWorkDetailChange, imagePaths, index, imageAttr, false)
                    }
                }

                override fun onAddClick() {
                    imageTackDialog!!.setOnPhotoChooseListener(object :
                        ImageTackDialog.OnPhotoChooseListener {
                        override fun onCancel() {
                            imageTackDialog!!.dismiss()
                        }

                        // With an empty result nothing happens and the dialog stays open. A blank
                        // path dismisses the dialog without changing the list.
                        override fun onChoose(images: ArrayList<ImageItem>) {
                            if (!CollectionUtil.isCollectionEmpty(images)) {
                                val realPath = images[0].path
                                if (!StringUtils.isBlankOrNull(realPath)) {
                                    // The type is the extension with its dot, taken from the last
                                    // "." to the end: "/sdcard/a.b/photo.jpg" gives ".jpg". A file
                                    // name with no dot gives an empty type.
                                    val dotIndex = realPath.lastIndexOf(".")
                                    val fileType = if (dotIndex > realPath.lastIndexOf("/")) realPath.substring(
                                        dotIndex,
                                        realPath.length
                                    ) else ""
                                    if (StringUtils.isBlankOrNull(fileType)) {
                                        ToastUtils2.showShort("不支持的文件类型")
                                    } else {
                                        // The add tile at the end is removed before the chooser
                                        // dialog adds the file, and a new tile is put back while
                                        // the list holds fewer than three entries. Example: with
                                        // one file the list is [file, tile]; removing the tile
                                        // leaves one entry, and if the dialog then adds one, the
                                        // size is 2, which is below 3, so a tile is appended.
                                        val size = evidenceFiles.size
                                        evidenceFiles.removeAt(size - 1)
                                        imageTackDialog!!.addFileModelToList(
                                            evidenceFiles,
                                            fileType,
                                            realPath
                                        )
                                        if (evidenceFiles.size < 3) {
                                            evidenceFiles.add(
                                                CommonFileSelectBean(
                                                    R.mipmap.icon_add_file,
                                                    1
                                                )
                                            )
                                        }
                                        evidenceAdapter!!.notifyDataSetChanged()
                                    }
                                }
                                imageTackDialog!!.dismiss()
                            }
                        }

                        override fun onError() {
                            imageTackDialog!!.dismiss()
                        }

                    })
                    imageTackDialog!!.show(supportFragmentManager)
                }
            })
    }

    // Moves focus to the touched scroll view; returning false leaves the touch unconsumed, so
    // scrolling still works.
    private fun onScrollTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        v.requestFocusFromTouch()
        return false
    }

    // Submits a change for role 1 through invoiceExceptionHandling. The values come from the
    // fields and views filled in earlier, and files holds evidence URLs for changeType 7, or null
    // for a time change.
    private fun submitTaskChange(files: List<String>?) {
        val paramMap = linkedMapOf<String, Any?>()
        paramMap["JobId"] = jobId
        paramMap["LoginCompanyId"] = UserInfoUtils.getUserId()
        paramMap["ChangeType"] = changeType
        paramMap["ExceptionDescription"] = et_change_desp.text.toString()
        if (cb_confirm_warn.isChecked) {
            paramMap["IsAgreement"] = 1
        } else {
            paramMap["IsAgreement"] = 0
        }
        // Only codes 7 and 6 add extra fields here; for any other code only the common fields are
        // sent.
        if (changeType == 7) {
            paramMap["jobFileArray"] = GsonUtils.toJson2(files)
            paramMap["AddWorkingHours"] = addWorkingHours
            paramMap["AddAmount"] = addAmount
            paramMap["OtherAmount"] = et_add_other_cost.text.toString()
        } else if (changeType == 6) {
            // The times are sent as the on-screen text from DateUtils2.formatDate, not as millis.
            // The amount's sign follows differStatus: with differAmount "30.00", status 1 sends
            // "30.00", status 2 sends "-30.00", and any other status sends the integer 0.
            paramMap["StartServiceTime"] = tv_service_start_time.text.toString()
            paramMap["EndServiceTime"] = tv_service_end_time.text.toString()
            //费用增加
            if (differStatus == 1) {
                paramMap["AddAmount"] = differAmount
            } else if (differStatus == 2) {//退款
                paramMap["AddAmount"] = "-$differAmount"
            } else {
                paramMap["AddAmount"] = 0
            }
        }
        val paramers = okUtills.getSignParamer(paramMap)
        // The loading dialog shows on subscribe and is hidden in doFinally whether the request
        // succeeds or fails. observeOn moves the result callbacks onto the main thread before they
        // touch the views.
        RxSchedulers.applySchedulers(
            retrofitUtils.api.invoiceExceptionHandling(retrofitUtils.buildJsonBody(paramers))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .compose(RxSchedulers.ErrorHandlingTransformer<CommonRespBean>())
            .doOnSubscribe { showWaitLoadingDialog() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                { onSubmitTaskSuccess(it) },
                { onSubmitTaskError(it) }
            )
    }

    // Only result 1 counts as success: it posts MyEvent(14), shows the server message and closes
    // the screen. Any other result keeps the form open with a generic error.
    private fun onSubmitTaskSuccess(bean: CommonRespBean) {
        if (bean.result == 1) {
            EventBus.getDefault().post(MyEvent(14))
            ToastUtils2.showShort(bean.message)
            finish()
        } else {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
        }
    }

    private fun onSubmitTaskError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
    }

    // Submits through receiptExceptionHandling for roles 2 and 3, and for the engineer change of
    // any role. The per-code fields mirror submitTaskChange, except that the added-time code is 1
    // here and code 4 sends the chosen engineers as JSON.
    private fun submitChange(files: List<String>?) {
        val paramMap = linkedMapOf<String, Any?>()
        paramMap["JobId"] = jobId
        paramMap["ChangeType"] = changeType
        paramMap["ExceptionDescription"] = et_change_desp.text.toString()
        if (cb_confirm_warn.isChecked) {
            paramMap["IsAgreement"] = 1
        } else {
            paramMap["IsAgreement"] = 0
        }
        if (changeType == 1) {
            paramMap["jobFileArray"] = GsonUtils.toJson2(files)
            paramMap["AddWorkingHours"] = addWorkingHours
            paramMap["AddAmount"] = addAmount
            paramMap["OtherAmount"] = et_add_other_cost.text.toString()
        } else if (changeType == 6) {
            paramMap["StartServiceTime"] = tv_service_start_time.text.toString()
            paramMap["EndServiceTime"] = tv_service_end_time.text.toString()
            //费用增加
            if (differStatus == 1) {
                paramMap["AddAmount"] = differAmount
            } else if (differStatus == 2) {//退款
                paramMap["AddAmount"] = "-$differAmount"
            } else {
                paramMap["AddAmount"] = 0
            }
        } else if (changeType == 4) {
            paramMap["UserArray"] = GsonUtils.toJson2(selectedEngineers)
        }
        // Role 3 sends the current user id as ReceiveUserId; every other role sends the same id as
        // LoginCompanyId.
        if (type == 3) {
            paramMap["ReceiveUserId"] = UserInfoUtils.getUserId()
        } else {
            paramMap["LoginCompanyId"] = UserInfoUtils.getUserId()
        }
        val paramers = okUtills.getSignParamer(paramMap)
        RxSchedulers.applySchedulers(
            retrofitUtils.api.receiptExceptionHandling(retrofitUtils.buildJsonBody(paramers))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .compose(RxSchedulers.ErrorHandlingTransformer<CommonRespBean>())
            .doOnSubscribe { showWaitLoadingDialog() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                { onSubmitChangeSuccess(it) },
                { onSubmitChangeError(it) }
            )
    }

    // Success posts MyEvent(16) and closes the screen; for the engineer change (code 4) it does so
    // without showing the server message.
    private fun onSubmitChangeSuccess(bean: CommonRespBean) {
        if (bean.result == 1) {
            EventBus.getDefault().post(MyEvent(16))
            if (changeType != 4) {
                ToastUtils2.showShort(bean.message)
            }
            finish()
        } else {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
        }
    }

    private fun onSubmitChangeError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
    }

    // Gathers the real paths of every entry that is not the add tile and uploads them off the main
    // thread. Submission then continues in onUploadSuccess with the returned URLs.
    private fun uploadEvidenceFiles() {
        val evidenceFireFiles = mutableListOf<String>()
        for (index in 0 until evidenceFiles.size) {
            if (evidenceFiles[index].type != 1) {
                val realPath = evidenceFiles[index].realPath
                evidenceFireFiles.add(realPath)
            }
        }
        // subscribeOn(io) makes the flatMap, and with it the blocking uploads in uploadImages, run
        // on an io thread. doOnSubscribe runs on the subscribing main thread, and doFinally after
        // observeOn hides the dialog on the main thread.
        uploadDisposable = Observable.just<List<String>>(evidenceFireFiles)
            .flatMap { uploadImages(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                { onUploadSuccess(it) },
                { onUploadError(it) }
            )
    }

    // An empty URL list counts as a failure. Otherwise role 1 goes to submitTaskChange and roles 2
    // and 3 go to submitChange, each with the uploaded URLs.
    private fun onUploadSuccess(urls: List<String>) {
        if (!CollectionUtil.isCollectionEmpty(urls)) {
            if (type == 1) {
                submitTaskChange(urls)
            } else {
                submitChange(urls)
            }
        } else {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
        }
    }

    // Upload failures raised by uploadImages are ApiExceptions carrying the upload-error text, so
    // that text is shown; any other throwable gets the generic submit error.
    private fun onUploadError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        if (e is ApiErrorHandler.ApiException) {
            ToastUtils2.showShort(e.msg)
        } else {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
        }
    }

    // Uploads each path in turn and keeps the non-blank URLs. The result is all or nothing: with
    // two files and one blank URL, 1 is not equal to 2, so the stream fails and no partial list is
    // ever submitted.
    private fun uploadImages(file: List<String>): ObservableSource<List<String>> {
        val imgUrls = mutableListOf<String>()
        file.forEach {
            val imgUrl = OssUploader.getInstance().uploadImage(it)
            if (!StringUtils.isBlankOrNull(imgUrl)) {
                imgUrls.add(imgUrl)
            }
        }
        return if (imgUrls.size == file.size) {
            Observable.just<List<String>>(imgUrls)
        } else {
            Observable.error<List<String>>(
                ApiErrorHandler.ApiException(
                    ResourceUtils.getString2(
                        R.string.text_net_upload_error
                    ),
                    0
                )
            )
        }
    }

    // Wires up every control on the form. It must run after initEvidenceList, because the type and
    // add handlers use evidenceAdapter!!.
    fun initClickListeners() {
        // Opens the engineer picker with request code 1, which onActivityResult checks before it
        // reads the chosen engineers.
        tv_change_engineer.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("id", jobId)
            bundle.putInt("type", 1)
            val intent = Intent(this, ActWorkDetailAssignEngineer::class.java)
            intent.putExtra("data", bundle)
            startActivityForResult(intent, 1)
        }
        iv_call_phone.clickWithTrigger {
            DialogUtil.callPhoneDialog(
                supportFragmentManager,
                ResourceUtils.getString2(R.string.text_service_phone)
            )
        }
        // When an end time is already shown, a start later than it is refused with a warning and
        // nothing is stored. Otherwise the cost is requested for the new start and the current
        // end. Equal times are allowed.
        tv_service_start_time.clickWithTrigger {
            val dialog = CalendarDialog.newInstance()
            dialog.setOnCalendarClickListener {
                val time = it.time
                if (!StringUtils.isBlankOrNull(tv_service_end_time.text.toString())) {
                    if (endTimeMillis < time) {
                        ToastUtils2.showShort(
                            ResourceUtils.getString2(
                                R.string.text_warn_less_start_end
                            )
                        )
                        return@setOnCalendarClickListener
                    }
                    requestServiceTimeCost(
                        DateUtils2.formatDate(it),
                        tv_service_end_time.text.toString()
                    )
                }
                // The millis and the text are stored only after the check passes, so a refused
                // pick leaves the earlier start in place.
                startTimeMillis = time
                tv_service_start_time.text = DateUtils2.formatDate(it)
            }.show(supportFragmentManager)
        }
        tv_service_end_time.clickWithTrigger {
            val dialog = CalendarDialog.newInstance()
            dialog.setOnCalendarClickListener {
                val time = it.time
                // Compared with startTimeMillis, which is 0 while no start is chosen, so before a
                // start exists any end passes this check. The cost is requested only once a start
                // is shown on screen.
                if (time < startTimeMillis) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_end_less_start
                        )
                    )
                    return@setOnCalendarClickListener
                }
                if (!StringUtils.isBlankOrNull(tv_service_start_time.text.toString())) {
                    requestServiceTimeCost(
                        tv_service_start_time.text.toString(),
                        DateUtils2.formatDate(it)
                    )
                }
                endTimeMillis = time
                tv_service_end_time.text = DateUtils2.formatDate(it)
            }.show(supportFragmentManager)
        }
        // Choosing a change type empties the evidence list down to the add tile, shows the chosen
        // name and then rebuilds the layout for its id.
        tv_change_type.clickWithTrigger {
            val showCompanyDialog =
                DataListSelectDialog.newInstance(
                    1,
                    ResourceUtils.getString2(R.string.text_work_change_select_change_type_title),
                    changeTypeList
                )
            showCompanyDialog.setParentClickListener { bean ->
                evidenceFiles.clear()
                evidenceFiles.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
                evidenceAdapter!!.notifyDataSetChanged()
                tv_change_type.text = bean.name
                updateChangeTypeLayout(bean.id)
            }.show(supportFragmentManager)
        }
        // Checks run in order and stop at the first failure, which shows a warning. First a kind
        // must be picked, then the per-code checks run, then the agreement box must be ticked, and
        // only after all of these does submission start.
        tv_confirm.clickWithTrigger {
            if (changeType == -1) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_warn_work_change_type))
                return@clickWithTrigger
            }
            val changeDesp = et_change_desp.text.toString()
            // For added time, a description and at least one file are required. The extra-cost
            // field may be blank, but when it has text, that text must pass isNotBlankMatch.
            if (changeType == 7 || changeType == 1) {
                if (StringUtils.isBlankOrNull(changeDesp)) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_desp
                        )
                    )
                    return@clickWithTrigger
                }
                // A list with only the add tile has size 1, so this blocks a submission that has
                // no evidence.
                if (evidenceFiles.size <= 1) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_evidence_chain
                        )
                    )
                    return@clickWithTrigger
                }
                if (!StringUtils.isBlankOrNull(
                        et_add_other_cost.text.toString()
                    ) && !StringUtils.isNotBlankMatch(et_add_other_cost.text.toString())
                ) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_input_true_money
                        )
                    )
                    return@clickWithTrigger
                }
            } else if (changeType == 6) {
                if (StringUtils.isBlankOrNull(changeDesp)) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_why
                        )
                    )
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(tv_service_start_time.text.toString())) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_time
                        )
                    )
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(tv_service_end_time.text.toString())) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_time
                        )
                    )
                    return@clickWithTrigger
                }
            } else if (changeType == 4) {
                if (StringUtils.isBlankOrNull(changeDesp)) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_why
                        )
                    )
                    return@clickWithTrigger
                }
                if (selectedEngineers == null) {
                    ToastUtils2.showShort(
                        ResourceUtils.getString2(
                            R.string.text_warn_work_change_select_engineer
                        )
                    )
                    return@clickWithTrigger
                }
            }
            if (!cb_confirm_warn.isChecked) {
                ToastUtils2.showShort(
                    ResourceUtils.getString2(
                        R.string.text_work_change_confirm_warn
                    )
                )
                return@clickWithTrigger
            }
            // An added-time change uploads its evidence first, and the submit method is picked
            // after the upload. A time change goes directly by role, and an engineer change always
            // uses submitChange.
            if (changeType == 7 || changeType == 1) {
                uploadEvidenceFiles()
            } else if (changeType == 6) {
                if (type == 1) {
                    submitTaskChange(null)
                } else {
                    submitChange(null)
                }
            } else if (changeType == 4) {
                submitChange(null)
            }
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // Reads the engineers chosen in the picker. Only request code 1 with non-null data is handled,
    // and resultCode is not checked.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            val parcelableArrayListExtra =
                data.getParcelableArrayListExtra<AssignEngineerBean>("object")
            if (!CollectionUtil.isCollectionEmpty(parcelableArrayListExtra)) {
                // Each picked AssignEngineerBean becomes a WorkChangeSelectEngineerBean, with
                // userId turned into a string and trueName used as userName.
                selectedEngineers = mutableListOf<WorkChangeSelectEngineerBean>()
                parcelableArrayListExtra?.forEach {
                    val bean = WorkChangeSelectEngineerBean()
                    bean.userId = "${it.userId}"
                    bean.userName = it.trueName
                    (selectedEngineers as MutableList).add(bean)
                }
                // Names are joined with a comma after each one, and the last comma is then
                // deleted: A and B give "A,B," and then "A,B". The empty-list check above keeps
                // deleteCharAt from running on an empty builder.
                val stringBuilder = StringBuilder()
                selectedEngineers!!.forEach {
                    stringBuilder.append(it.userName)
                    stringBuilder.append(",")
                }
                tv_change_engineer.text =
                    stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
            }
        }


    }

    // Cancels requests through RetrofitClient, tears down the status bar helper, drops the
    // engineer list and disposes the upload chain, which is not bound to the destroy event.
    override fun onDestroy() {
        RetrofitClient.getInstance().cancelLoad()
        super.onDestroy()
        immersionBar?.destroy()
        selectedEngineers = null
        uploadDisposable?.dispose()
    }

}
