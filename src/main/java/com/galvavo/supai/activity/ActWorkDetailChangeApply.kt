/*
 * Shows one change request on a work order and lets the user agree to it. onCreate reads the job
 * id, project flag, user type and entry type from the "data" bundle, then loadChangeDetail fetches
 * the record. onDetailLoaded keeps the first returned record in changeDetail and derives
 * changeType from its starter and continue flags. bindDetailViews and updateChangeTypeViews then
 * fill in the texts and pick which sections are visible. The agree button sends IsAgree=1 to one
 * of two endpoints depending on who started the request; on success it posts an EventBus event and
 * closes, and evidence files in the grid open an image browser or a file viewer.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WorkChangeDetailBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ChangeRecordStatus
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils

import com.ypy.eventbus.EventBus

class ActWorkDetailChangeApply : BaseActivity() {
    /**
     * Read from the bundle key "id" (Bundle.getInt gives 0 when the key is absent) and sent as
     * JobId by the detail request and both reply requests.
     */
    private var jobId: Int = 0
    /**
     * From "isproject"; only the value 0 shows the hour, other and total cost rows for a task
     * change, and any other value hides them.
     */
    private var isProject: Int = 0
    /**
     * From "usertype"; 1 selects the addAmount/totalAmount figures and allows the time-change cost
     * row, and any other value selects the Receiver figures.
     */
    private var userType: Int = 0
    /**
     * Not taken from the bundle but computed in onDetailLoaded; it stays 0 until the detail
     * arrives, and 0 matches no branch in bindDetailViews.
     */
    private var changeType: Int = 0// 变更类型:1=服务时间变更，2=工程师变更，3=任务变更,4=暂停服务,5=终止服务，6=重启服务
    /**
     * Null until a successful detail load with a non-null first record; the agree click checks for
     * null, and the submit methods dereference it with !! on that basis.
     */
    private var changeDetail: WorkChangeDetailBean.DataBean? = null
    /**
     * Created in onCreate and released in onDestroy.
     */
    private var immersionBar: StatusBarHelper? = null

    /**
     * Lays out evidence files three per row with 10dp spacing; vertical scrolling is turned off,
     * so the grid does not scroll on its own. Each call adds one more item decoration, and
     * bindDetailViews calls it once per load.
     */
    private fun initRecyclerViewGrid(recyclerView: RecyclerView) {
        val gridManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        gridManager.orientation = RecyclerView.VERTICAL
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, ResourceUtils.dpToPx(10f), false
            )
        )
        recyclerView.layoutManager = gridManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 提交变更回复（发单方发起的申请）
     * @param isAgree 是否同意该次变更申请，1=同意
     */
    private fun submitChangeStatus(isAgree: Int) {
        // Reply to a request started by the sending side (starter 1). The map goes through
        // okUtills.getSignParamer and is sent as a JSON body to receiptCheckOrderChange.
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        map["LoginCompanyId"] = UserInfoUtils.getUserId()
        map["ExceptionId"] = changeDetail!!.exceptionId// 任务变更申请记录ID
        map["IsAgree"] = isAgree
        val signParams = okUtills.getSignParamer(map)
        val respObservable = retrofitUtils.getApi().receiptCheckOrderChange(retrofitUtils.buildJsonBody(signParams))
        // The loading dialog opens on subscribe, and doFinally closes it after both success and
        // error. bindUntilEvent(DESTROY) ends the subscription when the screen is destroyed.
        RxSchedulers.withErrorHandling(respObservable)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                {
                    // Only result 1 counts as success; any other result shows the server message
                    // and keeps the screen open so the user can try again.
                    if (it.result == 1) {
                        ToastUtils2.showShort(it.message)
                        // Posted before finish() so other listeners on the default bus can react;
                        // 16 marks this path, while submitChangeAnswer posts 14.
                        EventBus.getDefault().post(MyEvent(16))
                        ToastUtils2.showShort(it.message)
                        finish()
                    } else {
                        ToastUtils2.showShort(it.message)
                    }
                },
                {
                    // Transport or parsing failures land here: a generic network-error toast plus
                    // an exception report, and the screen stays open.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    AnalyticsUtils.reportException(this, it)
                }
            )
    }

    /**
     * Sends every item click in the evidence grid to handleEvidenceClick along with the same
     * adapter and RecyclerView.
     */
    private fun bindEvidenceClicks(recyclerView: RecyclerView, adapter: FileImageAdapter) {
        adapter.setOnRVItemClickListener { parent, _view, position ->
            handleEvidenceClick(adapter, recyclerView, parent, _view, position)
        }
    }

    private fun handleEvidenceClick(
        adapter: FileImageAdapter,
        recyclerView: RecyclerView,
        parent: ViewGroup?,
        _view: View?,
        position: Int
    ) {
        // Returns at once when the adapter holds no items, so position is never used to index an
        // empty list.
        val listData = adapter.data
        if (CollectionUtil.isCollectionEmpty(listData)) {
            return
        }
        val bean = listData[position]
        val fileType = bean.fileType
        // fileType 2 opens the image browser over image items only. The browser receives the URLs
        // in list order and the screen location of each item's view. Example: for [document, image
        // A, image B], clicking B (position 2) gives imageUrls [A, B] and targetPosition 1.
        // indexOf matches by URL, so when URLs repeat, the first match is chosen.
        if (fileType == 2) {
            val imageUrls = arrayListOf<String>()
            val imageAttrBeans = arrayListOf<ImageBrowseAttrBean>()
            val size = listData.size
            for (index in 0 until size) {
                val itemTemp = listData[index]
                if (itemTemp.fileType == 2) {
                    imageUrls.add(itemTemp.fileUrl)
                    val viewHolderTemp =
                        recyclerView.findViewHolderForAdapterPosition(index)
                    val imageAttrBean = getImageAttrLocation(viewHolderTemp!!.itemView)
                    imageAttrBeans.add(imageAttrBean)
                }
            }
            val targetPosition = imageUrls.indexOf(bean.fileUrl)
            ActImageBrowse.start(this, imageUrls, targetPosition, imageAttrBeans, true)
        } else if (fileType == 1) {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val permissionDesc = ResourceUtils.getString2(R.string.text_storage)
            SystemPermissionUtil.requestPermission(this, permissions, permissionDesc, {
                val data = Bundle().apply {
                    putString("url", bean.fileUrl)
                }
                launchActivity(ActFileDisplay::class.java, data)
            }, null)
        }
    }

    /**
     * 处理变更申请（接单方发起的申请）
     * @param isAgree 是否同意该次变更申请，1=同意
     */
    private fun submitChangeAnswer(isAgree: Int) {
        // Reply to a request started by the receiving side (starter 2). It builds the same body as
        // submitChangeStatus but sends it to invoiceCheckOrderChange and posts MyEvent(14) on
        // success.
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        map["LoginCompanyId"] = UserInfoUtils.getUserId()
        map["ExceptionId"] = changeDetail!!.exceptionId//任务变更申请记录ID
        map["IsAgree"] = isAgree
        val signParams = okUtills.getSignParamer(map)
        val respObservable =
            retrofitUtils.getApi().invoiceCheckOrderChange(retrofitUtils.buildJsonBody(signParams))
        RxSchedulers.withErrorHandling(respObservable)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe(
                {
                    if (it.result == 1) {
                        ToastUtils2.showShort(it.message)
                        EventBus.getDefault().post(MyEvent(14))
                        ToastUtils2.showShort(it.message)
                        finish()
                    } else {
                        ToastUtils2.showShort(it.message)
                    }
                },
                {
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    AnalyticsUtils.reportException(this, it)
                }
            )
    }

    /**
     * Each known type shows its own sections and hides the rest. Type 3 shows both the task and
     * the evidence sections, types 4 and 5 show only evidence, and type 6 also hides the
     * description title. Any other value, including the initial 0, makes only the title visible
     * and leaves the sections as the layout set them.
     */
    private fun updateChangeTypeViews(workChangeType: Int) {
        val tvDesTitle = findViewById<TextView>(R.id.tv_change_des_title)
        val clTimeChange = findViewById<ConstraintLayout>(R.id.cl_time_change)
        val clEngineerChange = findViewById<ConstraintLayout>(R.id.cl_engineer_change)
        val clTaskChange = findViewById<ConstraintLayout>(R.id.cl_task_change)
        val clEvidenceChain = findViewById<ConstraintLayout>(R.id.cl_evidence_chain)
        val viewShow = View.VISIBLE
        val viewGone = View.GONE
        tvDesTitle.visibility = viewShow
        when (workChangeType) {
            1 -> {
                clTimeChange.visibility = viewShow//服务时间
                clEvidenceChain.visibility = viewGone
                clTaskChange.visibility = viewGone
                clEngineerChange.visibility = viewGone
            }

            2 -> {
                clEngineerChange.visibility = viewShow
                clTimeChange.visibility = viewGone
                clEvidenceChain.visibility = viewGone
                clTaskChange.visibility = viewGone
            }

            3 -> {
                clTaskChange.visibility = viewShow
                clEvidenceChain.visibility = viewShow
                clEngineerChange.visibility = viewGone
                clTimeChange.visibility = viewGone
            }
            4, 5 -> {
                clEvidenceChain.visibility = viewShow//服务暂停，服务终止
                clTaskChange.visibility = viewGone
                clEngineerChange.visibility = viewGone
                clTimeChange.visibility = viewGone
            }
            6 -> {
                tvDesTitle.visibility = viewGone//重启服务，无变更原因
                clEvidenceChain.visibility = viewGone
                clTaskChange.visibility = viewGone
                clEngineerChange.visibility = viewGone
                clTimeChange.visibility = viewGone
            }

        }
    }

    /**
     * Reads the changeType field as well as the bean, so changeType must be assigned before this
     * runs; onDetailLoaded keeps that order. A starter value other than 1 or 2 leaves the
     * applicant text unchanged.
     */
    private fun bindDetailViews(detailBean: WorkChangeDetailBean.DataBean) {
        // 申请方（1=发单方，2=接单方）
        when (detailBean.starter) {
            1 -> {
                findViewById<TextView>(R.id.tv_applicant).text = String.format(
                    ResourceUtils.getString2(R.string.format_applicant),
                    "发单方"
                )
            }

            2 -> {
                findViewById<TextView>(R.id.tv_applicant).text = String.format(
                    ResourceUtils.getString2(R.string.format_applicant),
                    "接单方"
                )
            }
        }
        findViewById<TextView>(R.id.tv_apply_time).text = detailBean.createTime
        findViewById<TextView>(R.id.tv_change_des_content).text =
            detailBean.exceptionDescription

        val workTime: String?
        val newTime: String?
        findViewById<TextView>(R.id.tv_change_des_title).text = "变更原因"
        when (changeType) {
            1 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "服务时间变更"
                workTime = detailBean.startServiceTime//开始时间
                newTime = detailBean.endServiceTime//结束时间
                findViewById<TextView>(R.id.tv_new_time).text = String.format(
                    ResourceUtils.getString2(R.string.format_day_and_day),
                    workTime,
                    newTime
                )
                // The extra-cost row appears only when MoneyFormat.isNotPositive returns false for
                // addAmount and userType is 1; otherwise both its label and its value are hidden.
                if (!MoneyFormat.isNotPositive(detailBean.addAmount) && userType == 1) {
                    findViewById<TextView>(R.id.id_tv_hours_cost_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_hours_cost_time).visibility = View.VISIBLE
                    // 申请计费
                    findViewById<TextView>(R.id.tv_hours_cost_time).text =
                        MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(detailBean.addAmount))
                } else {
                    findViewById<TextView>(R.id.id_tv_hours_cost_time).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_hours_cost_time).visibility = View.GONE
                }

            }

            2 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "工程师变更"
                findViewById<TextView>(R.id.tv_engineer_name).text =
                    detailBean.assignUserName
            }

            3 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "任务变更"
                findViewById<TextView>(R.id.tv_change_des_title).text = "变更描述"
                findViewById<TextView>(R.id.tv_work_time).text = String.format(
                    ResourceUtils.getString2(R.string.format_work_time),
                    detailBean.addWorkingHours
                )
                // When isProject is not 0, tv_hours_cost becomes INVISIBLE, so it still takes up
                // layout space, while the other five cost views become GONE.
                if (isProject == 0) {
                    findViewById<TextView>(R.id.tv_hours_cost).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_tv_hours_cost).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_other_cost).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_tv_other_cost).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_total_cost).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_tv_total_cost).visibility = View.VISIBLE

                    // userType 1 shows totalAmount/addAmount, and every other userType shows the
                    // Receiver variants; otherAmount is the same for both sides.
                    if (userType == 1) {
                        findViewById<TextView>(R.id.tv_total_cost).text =
                            MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(detailBean.totalAmount))
                        findViewById<TextView>(R.id.tv_hours_cost).text =
                            MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(detailBean.addAmount))
                    } else {
                        findViewById<TextView>(R.id.tv_total_cost).text =
                            MoneyFormat.applyMoneyStartFormat(
                                MoneyFormat.formatTwoDecimals(
                                    detailBean.totalAmountReceiver
                                )
                            )
                        findViewById<TextView>(R.id.tv_hours_cost).text =
                            MoneyFormat.applyMoneyStartFormat(
                                MoneyFormat.formatTwoDecimals(
                                    detailBean.addAmountReceiver
                                )
                            )
                    }

                    findViewById<TextView>(R.id.tv_other_cost).text =
                        MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(detailBean.otherAmount))
                } else {
                    findViewById<TextView>(R.id.tv_hours_cost).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.id_tv_hours_cost).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_other_cost).visibility = View.GONE
                    findViewById<TextView>(R.id.id_tv_other_cost).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_total_cost).visibility = View.GONE
                    findViewById<TextView>(R.id.id_tv_total_cost).visibility = View.GONE
                }


                // Types 3, 4 and 5 each build the evidence grid the same way: set up the layout,
                // attach a new FileImageAdapter, load imgList and hook up clicks.
                val rvEvidenceChain = findViewById<RecyclerView>(R.id.rvEvidenceChain)
                this.initRecyclerViewGrid(rvEvidenceChain)
                val adapter = FileImageAdapter(rvEvidenceChain)
                rvEvidenceChain.adapter = adapter
                adapter.setData(detailBean.imgList)
                bindEvidenceClicks(rvEvidenceChain, adapter)
            }

            4 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "暂停服务"
                val rvEvidenceChain = findViewById<RecyclerView>(R.id.rvEvidenceChain)
                this.initRecyclerViewGrid(rvEvidenceChain)
                val adapter = FileImageAdapter(rvEvidenceChain)
                rvEvidenceChain.adapter = adapter
                adapter.setData(detailBean.imgList)
                bindEvidenceClicks(rvEvidenceChain, adapter)
            }

            5 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "终止服务"
                val rvEvidenceChain = findViewById<RecyclerView>(R.id.rvEvidenceChain)
                this.initRecyclerViewGrid(rvEvidenceChain)
                val adapter = FileImageAdapter(rvEvidenceChain)
                rvEvidenceChain.adapter = adapter
                adapter.setData(detailBean.imgList)
                bindEvidenceClicks(rvEvidenceChain, adapter)
            }

            6 -> {
                findViewById<TextView>(R.id.tv_change_type).text = "重启服务"
            }

        }
    }

    /**
     * Sets up the status bar and title bar before reading the bundle, so the screen is styled even
     * if it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_detail_change_apply)
        immersionBar = StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .keyboardEnable(true)
        immersionBar?.init()
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_close_black)
        findViewById<TextView>(R.id.titlebar_title).text =
            ResourceUtils.getString2(R.string.text_work_change_apply_title)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(
            ResourceUtils.getColor(
                R.color.white
            )
        )
        findViewById<TextView>(R.id.titlebar_title).setTextColor(
            ResourceUtils.getColor(R.color.color_333333)
        )

        // 未传入数据时直接关闭页面
        val bundle = intent.getBundleExtra("data")
        // Without a "data" bundle the screen closes before any request or click listener is set
        // up.
        if (bundle == null) {
            finish()
            return
        }

        jobId = bundle.getInt("id")
        isProject = bundle.getInt("isproject")
        userType = bundle.getInt("usertype")
        // Entry type 2 shows the agree button and type 1 hides it; any other value leaves the
        // layout's own visibility.
        when (bundle.getInt("type")) {
            1 -> {
                findViewById<TextView>(R.id.tv_agree).visibility = View.GONE
            }

            2 -> {
                findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
            }

        }
        // The request is started before the click listeners exist. Early clicks are harmless
        // because the agree handler ignores clicks while changeDetail is still null.
        loadChangeDetail()
        // 设置点击监听器
        setupClickListeners()
    }

    /**
     * 获取 变更信息
     */
    private fun loadChangeDetail() {
        // RequestParams
        val map = mutableMapOf<String, Any>()
        // JobId is the only parameter; the response goes to onDetailLoaded or onDetailError, and
        // onDetailStart and onDetailEnd open and close the loading dialog.
        map["JobId"] = jobId
        val signParams = okUtills.getSignParamer(map)

        // execute
        val respObservable = retrofitUtils.getApi().OrderChangeDeal(retrofitUtils.buildJsonBody(signParams))
        RxSchedulers.withErrorHandling(respObservable)
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { onDetailStart() }
            .doFinally { onDetailEnd() }
            .subscribe(
                { onDetailLoaded(it) },
                { onDetailError(it) }
            )
    }

    private fun onDetailStart() {
        showWaitLoadingDialog()
    }

    private fun onDetailEnd() {
        hintWaitLoadingDialog()
    }

    /**
     * Only the first record of data is used. A result other than 1, or an empty list or null first
     * item, shows the server message and leaves changeDetail null, so the agree button stays
     * inactive.
     */
    private fun onDetailLoaded(it: WorkChangeDetailBean) {
        when (it.result) {
            1 -> {
                if (!CollectionUtil.isCollectionEmpty(it.data) && it.data[0] != null) {
                    // changeType comes from ChangeRecordStatus.resolveChangeType using the starter
                    // and the sender and receiver continue flags. It is assigned before
                    // bindDetailViews because that method reads the field.
                    changeDetail = it.data[0]
                    // 变更类型：
                    // 1) 服务时间变更
                    // 2) 工程师变更
                    // 3) 任务变更
                    // 4) 暂停服务
                    // 5) 终止服务
                    // 6) 重启服务
                    changeType = ChangeRecordStatus.resolveChangeType(changeDetail!!.starter,
                        changeDetail!!.sendIsContinue,
                        changeDetail!!.receiveIsContinue
                    )

                    // Texts are filled first, then visibility is applied for the same changeType.
                    bindDetailViews(it.data[0])
                    updateChangeTypeViews(changeType)

                } else
                    ToastUtils2.showShort(it.message)
            }

            else -> ToastUtils2.showShort(it.message)
        }
    }

    /**
     * Handles request failures: shows the network-error toast and reports the exception; nothing
     * is bound, so the page stays empty.
     */
    private fun onDetailError(it: Throwable) {
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        AnalyticsUtils.reportException(this, it)
    }

    /**
     * Both buttons use clickWithTrigger. The agree button always sends IsAgree=1: starter 2 goes
     * to submitChangeAnswer, starter 1 to submitChangeStatus, and any other starter does nothing.
     */
    fun setupClickListeners() {
        val btnBack = findViewById<ImageButton>(R.id.titlebar_left_btn)
        btnBack.clickWithTrigger { finish() } // 返回
        val btnOk = findViewById<TextView>(R.id.tv_agree)
        btnOk.clickWithTrigger {
            if (changeDetail == null) {
                return@clickWithTrigger
            }

            when (changeDetail!!.starter) {
                2 -> {
                    // 接单方发起的申请
                    submitChangeAnswer(1)
                }

                1 -> {// 发单方发起的申请
                    submitChangeStatus(1)
                }
            }
        }// 同意
    }

    /**
     * Releases the status bar helper created in onCreate; it is nullable because onCreate may not
     * have reached its creation.
     */
    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
    }

}
