/*
 * Binds a job-detail screen in one RecyclerView whose rows are different BaseSendJobDetailBean
 * subclasses: a status header, provider and engineer lists, key-value info, flow steps, service
 * nodes, several cost and budget blocks, ratings and bidders. getItemViewType turns each bean's
 * itemType into a layout id, and setItemChildListener uses the same ids to register clickable
 * child views. fillData then fills each row based on the bean's runtime class, often building a
 * new nested adapter on every bind. The header row also calls bindHeader, which sets the status
 * banner for the job step and rebuilds the prop picker whose selection is kept in selectedProps.
 * Host code supplies engineer and pay-node callbacks through the two setters and reads the prop
 * selection back through getSelectedProps.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AdvanceDepositAdapter
import com.galvavo.supai.adapter.AppendDepositAdapter
import com.galvavo.supai.adapter.CommonJobKeyValueAdapter
import com.galvavo.supai.adapter.FileImageAdapter
import com.galvavo.supai.adapter.JobDetailCostAdapter
import com.galvavo.supai.adapter.JobDetailEngineerAdapter
import com.galvavo.supai.adapter.MemberPropAdapter
import com.galvavo.supai.adapter.ProjectCostNodeAdapter
import com.galvavo.supai.adapter.WorkDetailEngineerLogAdapter
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.BaseSendJobDetailBean
import com.galvavo.supai.model.CommonKeyValueJobDetailBean
import com.galvavo.supai.model.CompanyKeyValueBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.JobDetailCostItemBean
import com.galvavo.supai.model.SendJobConfigV2Bean
import com.galvavo.supai.model.SendJobDetailBaseInfoHeaderBean
import com.galvavo.supai.model.SendJobDetailBidderBean
import com.galvavo.supai.model.SendJobDetailBudgetCostBean
import com.galvavo.supai.model.SendJobDetailCommentBean
import com.galvavo.supai.model.SendJobDetailCostDetailBean
import com.galvavo.supai.model.SendJobDetailFlowPathContentBean
import com.galvavo.supai.model.SendJobDetailFlowPathTitleBean
import com.galvavo.supai.model.SendJobDetailHeaderBean
import com.galvavo.supai.model.SendJobDetailOldProjectBudgetCostBean
import com.galvavo.supai.model.SendJobDetailProjectCostBean
import com.galvavo.supai.model.SendJobDetailReportBean
import com.galvavo.supai.model.SendJobDetailServiceNodeBean
import com.galvavo.supai.model.SendJobDetailServiceProductBean
import com.galvavo.supai.model.SendJobDetailServiceProviderBean
import com.galvavo.supai.model.SendJobDetailStopCostBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.FpShadowLayout
import com.galvavo.supai.view.StarBarView
import com.galvavo.supai.view.dialog.SpTurnplateDialog
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * State lasts across binds: the prop adapter from the latest header bind, the two host callbacks,
 * the chosen prop types and a one-shot flag for the turntable dialog. Every header bind replaces
 * adapterMember and clears selectedProps, so the selection only ever describes the prop list now
 * on screen.
 */
class JobDetailAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BaseSendJobDetailBean>(recyclerView) {
    /**
     * Assigned only inside bindHeader. Calling resetPropList before the first header row is bound
     * reads an uninitialized lateinit property and throws. Each header rebind swaps in a new
     * MemberPropAdapter instance.
     */
    private lateinit var adapterMember: MemberPropAdapter

    /**
     * The engineer list's click handler reads this field when the click happens, not when the row
     * is bound. A listener set after rows are bound still takes effect. While it is null, engineer
     * clicks do nothing.
     */
    private var engineerClickListener: ((WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean) -> Unit)? =
        null
    /**
     * Receives a pay node's payAmount and id, but only for nodes that pass the payable check in
     * the project-cost row's click handler. While it is null those clicks are dropped.
     */
    private var serviceNodeClickListener: ((money: String, id: Int) -> Unit)? = null
    /**
     * Holds the propType of each selected prop as a string. resetPropList clears it, and so does
     * rebinding the header, which rebuilds the prop list with every item unselected.
     */
    private val selectedProps = ArrayList<String>()

    /**
     * Set on the first header bind that shows the dialog and never cleared. At most one turntable
     * dialog appears per adapter instance, however often the header is rebound.
     */
    private var turnplateDialogShown = false

    /**
     * Returns the live list rather than a copy. Callers see later toggles, and a caller that
     * changes the list changes what the adapter tracks.
     */
    fun getSelectedProps(): ArrayList<String> {
        return selectedProps
    }

    /**
     * Deselects every prop by rebuilding the list instead of flipping flags in place. Each current
     * item is copied field by field into a new PropListDTO with select=false, and the whole list
     * goes to setData. The selection list is cleared first so it matches the all-unselected data.
     * The next button's visibility is not changed here.
     */
    fun resetPropList() {
        selectedProps.clear()
        val oldDatas = ArrayList<SendJobConfigV2Bean.PropListDTO>()
        adapterMember.data.forEach {
            val item = SendJobConfigV2Bean.PropListDTO()
            item.select = false
            item.propName = it.propName
            item.propType = it.propType
            item.remark = it.remark
            item.amount = it.amount

            item.totalCount = it.totalCount
            item.usedCount = it.usedCount
            oldDatas.add(item)
        }
        adapterMember.setData(oldDatas)
    }

    /**
     * The returned value is a layout resource id used as the view type, so the same ids serve as
     * the keys in setItemChildListener. Example: a bean with itemType 16 gives
     * R.layout.item_job_detail_old_project_budget_cost. Any itemType outside the listed values,
     * including 6, gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.itemType) {
            1 -> R.layout.item_job_detail_header
            2 -> R.layout.item_send_job_detail_service_provider
            3 -> R.layout.item_job_detail_base_info_header
            4 -> R.layout.item_job_detail_common_key_value
            5 -> R.layout.item_job_detail_service_product_v2
            7 -> R.layout.item_job_detail_flow_path_title
            8 -> R.layout.item_job_detail_flow_path_content
            9 -> R.layout.item_job_detail_service_node
            10 -> R.layout.item_job_detail_project_cost
            11 -> R.layout.item_job_detail_budget_cost
            16 -> R.layout.item_job_detail_old_project_budget_cost
            12 -> R.layout.item_job_detail_report
            13 -> R.layout.item_job_detail_stop_cost
            14 -> R.layout.item_job_detail_cost_detail
            15 -> R.layout.item_job_detail_comment
            17 -> R.layout.item_bidder_list_work_detail
            18 -> R.layout.item_bidder_list_empty
            else -> 0
        }
    }

    /**
     * Runs once per view type with the layout ids that getItemViewType returns. Each branch passes
     * the clickable child ids of that layout to addOnClickListener. Layouts without a branch
     * register no child clicks here. The header's tv_btnNext and location row are registered
     * separately in fillData on every bind.
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        when (viewType) {
            R.layout.item_job_detail_header -> {
                helper.addOnClickListener(R.id.tvHeaderBaseInfo)
                helper.addOnClickListener(R.id.tvHeaderServiceNode)
                helper.addOnClickListener(R.id.tvHeaderCost)
                helper.addOnClickListener(R.id.tvHeaderOfferEngineer)
                helper.addOnClickListener(R.id.tvPayOrCancel)
                helper.addOnClickListener(R.id.tvHeaderLookContract)
                helper.addOnClickListener(R.id.tv_weixin)
                helper.addOnClickListener(R.id.app_look_hetong)

                helper.addOnClickListener(R.id.tvHeaderChat)
                helper.addOnClickListener(R.id.tvHeaderCallEngineer)
                helper.addOnClickListener(R.id.tvHeaderCallStation)
            }

            R.layout.item_send_job_detail_service_provider -> {
                helper.addOnClickListener(R.id.idTvServiceProviderFlagBg)
                helper.addOnClickListener(R.id.tvServiceProviderStation)
            }

            R.layout.item_job_detail_flow_path_content -> {
                helper.addOnClickListener(R.id.tvFlowPathLook)
            }

            R.layout.item_job_detail_report -> {
                helper.addOnClickListener(R.id.tvReportTitle)
                helper.addOnClickListener(R.id.ivReportArrow)
            }

            R.layout.item_job_detail_stop_cost -> {
                helper.addOnClickListener(R.id.tvStopCostTitle)
                helper.addOnClickListener(R.id.ivStopCostArrow)
            }

            R.layout.item_job_detail_cost_detail -> {
                helper.addOnClickListener(R.id.tvCostDetailTitle)
                helper.addOnClickListener(R.id.ivCostDetailArrow)
            }

            R.layout.item_job_detail_flow_path_title -> {
                helper.addOnClickListener(R.id.tvFlowPathEngineerClick)
            }

            R.layout.item_job_detail_common_key_value -> {
                helper.addOnClickListener(R.id.app_look_hetong)
            }

            R.layout.item_bidder_list_work_detail -> {
                helper.addOnClickListener(R.id.tvLookPrice)
                helper.addOnClickListener(R.id.tvCallPhone)
                //联系工程师
                helper.addOnClickListener(R.id.tvBidderChat)
            }

            R.layout.item_bidder_list_empty -> {
                helper.addOnClickListener(R.id.tvBidderRefreshJobDetail)
            }
        }

    }

    /**
     * The branch is chosen by the bean's runtime class, and a class with no branch binds nothing.
     * Holders are recycled between rows. Where a branch writes an empty string or hides a view in
     * its else case, that keeps a reused holder from showing the previous row's content.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: BaseSendJobDetailBean) {
        when (model) {
            is SendJobDetailHeaderBean -> {
                val tvHeaderBaseInfo = helper.getTextView(R.id.tvHeaderBaseInfo)
                val tvHeaderServiceNode =
                    helper.getTextView(R.id.tvHeaderServiceNode)
                val tvHeaderCost = helper.getTextView(R.id.tvHeaderCost)
                val tvHeaderOfferEngineer =
                    helper.getTextView(R.id.tvHeaderOfferEngineer)
                val clHeaderTabs = helper.getView<View>(R.id.clHeaderTabs)
                val idViewHeaderBaseInfo =
                    helper.getView<View>(R.id.idViewHeaderBaseInfo)
                val idViewHeaderServiceNode =
                    helper.getView<View>(R.id.idViewHeaderServiceNode)
                val idViewHeaderCost = helper.getView<View>(R.id.idViewHeaderCost)
                val idViewHeaderOfferEngineer =
                    helper.getView<View>(R.id.idViewHeaderOfferEngineer)

                val clRed = helper.getView<ConstraintLayout>(R.id.cl_red)
                val tvRedEnvelopes = helper.getView<TextView>(R.id.tv_red_envelopes)


                val jobDrawPrizeInfo = model.jobDetailInfo.jobDrawPrizeInfo //大转盘
                val redEnvelopesInfo = model.jobDetailInfo.redEnvelopesInfo //红包


                // The red-envelope strip appears only when isShowRedEnvelopes is true, showing
                // redEnvelopesAmount followed by a currency unit. Otherwise the whole container is
                // removed from the layout.
                if (redEnvelopesInfo.isShowRedEnvelopes) {
                    //显示红包
                    clRed.visibility = View.VISIBLE
                    tvRedEnvelopes.setText(redEnvelopesInfo.redEnvelopesAmount + "元")

                } else {
                    //隐藏红包
                    clRed.visibility = View.GONE
                }


                // The turntable dialog is shown once, the first time the header row is bound while
                // isShowDialog is true. Confirming it finishes the host activity. mContext must be
                // a FragmentActivity or the cast throws.
                jobDrawPrizeInfo?.let {

                    if (it.isShowDialog && !turnplateDialogShown) {
                        turnplateDialogShown = true

                        val mContext = mContext as FragmentActivity
                        val h5Url = it.h5Url
                        SpTurnplateDialog.newInstance().setUrlStr(h5Url).setClickConfirmListener {
                            mContext.finish()
                        }.show(mContext.supportFragmentManager)
                    }
                }

                val tvHeaderChat = helper.getView<View>(R.id.tvHeaderChat)
                val tvHeaderCallEngineer =
                    helper.getView<View>(R.id.tvHeaderCallEngineer)
                val tvHeaderCallStation =
                    helper.getView<View>(R.id.tvHeaderCallStation)
                // When their data is missing, the three contact buttons become INVISIBLE rather
                // than GONE, so the remaining buttons keep their places in the strip. The engineer
                // button counts as available if either the single handset string or the handset
                // list has content.
                if (!StringUtils.isBlankOrNull(model.jobDetailInfo.easemobGroupId)) {
                    tvHeaderChat.visibility = View.VISIBLE
                } else {
                    tvHeaderChat.visibility = View.INVISIBLE
                }

                if (StringUtils.isBlankOrNull(model.jobDetailInfo.pickEngineerHanSet)
                    && CollectionUtil.isCollectionEmpty(model.jobDetailInfo.pickEngineerHanSetList)
                ) {
                    tvHeaderCallEngineer.visibility = View.INVISIBLE
                } else {
                    tvHeaderCallEngineer.visibility = View.VISIBLE
                }
                if (!StringUtils.isBlankOrNull(model.jobDetailInfo.pickServiceSiteHandSet)) {
                    tvHeaderCallStation.visibility = View.VISIBLE
                } else {
                    tvHeaderCallStation.visibility = View.INVISIBLE
                }

                // Collapses the whole contact strip when none of the three buttons ended up
                // visible. Example: a blank group id, a blank engineer handset with an empty list
                // and a blank station handset make all three INVISIBLE, so the status view and all
                // three buttons become GONE. With one contact available, the strip stays VISIBLE
                // and the other buttons stay INVISIBLE.
                if (tvHeaderChat.visibility != View.VISIBLE
                    && tvHeaderCallEngineer.visibility != View.VISIBLE
                    && tvHeaderCallStation.visibility != View.VISIBLE
                ) {
                    helper.getView<View>(R.id.idViewHeaderStatus).visibility =
                        View.GONE
                    tvHeaderChat.visibility = View.GONE
                    tvHeaderCallEngineer.visibility = View.GONE
                    tvHeaderCallStation.visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.idViewHeaderStatus).visibility =
                        View.VISIBLE
                }

                // Chooses one of two labels for the service tab. The first is used whenever the
                // job is not a new B2B project job, or clock-in is set. The second is used only
                // for a new B2B project job without clock-in.
                if (!model.jobDetailInfo.isNewB2BProjectJob || model.jobDetailInfo.isClockIn) {
                    tvHeaderServiceNode.text = "服务流程"
                } else {
                    tvHeaderServiceNode.text = "服务节点"
                }
                // Hides the whole tab strip when the job has no settlement amount, no service node
                // and no engineer quote. Otherwise each of those three tabs and its indicator is
                // made INVISIBLE or VISIBLE by its own flag, so a missing tab keeps its slot. The
                // base-info tab is never hidden by this check.
                if (!model.jobDetailInfo.isExistAmountSettle && !model.jobDetailInfo.isExistServiceNode && !model.jobDetailInfo.isExistEngQuotedPrice) {
                    clHeaderTabs.visibility = View.GONE
                } else {
                    clHeaderTabs.visibility = View.VISIBLE
                    if (!model.jobDetailInfo.isExistAmountSettle) {
                        tvHeaderCost.visibility = View.INVISIBLE
                        idViewHeaderCost.visibility = View.INVISIBLE
                    } else {
                        tvHeaderCost.visibility = View.VISIBLE
                        idViewHeaderCost.visibility = View.VISIBLE
                    }
                    if (!model.jobDetailInfo.isExistEngQuotedPrice) {
                        tvHeaderOfferEngineer.visibility = View.INVISIBLE
                        idViewHeaderOfferEngineer.visibility = View.INVISIBLE
                    } else {
                        tvHeaderOfferEngineer.visibility = View.VISIBLE
                        idViewHeaderOfferEngineer.visibility = View.VISIBLE
                    }
                    if (!model.jobDetailInfo.isExistServiceNode) {
                        tvHeaderServiceNode.visibility = View.INVISIBLE
                        idViewHeaderServiceNode.visibility = View.INVISIBLE
                    } else {
                        tvHeaderServiceNode.visibility = View.VISIBLE
                        idViewHeaderServiceNode.visibility = View.VISIBLE
                    }
                }

                // Runs after the existence checks, so it overrides them for every indicator it
                // touches. The chosen tab gets the highlight colour and a VISIBLE indicator; the
                // others get GONE indicators. Cases 3 and 4 each leave one tab's colour and
                // indicator alone, so those keep the values set above or from an earlier bind. A
                // selectTab outside 1 to 4 changes no colours or indicators.
                when (model.selectTab) {
                    1 -> {
                        tvHeaderBaseInfo.setTextColor(
                            ResourceUtils.getColor(R.color.color_f75959)
                        )
                        tvHeaderServiceNode.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderCost.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderOfferEngineer.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )

                        idViewHeaderBaseInfo.visibility = View.VISIBLE
                        idViewHeaderServiceNode.visibility = View.GONE
                        idViewHeaderCost.visibility = View.GONE
                        idViewHeaderOfferEngineer.visibility = View.GONE

                    }

                    2 -> {
                        tvHeaderBaseInfo.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderServiceNode.setTextColor(
                            ResourceUtils.getColor(R.color.color_f75959)
                        )
                        tvHeaderCost.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderOfferEngineer.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        idViewHeaderBaseInfo.visibility = View.GONE
                        idViewHeaderServiceNode.visibility = View.VISIBLE
                        idViewHeaderCost.visibility = View.GONE
                        idViewHeaderOfferEngineer.visibility = View.GONE
                    }

                    3 -> {
                        tvHeaderBaseInfo.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderServiceNode.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderCost.setTextColor(
                            ResourceUtils.getColor(R.color.color_f75959)
                        )
                        idViewHeaderBaseInfo.visibility = View.GONE
                        idViewHeaderServiceNode.visibility = View.GONE
                        idViewHeaderCost.visibility = View.VISIBLE
                    }

                    4 -> {
                        tvHeaderBaseInfo.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderServiceNode.setTextColor(
                            ResourceUtils.getColor(R.color.color_333333)
                        )
                        tvHeaderOfferEngineer.setTextColor(
                            ResourceUtils.getColor(R.color.color_f75959)
                        )

                        idViewHeaderBaseInfo.visibility = View.GONE
                        idViewHeaderServiceNode.visibility = View.GONE
                        idViewHeaderOfferEngineer.visibility = View.VISIBLE
                    }
                }

                // Title and address fall back to empty strings when job is null, so a recycled
                // header never shows the previous job's text.
                helper.setText(R.id.tvHeaderTitle, model.jobDetailInfo.job?.jobTitle ?: "")
                helper.setText(R.id.tvHeaderLocation, model.jobDetailInfo.job?.address ?: "")

                val tvHeaderLookContract =
                    helper.getTextView(R.id.tvHeaderLookContract)
                val ivHeaderStatus = helper.getImageView(R.id.ivHeaderStatus)
                val tvHeaderStatus = helper.getTextView(R.id.tvHeaderStatus)
                val tvPayOrCancel = helper.getTextView(R.id.tvPayOrCancel)
                val tvHeaderStatusDesp =
                    helper.getTextView(R.id.tvHeaderStatusDesp)
                val locationLayout =
                    helper.getView<LinearLayoutCompat>(R.id.ll_header_look_on_a_holiday)
                val daojuRecycler =
                    helper.getView(R.id.daojulist_recy) as RecyclerView
                val daojuAddLayout =
                    helper.getView(R.id.daoju_add) as FpShadowLayout
                val btnNext =
                    helper.getTextView(R.id.tv_btnNext)
                val daojuState =
                    helper.getImageView(R.id.imageview_daoju_state)

                // These two are registered on every header bind here rather than in
                // setItemChildListener. The next button's visibility is controlled by bindHeader
                // and the prop item clicks.
                helper.addOnClickListener(R.id.tv_btnNext)
                helper.addOnClickListener(R.id.ll_header_look_on_a_holiday)
                val baiduLat = model.jobDetailInfo.job.BaiduLat
                val gaodeLat = model.jobDetailInfo.job.GaodeLat
                // The location row is made visible when either latitude is non-zero. Nothing in
                // this block hides it, so when both are 0.0 it keeps whatever visibility it
                // already had.
                if (baiduLat != 0.0 || gaodeLat != 0.0) {
                    locationLayout.visibility = View.VISIBLE
                }

                // Passes the header views that change with the job step, plus the prop picker
                // views, to bindHeader. bindHeader also replaces adapterMember and clears
                // selectedProps on every header bind.
                bindHeader(
                    tvHeaderLookContract,
                    ivHeaderStatus,
                    tvHeaderStatus,
                    tvPayOrCancel,
                    tvHeaderStatusDesp,
                    model.jobDetailInfo,
                    daojuRecycler, daojuAddLayout, btnNext, daojuState
                )

            }

            is SendJobDetailServiceProviderBean -> {
                // A null companyBean hides the station group. Otherwise the company name is shown
                // in tvServiceProviderStation, which is a registered child click.
                if (model.companyBean != null) {
                    helper.getView<View>(R.id.gpServiceProviderStation)
                        .visibility = View.VISIBLE
                    helper.setText(
                        R.id.tvServiceProviderStation,
                        model.companyBean.companyName
                    )
                } else {
                    helper.getView<View>(R.id.gpServiceProviderStation)
                        .visibility = View.GONE
                }

                val rvServiceEngineer =
                    helper.getView<RecyclerView>(R.id.rvServiceEngineer)
                // A new engineer adapter is built on each bind. The item click looks up the bean
                // by position in that adapter's own data and passes it to engineerClickListener.
                // The emptiness check guards the lookup.
                if (!CollectionUtil.isCollectionEmpty(model.engineerListBeans)) {
                    rvServiceEngineer.visibility = View.VISIBLE
                    val mEngineerAdapter = JobDetailEngineerAdapter(rvServiceEngineer)
                    RecyclerViewUtil.getInstance().setupVerticalLayout(rvServiceEngineer)
                    mEngineerAdapter.setData(model.engineerListBeans)
                    rvServiceEngineer.adapter = mEngineerAdapter

                    mEngineerAdapter.setOnRVItemClickListener { parent, _, position ->
                        if (!CollectionUtil.isCollectionEmpty(mEngineerAdapter.data)) {
                            val bean = mEngineerAdapter.data[position]
                            engineerClickListener?.invoke(bean)
                        }
                    }

                } else {
                    rvServiceEngineer.visibility = View.GONE
                }
            }

            is SendJobDetailBaseInfoHeaderBean -> {
                helper.setText(R.id.tvBaseInfoHeaderDoorTime, model.visitingTime)
                helper.setText(R.id.tvBaseInfoHeaderServiceDate, model.serviceDateCount)
                helper.setText(R.id.tvBaseInfoHeaderBudget, model.budgetAmount)
            }

            is CommonKeyValueJobDetailBean -> {
                //显示 title
                if (!StringUtils.isBlankOrNull(model.title)) {
                    // A blank title is written as empty text so a reused row does not keep an old
                    // title.
                    helper.setText(R.id.tvKeyValueTitle, model.title)
                } else {
                    helper.setText(R.id.tvKeyValueTitle, "")
                }

                val appLook = helper.getTextView(R.id.app_look_hetong)
                // The contract button is shown only when a signed contract bean exists. Without
                // one it is hidden.
                if (model.jobServiceContractBean != null) {
                    if (model.jobServiceContractBean.isSign) {
                        appLook.visibility = View.VISIBLE
                    } else {
                        appLook.visibility = View.GONE
                    }
                } else {
                    appLook.visibility = View.GONE
                }
                //显示 key value
                val rvKeyValue = helper.getView<RecyclerView>(R.id.rvKeyValue)
                // A new key-value adapter with keyValueList as its data replaces the previous one
                // on every bind.
                val keyValueAdapter: BaseRecyclerAdapter<CompanyKeyValueBean> =
                    CommonJobKeyValueAdapter(rvKeyValue)
                RecyclerViewUtil.getInstance().setupVerticalLayout(rvKeyValue)
                keyValueAdapter.setData(model.keyValueList)
                rvKeyValue.adapter = keyValueAdapter


                helper.getTextView(R.id.app_look_hetong)
                //显示资料
                val tvLiveFileDataTitle =
                    helper.getView<TextView>(R.id.tvLiveFileDataTitle)
                val rvLiveFiles = helper.getView<RecyclerView>(R.id.rvLiveFile)
                // The file section title and file list are shown together, and only when liveDoc
                // has items. In that case a new FileImageAdapter is built and wired for preview
                // through ImageFileListOperationUtil.
                if (!CollectionUtil.isCollectionEmpty(model.liveDoc)) {
                    tvLiveFileDataTitle.visibility = View.VISIBLE
                    rvLiveFiles.visibility = View.VISIBLE
                    val liveFileAdapter: BaseRecyclerAdapter<FileListBean> =
                        FileImageAdapter(rvLiveFiles)
                    liveFileAdapter.setData(model.liveDoc)

                    ImageFileListOperationUtil.getInstance().bindPreviewAdapter(
                        mContext as FragmentActivity,
                        rvLiveFiles,
                        liveFileAdapter
                    )
                } else {
                    tvLiveFileDataTitle.visibility = View.GONE
                    rvLiveFiles.visibility = View.GONE
                }

            }

            is SendJobDetailServiceProductBean -> {
                val ivProductIcon = helper.getImageView(R.id.ivProductIcon)
                ImageLoader2.loadImage(model.getThreeProductImgUrl(), ivProductIcon)
                helper.setText(R.id.tvProductTitle, model.getServiceOfferName())
                // The count is shown with a leading x, so a count of 3 reads as x3. A blank
                // content string is written as empty text.
                helper.setText(R.id.tvProductCount, "x" + model.getCount())

                if (!StringUtils.isBlankOrNull(model.getContent())) {
                    helper.setText(R.id.tvProductDesp, model.getContent())
                } else {
                    helper.setText(R.id.tvProductDesp, "")
                }
                helper.setText(R.id.tvProductTagOne, model.getProductName())

                val tvProductTagTwo = helper.getTextView(R.id.tvProductTagTwo)
                // serviceType 1 gets the standard-billing tag on the orange drawable. Every other
                // value, including 0, gets the project-negotiation tag on the red drawable.
                if (model.getServiceType() == 1) {
                    tvProductTagTwo.text = "标准计费"
                    tvProductTagTwo.backgroundDrawable =
                        ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28_2)
                } else {
                    tvProductTagTwo.text = "项目议价"
                    tvProductTagTwo.backgroundDrawable =
                        ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959)
                }
            }

            is SendJobDetailFlowPathTitleBean -> {
                helper.setText(R.id.tvFlowPathEngineerName, model.name)
                // The score line is built by concatenation: a prefix, then grade as received, then
                // a unit. The avatar loads through PboApplication.context rather than mContext,
                // with the engineer logo as its placeholder resource.
                helper.setText(R.id.tvFlowPathEngineerScore, "评分:" + model.grade + "分")
                ImageLoader2.loadImageWithPlaceholder(
                    PboApplication.context,
                    model.headerUrl,
                    helper.getImageView(R.id.idIvFlowPathEngineerHeader),
                    R.mipmap.icon_map_engineer_logo
                )
            }

            is SendJobDetailFlowPathContentBean -> {
                helper.setText(R.id.tvFlowPathStatus, model.title)
                helper.setText(R.id.tvFlowPathTime, model.time)
                helper.setText(R.id.tvFlowPathRemark, model.remark)
                val ivFlowPathLogo = helper.getImageView(R.id.ivFlowPathLogo)
                // status 1 marks a finished step with the finish icon. Any other value gets the
                // current-step icon.
                if (model.status == 1) {
                    ivFlowPathLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                } else {
                    ivFlowPathLogo.setImageResource(R.mipmap.icon_map_progress_current)
                }
                val tvFlowPathLook = helper.getView<View>(R.id.tvFlowPathLook)
                // The look button is a registered child click and appears only on steps numbered 9
                // or 19. Every other stepNum hides it.
                if (model.stepNum == 9 || model.stepNum == 19) {
                    tvFlowPathLook.visibility = View.VISIBLE
                } else {
                    tvFlowPathLook.visibility = View.GONE
                }
            }

            is SendJobDetailServiceNodeBean -> {
                // Blank time and content are written as empty text so a reused holder does not
                // keep another node's values.
                if (!StringUtils.isBlankOrNull(model.time)) {
                    helper.setText(R.id.tvServiceNodeTime, model.time)
                } else {
                    helper.setText(R.id.tvServiceNodeTime, "")
                }
                if (!StringUtils.isBlankOrNull(model.content)) {
                    helper.setText(R.id.tvServiceNodeDesp, model.content)
                } else {
                    helper.setText(R.id.tvServiceNodeDesp, "")
                }

                val ivServiceNodeTag =
                    helper.getImageView(R.id.ivServiceNodeTag)
                // Visibility is reset to VISIBLE first because a recycled holder may still be GONE
                // from an earlier node. nodeType 1 and 2 choose their icons, and any other value
                // hides the tag again.
                ivServiceNodeTag.visibility = View.VISIBLE
                if (model.nodeType == 1) {
                    ivServiceNodeTag.setImageResource(R.mipmap.icon_service_node_daily)
                } else if (model.nodeType == 2) {
                    ivServiceNodeTag.setImageResource(R.mipmap.icon_service_node_check)
                } else {
                    ivServiceNodeTag.visibility = View.GONE
                }

                //显示图片附件
                val rvServiceNodeDoc =
                    helper.getView<RecyclerView>(R.id.rvServiceNodeDoc)
                // The attachment adapter is rebuilt and bound for preview on every bind, even when
                // files is empty. The live-doc list above is hidden instead when it has no items.
                val adapter: BaseRecyclerAdapter<FileListBean> = FileImageAdapter(rvServiceNodeDoc)
                adapter.setData(model.files)

                ImageFileListOperationUtil.getInstance().bindPreviewAdapter(
                    mContext as FragmentActivity,
                    rvServiceNodeDoc,
                    adapter
                )
                //显示 sign
                ImageLoader2.loadSignImage(
                    model.signName,
                    helper.getImageView(R.id.ivServiceNodeSign)
                )
            }

            is SendJobDetailProjectCostBean -> {

                // The warning view is hidden on every bind of this row, whatever the data.
                helper.getTextView(R.id.tvCostDetailWarn).visibility = View.GONE
                val costDetail = model.costDetail
                // When costDetail is present, each tax amount goes through formatMoneyPrefix,
                // while supplementDeduct is shown as received. When it is null, every amount is
                // formatMoneyPrefix of an empty string and the subsidy group is hidden. Only the
                // null case changes that group's visibility.
                if (costDetail != null
                ) {
                    helper.setText(
                        R.id.tvProjectCostService,
                        MoneyFormat.formatMoneyPrefix(costDetail.workLogTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostOvertime,
                        MoneyFormat.formatMoneyPrefix(costDetail.overtimeTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostTraffic,
                        MoneyFormat.formatMoneyPrefix(costDetail.trafficTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostStay,
                        MoneyFormat.formatMoneyPrefix(costDetail.housingTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostOther,
                        MoneyFormat.formatMoneyPrefix(costDetail.otherTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostTotal,
                        MoneyFormat.formatMoneyPrefix(costDetail.trueTotalTaxAmount)
                    )
                    helper.setText(
                        R.id.tvProjectCostSubsidy,
                        costDetail.supplementDeduct
                    )
                } else {
                    helper.getView<Group>(R.id.gpProjectCostSubsidy).visibility =
                        View.GONE
                    helper.setText(
                        R.id.tvProjectCostService,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                    helper.setText(
                        R.id.tvProjectCostOvertime,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                    helper.setText(
                        R.id.tvProjectCostTraffic,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                    helper.setText(
                        R.id.tvProjectCostStay,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                    helper.setText(
                        R.id.tvProjectCostOther,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                    helper.setText(
                        R.id.tvProjectCostTotal,
                        MoneyFormat.formatMoneyPrefix("")
                    )
                }


                val rvProjectCostNode =
                    helper.getView<RecyclerView>(R.id.rvProjectCostNode)
                // A new node adapter is built on each bind, switched to send mode, laid out
                // vertically and given payNodeList. The pay-node heading is hidden when that list
                // has no items.
                val mAdapter = ProjectCostNodeAdapter(rvProjectCostNode)
                mAdapter.setSendMode(true)
                RecyclerViewUtil.getInstance().setupVerticalLayout(rvProjectCostNode)
                mAdapter.setData(model.payNodeList)
                rvProjectCostNode.adapter = mAdapter

                if (model.payNodeList.size == 0) {
                    helper.getView<TextView>(R.id.idTvProjectCostPayNode).visibility =
                        View.GONE
                } else {
                    helper.getView<TextView>(R.id.idTvProjectCostPayNode).visibility =
                        View.VISIBLE
                }


                // Only payable nodes of noteType 2 reach the host. Example: a node with isCanPay
                // true and noteType 2 calls serviceNodeClickListener with its payAmount string and
                // id. The same node with noteType 1, or with isCanPay false, is ignored.
                mAdapter.setOnRVItemClickListener { parent, _, position ->
                    if (!CollectionUtil.isCollectionEmpty(mAdapter.data)) {
                        val bean = mAdapter.data[position]!!
                        if (bean.isCanPay && bean.noteType == 2) {
                            serviceNodeClickListener?.invoke(bean.payAmount, bean.id)
                        }
                    }
                }
            }

            is SendJobDetailOldProjectBudgetCostBean -> {
                // All four values are shown as received strings, with no money formatting.
                helper.setText(R.id.tvOldProjectBudgetCostTitle, model.title)
                helper.setText(R.id.tvOldProjectBudgetCostValue, model.planAmount)
                helper.setText(R.id.tvDepositWorkCost, model.workLogAmount)
                helper.setText(R.id.tvPayedDepositCost, model.payedAmount)
            }

            is SendJobDetailBudgetCostBean -> {
                helper.setText(R.id.tvBudgetCostTitle, model.title)
                helper.setText(R.id.tvBudgetCostValue, model.totalAmount)

                //填写服务费
                helper.getView<View>(R.id.idClBudgetCostStandard).visibility =
                    View.VISIBLE
                helper.setText(
                    R.id.tvServiceDeposit,
                    model.serviceAmount
                )
                helper.getView<TextView>(R.id.idTvServiceDepositTitle).visibility =
                    View.VISIBLE
                helper.getView<TextView>(R.id.tvServiceDeposit).visibility =
                    View.VISIBLE

                //显示 预付款
                val rvAdvanceDeposit =
                    helper.getView<RecyclerView>(R.id.rvAdvanceDeposit)
                // The advance list is hidden when logList is empty. Its adapter is still rebuilt
                // in editable mode and attached either way.
                if (CollectionUtil.isCollectionEmpty(model.logList)) {
                    rvAdvanceDeposit.visibility = View.GONE
                } else {
                    rvAdvanceDeposit.visibility = View.VISIBLE
                }
                RecyclerViewUtil.getInstance().setupVerticalLayout(rvAdvanceDeposit)
                val mAdvanceDepositAdapter = AdvanceDepositAdapter(
                    rvAdvanceDeposit
                )
                mAdvanceDepositAdapter.setEditable(true)
                mAdvanceDepositAdapter.setData(model.logList)
                rvAdvanceDeposit.adapter = mAdvanceDepositAdapter

                // This row always shows the total-deposit block and always hides the separate
                // advance-deposit block, whatever the data.
                helper.getView<View>(R.id.clAdvanceDeposit).visibility = View.GONE
                helper.getView<View>(R.id.clTotalDeposit).visibility = View.VISIBLE

                helper.setText(R.id.tvRoadDepositTitle2, model.roadAmountTitle)
                helper.setText(R.id.tvRoadDeposit2, model.roadAmount)
                helper.setText(R.id.tvAdvanceDeposit, model.payDepositAmount)
                helper.setText(R.id.tvCouponAmountTitle, model.couponAmountTitle)
                helper.setText(R.id.tvCouponAmount, model.couponAmount)


                //显示 追加预付款 的内容
                val rvAdvanceDepositAppend =
                    helper.getView<RecyclerView>(R.id.recyclerViewAdvanceDeposit)
                // The append list gets a layout and a new adapter only when appendAmountList has
                // items; otherwise it is just hidden.
                if (!CollectionUtil.isCollectionEmpty(model.appendAmountList)) {
                    rvAdvanceDepositAppend.visibility = View.VISIBLE
                    RecyclerViewUtil.getInstance().setupVerticalLayout(rvAdvanceDepositAppend)
                    val mAppendDepositAdapter: BaseRecyclerAdapter<String> =
                        AppendDepositAdapter(rvAdvanceDepositAppend)
                    mAppendDepositAdapter.setData(model.appendAmountList)
                    rvAdvanceDepositAppend.adapter = mAppendDepositAdapter
                } else {
                    rvAdvanceDepositAppend.visibility = View.GONE
                }
            }

            is SendJobDetailReportBean -> {
                helper.setText(R.id.tvReportTitle, model.title)
                val ivReportArrow = helper.getImageView(R.id.ivReportArrow)
                val gpReport = helper.getView<Group>(R.id.gpReport)
                // isOpen decides the expanded state. Open shows the group with an up arrow and
                // binds the report text and engineer log list. Closed only switches to the down
                // arrow and hides the group. The title and arrow are registered child clicks;
                // isOpen itself is never changed here.
                if (model.isOpen) {
                    ivReportArrow.setImageResource(R.mipmap.icon_arrow_work_black_top)
                    gpReport.visibility = View.VISIBLE
                    helper.setText(R.id.tvReportService, model.useData.reportContent)

                    val mReportLogRV =
                        helper.getView<RecyclerView>(R.id.rvReportJobLog)
                    RecyclerViewUtil.getInstance().setupVerticalLayout(mReportLogRV)
                    // The log adapter is created without the RecyclerView argument the other
                    // nested adapters take, and receives its items through replaceItems instead of
                    // setData.
                    val mReportLogAdapter = WorkDetailEngineerLogAdapter()
                    mReportLogRV.adapter = mReportLogAdapter
                    mReportLogAdapter.replaceItems(model.useData.engineerLogList)
                    // A log click opens ActEngineerLog with three extras: the job id under "id",
                    // the log's engineerId under "user_id" (null when the clicked log is null) and
                    // pickJobSence under "type". Nothing starts when mContext is null.
                    mReportLogAdapter.setItemClickListener { engineerLog, i, view ->
                        mContext?.let {
                            val engineerId = engineerLog?.engineerId
                            it.startActivity<ActEngineerLog>(
                                "id" to model.useData.jobId,
                                "user_id" to engineerId,
                                "type" to model.useData.pickJobSence
                            )
                        }
                    }
                } else {
                    ivReportArrow.setImageResource(R.mipmap.icon_arrow_work_black_bottom)
                    gpReport.visibility = View.GONE
                }
            }

            is SendJobDetailStopCostBean -> {
                helper.setText(R.id.tvStopCostTitle, model.title)
                // In the open state the deposit, settle amount, and extra-amount title and value
                // are bound. The settle remark group appears only for a non-blank remark. The
                // closed branch changes only the arrow image.
                if (model.isOpen) {
                    helper.setImageResource(
                        R.id.ivStopCostArrow,
                        R.mipmap.icon_arrow_work_black_top
                    )
                    //预付款
                    helper.setText(R.id.tvStopCostAdvanceAmount, model.useData.depositAmount)
                    helper.setText(
                        R.id.tvStopCostSettleAmount,
                        model.useData.trueTotalAmount
                    )
                    if (!StringUtils.isBlankOrNull(model.useData.remark)) {
                        helper.getView<View>(R.id.gpStopCostSettle).visibility =
                            View.VISIBLE
                        helper.setText(
                            R.id.tvStopCostSettleAmountRemark,
                            model.useData.remark
                        )
                    } else {
                        helper.getView<View>(R.id.gpStopCostSettle).visibility =
                            View.GONE
                    }

                    helper.setText(
                        R.id.tvStopCostExtraAmountTitle,
                        model.useData.differRemark
                    )
                    helper.setText(
                        R.id.tvStopCostExtraAmountValue,
                        model.useData.differAmount
                    )
                } else {
                    helper.setImageResource(
                        R.id.ivStopCostArrow,
                        R.mipmap.icon_arrow_work_black_bottom
                    )
                }
            }

            is SendJobDetailCostDetailBean -> {
                helper.setText(R.id.tvCostDetailTitle, model.title)
                // Open shows the amount block and, if ticketList has items, a rebuilt ticket list.
                // Closed hides the amount block. The warning view is GONE in both states.
                if (model.isOpen) {
                    helper.getImageView(R.id.ivCostDetailArrow)
                        .setImageResource(R.mipmap.icon_arrow_work_black_top)
                    helper.getView<View>(R.id.idClCostDetailAmount).visibility =
                        View.VISIBLE
                    helper.getView<View>(R.id.tvCostDetailWarn).visibility =
                        View.GONE

                    //填充数据
                    helper.setText(
                        R.id.tvCostDetailServiceAmount,
                        model.useData.serviceAmount
                    )
                    helper.setText(
                        R.id.tvCostDetailTotalAmount,
                        model.useData.totalAmount
                    )
                    helper.setText(
                        R.id.tvCostDetailDepositAmount,
                        model.useData.depositAmount
                    )

                    helper.setText(
                        R.id.idTvCostDetailExtraPayTitle,
                        model.useData.extraAmountTitle
                    )
                    helper.setText(
                        R.id.tvCostDetailExtraPayAmount,
                        model.useData.extraAmount
                    )
                    helper.setText(
                        R.id.tvCostDetailSubsidyDeductionAmount,
                        model.useData.supplementAmount
                    )

                    //展示列表
                    val costRV = helper.getView<RecyclerView>(R.id.rvCostDetail)
                    if (!CollectionUtil.isCollectionEmpty(model.useData.ticketList)) {
                        costRV.visibility = View.VISIBLE
                        RecyclerViewUtil.getInstance().setupVerticalLayout(costRV)
                        val mCostDetailAdapter: BaseRecyclerAdapter<JobDetailCostItemBean> =
                            JobDetailCostAdapter(
                                costRV
                            )
                        costRV.adapter = mCostDetailAdapter
                        mCostDetailAdapter.setData(model.useData.ticketList)
                    } else {
                        costRV.visibility = View.GONE
                    }
                } else {
                    helper.getImageView(R.id.ivCostDetailArrow)
                        .setImageResource(R.mipmap.icon_arrow_work_black_bottom)
                    helper.getView<View>(R.id.idClCostDetailAmount).visibility =
                        View.GONE
                    helper.getView<View>(R.id.tvCostDetailWarn).visibility =
                        View.GONE
                }
            }

            is SendJobDetailCommentBean -> {
                val tvAbilityDesp = helper.getTextView(R.id.tvAbilityDesp)
                val tvBehaviorDesp = helper.getTextView(R.id.tvBehaviorDesp)
                val tvQualityDesp = helper.getTextView(R.id.tvQualityDesp)
                val tvSpServiceQualityDesp =
                    helper.getTextView(R.id.tvSpServiceQualityDesp)
                val ttCostRemark = helper.getTextView(R.id.ttCostRemark)
                ttCostRemark.text = model.remark

                // Each mark arrives as a string. A blank mark becomes 0.0f; anything else goes
                // through toFloat, which throws NumberFormatException on non-numeric text. The
                // parsed value sets the label through showMarkText and, below, the matching star
                // bar.
                showMarkText(
                    tvAbilityDesp,
                    if (StringUtils.isBlankOrNull(model.abilityMark)) 0.0f else model.abilityMark!!.toFloat()
                )

                showMarkText(
                    tvBehaviorDesp,
                    if (StringUtils.isBlankOrNull(model.behaviorMark)) 0.0f else model.behaviorMark!!.toFloat()
                )

                showMarkText(
                    tvQualityDesp,
                    if (StringUtils.isBlankOrNull(model.qualityrMark)) 0.0f else model.qualityrMark!!.toFloat()
                )
                showMarkText(
                    tvSpServiceQualityDesp,
                    if (StringUtils.isBlankOrNull(model.spServiceQualityrMark)) 0.0f else model.spServiceQualityrMark!!.toFloat()
                )


                // Each star bar is made read-only and whole-step before its mark is assigned. A
                // blank mark gives zero stars.
                val sbvCommentAbility = helper.getView<StarBarView>(R.id.sbvCommentAbility)
                sbvCommentAbility.isClick = false
                sbvCommentAbility.isIntegerMark = true
                sbvCommentAbility.starMark = if(StringUtils.isBlankOrNull(model.abilityMark)) {
                    0f
                } else {
                    model.abilityMark!!.toFloat()
                }

                val sbvCommentBehavior = helper.getView<StarBarView>(R.id.sbvCommentBehavior)
                sbvCommentBehavior.isClick = false
                sbvCommentBehavior.isIntegerMark = true
                sbvCommentBehavior.starMark = if(StringUtils.isBlankOrNull(model.behaviorMark)) {
                    0f
                } else {
                    model.behaviorMark!!.toFloat()
                }

                val sbvCommentQuality = helper.getView<StarBarView>(R.id.sbvCommentQuality)
                sbvCommentQuality.isClick = false
                sbvCommentQuality.isIntegerMark = true
                sbvCommentQuality.starMark = if(StringUtils.isBlankOrNull(model.qualityrMark)) {
                    0f
                } else {
                    model.qualityrMark!!.toFloat()
                }

                val sbvSpServiceQuality = helper.getView<StarBarView>(R.id.sbvSpServiceQuality)
                sbvSpServiceQuality.isClick = false
                sbvSpServiceQuality.isIntegerMark = true
                sbvSpServiceQuality.starMark = if(StringUtils.isBlankOrNull(model.spServiceQualityrMark)) {
                    0f
                } else {
                    model.spServiceQualityrMark!!.toFloat()
                }
            }

            is SendJobDetailBidderBean -> {

                // Both bidder layouts use this bean class, so itemType picks the branch. 18 is the
                // empty-state row with the refresh button; any other value is a bidder card.
                if (model.itemType == 18) {
                    val bidderBtn =
                        helper.getTextView(R.id.tvBidderRefreshJobDetail)
                    val bidderHitText =
                        helper.getTextView(R.id.tvBidderTxtWarn)
                    // For a job closed by timeout, the button offers republishing and appears only
                    // when isShowSendNextJob is true. Otherwise the button always shows as a
                    // refresh button, and the message depends on bidderCount. For example, 3 gives
                    // a line naming 3 engineers, while 0 or less gives a fixed notice.
                    if (model.isOverTimeCloseJob) {
                        if (model.isShowSendNextJob) {
                            bidderBtn.visibility = View.VISIBLE
                        } else {
                            bidderBtn.visibility = View.GONE
                        }
                        bidderBtn.text = "重新发布工单"
                        bidderHitText.text = "因长时间没有选择工程师，系统自动关闭工单"
                    } else {
                        bidderBtn.visibility = View.VISIBLE
                        bidderBtn.text = "刷新工单"
                        if (model.bidderCount > 0) {
                            bidderHitText.text =
                                "已有" + model.bidderCount + "名工程师投标\n刷新后开启"
                        } else {
                            bidderHitText.text = "刷新后将开启\n工程师投标通道"
                        }
                    }

                } else {
                    val account = model.account

                    //有无电话
                    val isHandsetUp = model.isHandsetUp
                    // The handset flag is a string compared with "true". Any other value,
                    // including null, hides the call button.
                    if (isHandsetUp == "true") {
                        helper.setVisibility(R.id.tvCallPhone, View.VISIBLE)
                    } else {
                        helper.setVisibility(R.id.tvCallPhone, View.GONE)
                    }


                    val tvJobContentDesp =
                        helper.getTextView(R.id.tvJobContentDesp)
                    val tvWorkExperienceTitle =
                        helper.getTextView(R.id.tvWorkExperienceTitle)
                    val tvJobYear = helper.getTextView(R.id.tvJobYear)

                    if (account != null) {
                        if (!StringUtils.isBlankOrNull(account.accountName)) {
                            helper.setText(
                                R.id.tv_account_name,
                                account.accountName
                            )
                        } else {
                            helper.setText(R.id.tv_account_name, "")
                        }

                        // accountType 1 shows the work-year count only when it is above 0 and
                        // hides the view otherwise. Any other type writes a fixed service-station
                        // label into the same view without changing its visibility.
                        if (account.accountType == 1) {
                            val tvWorkYear = helper.getTextView(R.id.tvWorkYear)
                            if (account.workYear > 0) {
                                tvWorkYear.visibility = View.VISIBLE
                                tvWorkYear.text = "" + account.workYear + "年"
                            } else {
                                tvWorkYear.visibility = View.GONE
                            }
                        } else {
                            helper.setText(
                                R.id.tvWorkYear,
                                "认证服务站"
                            )
                        }

                        // Distance is joined as received, so 2.5 shows as the prefix, 2.5 and km.
                        helper.setText(
                            R.id.tvDistance,
                            "距离" + account.jobDistance + "km"
                        )

                        helper.setText(R.id.idTvGoodProduct, "擅长:" + account.authTag)

                        val workExperience = account.workExperience
                        if (workExperience != null) {
                            if (!StringUtils.isBlankOrNull(workExperience.title)) {
                                tvWorkExperienceTitle.visibility = View.VISIBLE
                                tvWorkExperienceTitle.text = workExperience.title
                            } else {
                                tvWorkExperienceTitle.visibility = View.GONE
                                tvWorkExperienceTitle.text = ""
                            }

                            // When workExperience exists, its year is always shown with the unit,
                            // even 0. The title and description hide when blank.
                            tvJobYear.visibility = View.VISIBLE
                            tvJobYear.text = workExperience.year.toString() + "年"

                            if (!StringUtils.isBlankOrNull(workExperience.description)) {
                                tvJobContentDesp.visibility = View.VISIBLE
                                tvJobContentDesp.text = workExperience.description
                            } else {
                                tvJobContentDesp.visibility = View.GONE
                                tvJobContentDesp.text = ""
                            }
                        } else {
                            tvWorkExperienceTitle.visibility = View.GONE
                            tvWorkExperienceTitle.text = ""
                            tvJobYear.visibility = View.GONE
                            tvJobYear.text = ""
                            tvJobContentDesp.visibility = View.GONE
                            tvJobContentDesp.text = ""
                        }
                    } else {
                        // With no account, the three text fields are blanked and the experience
                        // views hidden. tvWorkYear gets empty text but keeps its current
                        // visibility.
                        helper.setText(R.id.tv_account_name, "")
                        helper.setText(R.id.tvWorkYear, "")
                        helper.setText(R.id.tvDistance, "")
                        tvWorkExperienceTitle.visibility = View.GONE
                        tvWorkExperienceTitle.text = ""
                        tvJobYear.visibility = View.GONE
                        tvJobYear.text = ""
                        tvJobContentDesp.visibility = View.GONE
                        tvJobContentDesp.text = ""
                    }

                    val jobApplyOrder = model.jobApplyOrder
                    // The tender amount goes through formatMoneyPrefix. With no order it is
                    // written as empty text.
                    if (jobApplyOrder != null) {
                        helper.setText(
                            R.id.tvTenderAmount,
                            MoneyFormat.formatMoneyPrefix(jobApplyOrder.tenderAmount)
                        )
                    } else {
                        helper.setText(R.id.tvTenderAmount, "")
                    }
                }
            }

        }
    }


    /**
     * 显示 取消工单 按钮
     */
    private fun showCancelButton(
        tvPayOrCancel: TextView
    ) {
        // Shows the cancel label in the highlight red on a white background. This overrides the
        // INVISIBLE state that bindHeader sets before choosing the step branch.
        tvPayOrCancel.visibility = View.VISIBLE
        tvPayOrCancel.text = "取消工单"
        tvPayOrCancel.textColor = ResourceUtils.getColor(R.color.color_f75959)
        tvPayOrCancel.backgroundColor = ResourceUtils.getColor(R.color.color_ffffff)
    }

    /**
     * 更新标识文本
     */
    private fun showMarkText(textView: TextView, mark: Float) {
        // Only the exact whole values 1 to 5 get a label. Anything else, such as 0 from a blank
        // mark or 3.5, leaves the view's previous text in place.
        if (mark == 1f) {
            textView.text = "非常差"
        } else if (mark == 2f) {
            textView.text = "差"
        } else if (mark == 3f) {
            textView.text = "一般"
        } else if (mark == 4f) {
            textView.text = "好"
        } else if (mark == 5f) {
            textView.text = "非常好"
        }
    }

    /**
     * 显示按钮
     */
    private fun showActionButton(
        tvPayOrCancel: TextView,
        txtStr: String
    ) {
        // Uses the inverse of the cancel style: white text on the red rounded drawable. The label
        // comes from the step branch that calls it.
        tvPayOrCancel.visibility = View.VISIBLE
        tvPayOrCancel.text = txtStr
        tvPayOrCancel.textColor = ResourceUtils.getColor(R.color.color_ffffff)
        tvPayOrCancel.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
    }

    /**
     * 各种状态头部展示
     */
    private fun bindHeader(
        tvHeaderLookContract: TextView,
        ivHeaderStatus: ImageView,
        tvHeaderStatus: TextView,
        tvPayOrCancel: TextView,
        tvHeaderStatusDesp: TextView,
        jobDetailInfo: WorkDetailSendRespBean.DataBean,
        recyclerView: RecyclerView,
        adojuAdd: View,
        tvNext: View,
        ivDaojuState: ImageView
    ) {
        // A new prop adapter is created on every header bind and replaces the field. resetPropList
        // and the item click handler below therefore always work on the list now attached.
        adapterMember = MemberPropAdapter(recyclerView)

        // The contract link shows only for a new B2B project job that also has isShowContract set.
        if (jobDetailInfo.isNewB2BProjectJob && jobDetailInfo.isShowContract) {
            tvHeaderLookContract.visibility = View.VISIBLE
        } else {
            tvHeaderLookContract.visibility = View.GONE
        }
        // Both views are reset first. Only step branches that call showCancelButton or
        // showActionButton make the pay/cancel button visible again.
        tvPayOrCancel.visibility = View.INVISIBLE
        tvHeaderStatusDesp.visibility = View.GONE

        val jobConfigBean: WorkDetailSendRespBean.DataBean.JobConfigBean? = jobDetailInfo.jobConfig
        // responseTime starts at 4 hours and is replaced by the config value when jobConfig
        // exists. Only the step 30 branch reads it.
        var responseTime = 4
        val jobType: Int = jobDetailInfo.job.jobType
        if (jobConfigBean != null) {
            responseTime = jobConfigBean.responseTime
        }

        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.adapter = adapterMember
        // The add button toggles the prop list between GONE and VISIBLE and updates the arrow to
        // match. Step branches call callOnClick, which runs this toggle at once. The result
        // depends on the list's current visibility: a GONE list opens and a VISIBLE one closes.
        adojuAdd.setOnClickListener {

            if (recyclerView.visibility == View.GONE) {
                recyclerView.visibility = View.VISIBLE

            } else {
                recyclerView.visibility = View.GONE
            }
            ivDaojuState.setImageResource(
                if (recyclerView.visibility == View.VISIBLE) R.mipmap.app_daoju_up else R.mipmap.app_daoju_down
            )
        }
        // Sets the starting arrow from the list's visibility at bind time, before any step branch
        // toggles it.
        ivDaojuState.setImageResource(
            if (recyclerView.visibility == View.VISIBLE) R.mipmap.app_daoju_up else R.mipmap.app_daoju_down
        )
        //选中和未选
        adapterMember.setOnRVItemClickListener { parent, _, position ->

            var item = adapterMember.data[position]
            // Toggles the item in place and refreshes only that position, with the item as
            // payload. Selection is recorded as propType text: selecting adds it, and deselecting
            // removes one matching entry if present. The next button stays visible while at least
            // one prop is selected. Example: select type 3, select type 5, then deselect 3, which
            // leaves ["5"] and the button visible.
            item.select = !item.select
            adapterMember.notifyItemChanged(position, item)

            if (item.select == true) {
                selectedProps.add(item.propType.toString())
            } else if (selectedProps.contains(item.propType.toString())) {
                selectedProps.remove(item.propType.toString())
            }
            if (selectedProps.size > 0) {
                tvNext.visibility = View.VISIBLE
            } else {
                tvNext.visibility = View.GONE
            }
        }
        // Clearing here and rebuilding the items unselected keeps selectedProps and the shown
        // flags in step after each header bind. Any selection made before the rebind is dropped.
        selectedProps.clear()
        tvNext.visibility = View.GONE
        val olddatas = ArrayList<SendJobConfigV2Bean.PropListDTO>()
        // Each config entry is copied into a new PropListDTO, so later select toggles write into
        // these copies and not into propsConfigList.
        jobDetailInfo.propConfigBean.propsConfigList.forEach {
            val item = SendJobConfigV2Bean.PropListDTO()
            item.select = false
            item.propName = it.propName
            item.propType = it.propType
            item.remark = it.remark
            item.amount = it.amount

            item.totalCount = it.totalCount
            item.usedCount = it.usedCount
            olddatas.add(item)
        }
        adapterMember.setData(olddatas)

        // Each jobStep value picks the status icon and text. A step without a branch leaves both
        // as the recycled holder had them, with the pay/cancel button still INVISIBLE.
        when (jobDetailInfo.jobStep) {
            //审核中
            10 -> {
                // Steps 10, 12, 20, 32 and 33, and step 30 for jobType other than 8, show the
                // cancel button. Steps 21 and 31 do not.
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                tvHeaderStatus.text = "您的工单正在审核，请耐心等候"

                showCancelButton(tvPayOrCancel)
            }

            12 -> {
                // Step 12 shows the prop panel and toggles its list once. The status text depends
                // on isJobOverTime.
                showCancelButton(tvPayOrCancel)
                adojuAdd.visibility = View.VISIBLE
                adojuAdd.callOnClick()
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                if (jobDetailInfo.isJobOverTime()) {
                    tvHeaderStatus.text = "工单已超时，刷新后即可重新开启"
                } else {
                    tvHeaderStatus.text = "工单正在投标中，请耐心等待"
                }
            }


            32 -> {//待客服派人
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                tvHeaderStatus.text = "抱歉，该工单尚未匹配到合适的服务站，已为您转至速派后台处理。您可取消工单，或联系400客服。"

                showCancelButton(tvPayOrCancel)
            }
            //待报价
            20 -> {
                showCancelButton(tvPayOrCancel)
                // For jobType 1 at job status 2, the prop panel is shown. With tenders already
                // present the list is forced GONE; otherwise the toggle opens or closes it. The
                // status text shows the tender count unless the job has timed out. Other job types
                // get the money icon, with text chosen by whether the job is a project.
                if (jobType == 1) {
                    if (jobDetailInfo.getJobStatus() == 2) {
                        adojuAdd.visibility = View.VISIBLE
                        //已经开标
                        if (jobDetailInfo.tenderList != null && jobDetailInfo.tenderList.size > 0) {
                            recyclerView.visibility = View.GONE
                        } else {

                            adojuAdd.callOnClick()
                        }

                    }
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)

                    if (jobDetailInfo.isJobOverTime()) {
                        tvHeaderStatus.text = "工单已超时，刷新后即可重新开启"
                    } else {
                        tvHeaderStatus.text = "已有" + jobDetailInfo.tenderCount + "名工程师投标"
                    }
                } else {
                    if (jobDetailInfo.getJob().isIsProject()) {

                        ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                        tvHeaderStatus.text =
                            "周边共有${jobDetailInfo.matchingPickerCount}位资源，速派正在努力为您匹配"

                    } else {
                        //待支付押金
                        ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                        tvHeaderStatus.text = "工单押金尚未支付"
                    }
                }
            }

            //已支付，处理中
            21 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                tvHeaderStatus.text = "速派正在确认您的汇款信息，还请稍后。"
            }
            //待分配
            30 -> {
                // jobType 8 shows assigned-station text without a cancel button and skips the
                // timing check below.
                if (jobType == 8) {
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                    tvHeaderStatus.text = "已分配服务站，等待对方承接"
                } else {
                    showCancelButton(tvPayOrCancel)
                    // A null job gives "0" as the release date, and elapsed time is now minus the
                    // parsed release time in milliseconds. Example: responseTime 4 gives
                    // 4*60*60*1000 = 14,400,000 ms. Elapsed time beyond that picks the text with a
                    // fixed hour count; otherwise the text includes responseTime.
                    val releaseDate = jobDetailInfo.job?.getReleaseDate() ?: "0"
                    val currentTime = System.currentTimeMillis() - DateUtils2.parseDateTimeToMillis(
                        releaseDate
                    )
                    val overTime = responseTime * 60 * 60 * 1000
                    val text = if (currentTime > overTime) {
                        "正在为您匹配服务站和工程师。速派承诺4小时响应，请耐心等候"
                    } else {
                        "正在为您匹配服务站和工程师。速派承诺${responseTime}小时响应，请耐心等候。"
                    }
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                    tvHeaderStatus.text = text
                }

            }
            // 待工程师分配中
            31 -> {
                // For step 31, jobType 8 gets the deposit icon and waiting-for-assignment text.
                // Every other type gets the wait icon and deposit-paid text.
                if (jobType == 8) {
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_pay_deposit)
                    tvHeaderStatus.text = "已成功分配工单\n\r等待接单方分配工程师"
                } else {
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                    tvHeaderStatus.text = "您已支付押金。\n\r接单方正在指派工程师......"
                }
            }

            //已发布，待分配
            33 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_shou)
                tvHeaderStatus.text = "您已成功发布工单\n\r请分配工单"

                showCancelButton(tvPayOrCancel)

            }

            //已指派
            40 -> {
                // Steps 40 to 46 all use the in-service icon and differ only in text. None of them
                // shows the pay/cancel button.
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "分配工程师完成，等待工程师出发"
            }

            //待出发
            41 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "工程师已下载服务单，等待工程师出发"
            }

            //已出发
            42 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "工程师已出发，等待工程师到达现场"
            }

            //已到达
            43 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "工程师已到达现场，等待确认任务"
            }
            //已确认
            44 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "工程师已确认任务，开始服务"
            }

            //待填写服务报告
            45 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "现场服务已完成，等待接单方上传服务报告"
            }

            46 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "等待工程师出发"
            }

            //服务报告待审核
            50 -> {
                // From step 50 onward, only step 51 shows a button (the action button), and no
                // branch shows the cancel button.
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                tvHeaderStatus.text = "服务报告正在审核中"
            }

            //待确认支付
            51 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                // Both kinds of job show the action button on step 51. The new B2B project job
                // gets the pay label and a pay-and-accept message; other jobs get the agree label.
                if (jobDetailInfo.isNewB2BProjectJob) {
                    tvHeaderStatus.setText("服务已完成，请尽快支付验收")
                    showActionButton(tvPayOrCancel, "支付")
                } else {
                    tvHeaderStatus.setText("工程师的现场服务已经完成，请尽快确认，并付款")
                    showActionButton(tvPayOrCancel, "同意")
                }
            }

            //待确认服务报告
            52 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_confirm)
                tvHeaderStatus.text = "工程师的现场服务已经完成\n\r请确认服务报告"
            }

            //待验收
            53 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
                tvHeaderStatus.text = "工程师已完成最终服务并提交报告，请尽快验收"
            }
            //待评价
            60 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_comment)
                tvHeaderStatus.text = "您已成功付款。请评价此次服务"
            }

            //工单完成
            70 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_finish)
                tvHeaderStatus.text = "恭喜您！服务已完成"
            }

            //工单终止
            71 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_stop)
                tvHeaderStatus.text = "该工单已终止"
            }

            // 待回款
            72 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                tvHeaderStatus.text = "服务已完成，请按期支付尾款"
            }

            //客服协调
            80 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                tvHeaderStatus.text = "速派客服已协调终止结算，请查看并结算"
            }
            90 -> {
                //已取消
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn)
                tvHeaderStatus.text = "该工单已取消"
            }

            100 -> {
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_stop)
                // Step 100 uses the stop icon. The text says either that the job closed on timeout
                // or just that it closed, depending on isOverTimeCloseJob.
                if (jobDetailInfo.isOverTimeCloseJob) {
                    tvHeaderStatus.text = "工单已超时关闭"
                } else {
                    tvHeaderStatus.text = "该工单已关闭"
                }
            }
        }
    }

    /**
     * Stores the callback that the service-provider row's engineer list calls on item click. Only
     * the last value set is kept.
     */
    fun setEngineerClickListener(onEngineerItemClick: (WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean) -> Unit) {
        this.engineerClickListener = onEngineerItemClick
    }

    /**
     * Stores the callback that the project-cost row's node list calls for payable noteType 2
     * nodes. Only the last value set is kept.
     */
    fun setServiceNodeClickListener(onServiceNodeClick: (money: String, id: Int) -> Unit) {
        this.serviceNodeClickListener = onServiceNodeClick
    }

}
