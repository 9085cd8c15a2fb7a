/*
 * Runs the first step of publishing a job: the user builds a list of product and service rows,
 * picks an industry, enters an engineer count and a description, attaches site files, chooses one
 * of two service modes and answers configurable special questions. Data comes in through
 * ReleaseWorkOneV2Presenter callbacks (send-job config, an earlier job's data, special needs and
 * industries), while picker screens report back through onActivityResult or EventBus events. Each
 * change to the product rows resends their service ids through batchUpdateJobType. Next checks the
 * form against the loaded config, posts it with submitJobOne, and onJobAdded then opens
 * ActReleaseWorkThreeV2 with the new job id.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReleaseWorkProductAdapter
import com.galvavo.supai.adapter.ReleaseWorkSpecialNeedAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.ReleaseWorkOneV2Contract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddJobOneBean
import com.galvavo.supai.model.AddJobTwoReqBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductInfoReqBean
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.model.SendJobConfigV2Bean
import com.galvavo.supai.presenter.ReleaseWorkOneV2Presenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ListSelectDialog
import kotlinx.android.synthetic.main.act_release_work_one_v2.*
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import touch.ConsumeTouchListener

class ActReleaseWorkOneV2 : BaseKtActivity<ReleaseWorkOneV2Contract.View2, ReleaseWorkOneV2Presenter>(),
    ReleaseWorkOneV2Contract.View2 {
    override fun initPresenter() = ReleaseWorkOneV2Presenter()

    override fun getContentLayoutId() = R.layout.act_release_work_one_v2

    /**
     * Needed for onEvent to receive the close events (13, 51) and the service-selection event
     * (128) that ActServiceSelect results arrive through.
     */
    override fun useEventBus() = true

    override fun getPageStatisticsName() = "发布工单"

    /**
     * Read from the "from" extra. The values 2 and 3 reload an earlier job, and the popup menu
     * sets it to 1. onJobAdded forwards it to the next page.
     */
    private var fromType = -1//来源

    /**
     * Set only when fromType is 2 or 3. Otherwise it stays -1.
     */
    private var jobId = -1//重新发布工单需要使用的业务id

    /**
     * Taken from the start intent, the product extra or the loaded job. Both mode buttons reset it
     * to 1. It is sent as JobType and with every batchUpdateJobType call, and the value 6 hides
     * table_View and re_service.
     */
    private var jobType = -1
    private var serviceMode = -1 //0 自营 1 众包

    /**
     * Built lazily on the first tap of the title-bar image and reused on every later tap.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Sets up both lists and the file chooser, then fills the product rows in one of two ways. For
     * fromType 2 or 3 it asks the presenter for the earlier job, whose data arrives in
     * onAgainJobInfoLoaded. Otherwise it seeds the rows from the "object" extra and sends their
     * service ids at once. It also starts the industry load.
     */
    override fun initDefaultView() {
        initWhiteControlTitle("发布工单")
        // Next stays hidden until onSendJobConfigLoaded shows it, so the form cannot be submitted
        // before the config exists.
        tvNext.visibility = View.GONE
        title_bar_right_image.visibility = View.VISIBLE
        title_bar_right_image.imageResource = R.mipmap.icon_release_more
        fromType = intent.getIntExtra("from", -1)

        productAdapter = ReleaseWorkProductAdapter(rvProductInfo)

        // The layout manager refuses vertical scrolling, so the product rows grow to full height
        // and scroll with nestedScrollView instead of inside the RecyclerView.
        initVerticalRecyclerView(
            rvProductInfo,
            object : LinearLayoutManager(this@ActReleaseWorkOneV2) {
                override fun canScrollVertically() = false
            }
        )
        rvProductInfo.adapter = productAdapter

        // A touch on the scroll area moves focus to viewFocus, which takes focus away from the
        // edit fields. Returning false still lets the scroll view handle the gesture.
        etNeeds.setOnTouchListener(ConsumeTouchListener())
        viewFocus.isFocusable = true
        nestedScrollView.setOnTouchListener { v, event ->
            viewFocus.requestFocusFromTouch()
            return@setOnTouchListener false
        }
        val config = ImageChooseBean()
        config.imageCount = 1
        // fileList is the same list the chooser adapter shows, so later changes to it (see
        // onAgainJobInfoLoaded) appear only after the adapter is notified.
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(rvLiveData, this, fileList, config, 6)

        when (fromType) {
            2, 3 -> {
                jobType = intent.getIntExtra("type", -1)
                jobId = intent.getIntExtra("job_id", -1)
                presenter?.loadAgainJobInfo(fromType, jobId, -1)
            }
            else -> {
                val productBaen: ReleaseWorkProductBean =
                    intent.getParcelableExtra("object") ?: return finish()
                jobType = productBaen.jobType
                // serviceMode is still -1 here, so this call clears every ziying and zhongbao
                // highlight and only wires up the voice and picture buttons.
                updateServiceModeStyle(serviceMode)

                val items = arrayListOf<ReleaseWorkProductBean>()
                // The first row's quantity defaults to "1". The ReleaseWorkProductBean(1) added
                // after it is the viewType 1 row, which always stays last; tapping it opens
                // service selection in add mode.
                productBaen.number = "1"
                items.add(productBaen)
                items.add(ReleaseWorkProductBean(1))
                productAdapter.setData(items)

                // Collects the service ids of every row except the viewType 1 row. This same
                // filter-and-send pattern repeats after deletes, edits, inserts and reloads.
                val ids = arrayListOf<Int>()
                productAdapter.data.forEach { p ->
                    if (p.viewType != 1) {
                        ids.add(p.serviceId)
                    }
                }
                if (!CollectionUtil.isCollectionEmpty(ids)) {
                    presenter?.batchUpdateJobType(ids, jobType)
                }
            }
        }
        // A jobType of 6 hides two sections and forces serviceMode to 1 without calling
        // updateServiceModeStyle, so the highlights stay as they were set above.
        if (jobType == 6) {
            table_View.visibility = View.GONE
            re_service.visibility = View.GONE
            serviceMode = 1
            hideSections = true
        }
        // Assigning flags replaces all of the paint's other flags with the strike-through flag.
        tv200.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        presenter?.loadIndustryData()

        specialNeedAdapter = ReleaseWorkSpecialNeedAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = specialNeedAdapter
        // Type 1 questions open a single-choice list and type 2 questions a multi-choice list.
        // Other types do nothing on tap. problemOptionList must be non-null for both.
        specialNeedAdapter.setOnRVItemClickListener { _, _, p ->
            if (!CollectionUtil.isCollectionEmpty(specialNeedAdapter.data)) {
                val item = specialNeedAdapter.data[p]
                when (item.itemType) {
                    1 -> {
                        ListSelectDialog
                            .newInstance(1, item.problemOptionList!!)
                            .setConfirmClickListener(SingleChoiceCallback(item, this, p))
                            .show(supportFragmentManager)
                    }
                    2 -> {
                        ListSelectDialog
                            .newInstance(2, item.problemOptionList!!)
                            .setConfirmClickListener(MultiChoiceCallback(item, this, p))
                            .show(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        title_bar_right_image.clickWithTrigger {
            showPopupMenu()
        }
        // Both mode buttons set jobType back to 1, which overrides a jobType of 6 taken from the
        // intent or from a reloaded job.
        rb1.setOnClickListener {
            rb1.background = resources.getDrawable(R.drawable.ziying_selector)
            rb1.setTextColor(resources.getColor(R.color.white))
            rb2.background = resources.getDrawable(R.drawable.zhongbao_selector)
            serviceMode = 0
            jobType = 1
            rb2.setTextColor(resources.getColor(R.color.color_111111))
            updateServiceModeStyle(serviceMode)

        }
        rb2.setOnClickListener {
            serviceMode = 1
            jobType = 1
            rb2.background = resources.getDrawable(R.drawable.ziying_selector)
            rb1.background = resources.getDrawable(R.drawable.zhongbao_selector)
            rb2.setTextColor(resources.getColor(R.color.white))
            rb1.setTextColor(resources.getColor(R.color.color_111111))

            updateServiceModeStyle(serviceMode)
        }
        // Request code 5 matches the industry branch in onActivityResult.
        tvIndustry.clickWithTrigger {
            val intent = Intent(this, ActNewProductBrandSelect::class.java)
            intent.putExtra("from", 5)
            startActivityForResult(intent, 5)
        }
        // The scroll is posted so it runs after the list's visibility change has been laid out,
        // which lets it reach the new bottom.
        tvRequest.clickWithTrigger {
            expanded = !expanded
            if (expanded) {
                recyclerView.visibility = View.VISIBLE
                iv_arrow.setImageResource(R.mipmap.arrow_double_up)
            } else {
                iv_arrow.setImageResource(R.mipmap.arrow_double_down)
                recyclerView.visibility = View.GONE
            }
            nestedScrollView.post(Runnable { scrollToBottom() })
        }
        // selectedProductIndex is stored before a picker is opened, so its result
        // (onActivityResult code 2, or event 128) is applied to the tapped row.
        productAdapter.setOnItemChildClickListener { group, view, position ->
            if (!CollectionUtil.isCollectionEmpty(productAdapter.data)) {
                selectedProductIndex = position
                when (view.id) {
                    R.id.tvBrand -> {
                        startActivityForResult<ActBrandSeries>(2, "from" to 2)
                    }
                    R.id.tvDelete -> {
                        // Counting the trailing add row, a size above 2 means at least two
                        // products, so the last product cannot be removed. For example, [A, add]
                        // has size 2 and a delete does nothing.
                        if (productAdapter.data.size > 2) {
                            productAdapter.removeItem(position)
                            productAdapter.notifyDataSetChangedWrapper()
                            var list = arrayListOf<ReleaseWorkProductBean>()
                            productAdapter.data.forEach { p ->
                                if (p.viewType != 1)
                                    list.add(p)
                            }
                            if (!CollectionUtil.isCollectionEmpty(list)) {
                                var ids = arrayListOf<Int>()
                                list.forEach { p1 ->
                                    ids.add(p1.serviceId)
                                }
                                presenter?.batchUpdateJobType(ids, jobType)
                            }
                        }
                    }
                    R.id.iv_addOrServiceCategory -> {
                        // Mode 0 tells onEvent to overwrite the row at selectedProductIndex
                        // instead of inserting a new one.
                        productPickMode = 0
                        startActivity<ActServiceSelect>("from" to 1)
                    }
                }
            }
        }
        // Only the viewType 1 row reacts here. Its position becomes the insert position for the
        // new product.
        productAdapter.setOnRVItemClickListener { group, _, position ->
            if (!CollectionUtil.isCollectionEmpty(productAdapter.data)) {
                if (productAdapter.data[position].viewType == 1) {
                    productPickMode = 1
                    selectedProductIndex = position
                    startActivity<ActServiceSelect>("from" to 1)
                }
            }
        }
        // Checks run in a fixed order and stop at the first failure: config loaded, brand (if
        // required), quantity, industry (if required), engineer count, description (if required),
        // site files (if required), and then a chosen service mode.
        tvNext.clickWithTrigger {
            if (!configLoaded) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_load_release_work_error))
                return@clickWithTrigger
            }
            // releaseConfig is non-null here because configLoaded only becomes true together with
            // it in onSendJobConfigLoaded.
            if (releaseConfig!!.JobDisposeSetOutput.isProductBrandRequired) {
                val products = arrayListOf<ReleaseWorkProductBean>()
                productAdapter.data.forEach { p0 ->
                    if (p0.viewType == 2)
                        products.add(p0)
                }
                val check = products.any {
                    StringUtils.isBlankOrNull(it.brandName)
                }
                if (check) {
                    ToastUtils2.showLong("产品品牌不能为空")
                    return@clickWithTrigger
                }
            }
            var products = arrayListOf<ReleaseWorkProductBean>()

            productAdapter.data.forEach { p0 ->
                if (p0.viewType == 2)
                    products.add(p0)
            }
            if (products.any {
                    StringUtils.isBlankOrNull(it.number)
                }) {
                ToastUtils2.showLong("产品数量不能为空")
                return@clickWithTrigger
            }
            val checkUtil = TextViewValidator.instance
            if (checkUtil.showIfEmptyWhen(
                    tvIndustry,
                    releaseConfig!!.JobDisposeSetOutput.isIndustryRequired,
                    "所属行业不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etEngineerNumber.text.toString())) {
                ToastUtils2.showLong("所需工程师数量不能为空")
                return@clickWithTrigger
            }

            if (checkUtil.showIfEmptyWhen(
                    etNeeds,
                    releaseConfig!!.JobDisposeSetOutput.isServiceDescribeRequired,
                    "服务需求描述不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            if (releaseConfig!!.JobDisposeSetOutput.isSiteDataUploadRequired) {
                // fileList can end with an add entry (see onAgainJobInfoLoaded), so one entry or
                // fewer is treated as no file attached.
                if (fileList.size <= 1) {
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_live_data_not_be_null))
                    return@clickWithTrigger
                }
            }
            // serviceMode stays -1 until a mode button is tapped, a reloaded job sets it, or
            // jobType 6 forces it.
            if (serviceMode == -1) {
                ToastUtils2.showLong("请选择发单类型")
                return@clickWithTrigger
            }
            // Three or more rows, counting the add row, means two or more products. For example,
            // [A, B, add] has size 3, so a notice dialog appears and its button submits through
            // submitOrder.
            if (productAdapter.data.size >= 3) {
                CommonDialog.newInstance("您添加了多项服务，价格计算方式自动改为【项目议价】模式").addLeftButton("我已知晓", ResourceUtils.getColor(R.color.color_03AFE1)) { view ->
                    submitOrder(view)
                }.show(supportFragmentManager)

                return@clickWithTrigger
            } else {
                // This builds the same payload as submitOrder, from product rows of viewType 2
                // only.
                val params = LinkedHashMap<String, Any?>()

                val list = arrayListOf<ProductInfoReqBean>()


                var list1 = arrayListOf<ReleaseWorkProductBean>()

                productAdapter.data.forEach { p2 ->
                    if (p2.viewType == 2)
                        list1.add(p2)
                }


                list1.forEach { p ->
                    val be = ProductInfoReqBean(
                        p.serviceId,
                        p.brandId,
                        p.brandName,
                        p.seriesId,
                        p.seriesName,
                        p.number.toInt()
                    )
                    list.add(be)
                }

                params["UserCode"] = UserRoles.getUserCode()
                params["JobType"] = jobType
                params["DisposeId"] = releaseConfig!!.JobDisposeSetOutput.id
                params["ProductLineList"] = list

                val beanList = arrayListOf<AddJobTwoReqBean>()
                specialNeedAdapter.data.forEach { d ->
                    beanList.add(AddJobTwoReqBean(d.id, d.answerIds, d.inputContent))
                }
                params["JobSpecialRequireList"] = beanList
                params["IndustryId"] = industryId
                // By this point a blank count has already been rejected above.
                params["EngineerCount"] = etEngineerNumber.text.toString().trim().toInt()
                params["Content"] = etNeeds.text.toString().trim()
                // true only for serviceMode 0. A serviceMode of 1 sends false.
                params["IsFreeToB2b"] = serviceMode == 0

                presenter?.submitJobOne(params, fileList)
            }

        }
    }

    /**
     * Creates the popup on first use and then anchors it below the right title image. The x offset
     * moves it left by half the image width, then right by 4dp. For example, with a 96px image and
     * 4dp = 12px, the offset is -48 + 12 = -36.
     */
    private fun showPopupMenu() {
        if (popupWindow == null) {
            val menuView =
                LayoutInflater.from(this@ActReleaseWorkOneV2).inflate(R.layout.pop_release_work_one, null)
            popupWindow = PopupWindow(menuView).apply {
                width = (PboApplication.SCREEN_WIDTH * 0.4).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
                setFocusable(true)
            }
            // Re-import switches fromType to 1 and asks for earlier job data with both ids set to
            // -1. The result lands in onAgainJobInfoLoaded.
            menuView.find<TextView>(R.id.tvImportAgain).clickWithTrigger {
                fromType = 1
                presenter?.loadAgainJobInfo(fromType, -1, -1)
                popupWindow?.dismiss()
            }
        }
        popupWindow?.showAsDropDown(
            title_bar_right_image,
            -title_bar_right_image.width / 2 + ResourceUtils.dpToPx(4f),
            0
        )
    }

    //按发单类型高亮对应说明，并设置语音、图片识别入口
    fun updateServiceModeStyle(serviceMode: Int) {
        // The parameter hides the field of the same name. A value of 0 highlights the ziying
        // views, 1 highlights the zhongbao views, and any other value (such as -1) clears them
        // all.
        ziying1.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying2.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying3.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying4.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying5.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying6.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying7.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying8.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        ziying9.setBackgroundColor(if (serviceMode == 0) Color.parseColor("#80F8FCDD") else 0)
        zhongbao1.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao2.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao3.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao4.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao5.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao6.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao7.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)
        zhongbao8.setBackgroundColor(if (serviceMode == 1) Color.parseColor("#80F8FCDD") else 0)

        // Each call sets the click handlers again, replacing the earlier ones. Voice input asks
        // only for audio recording, while picture input asks for camera and storage access.
        ll_voice_identify.clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActReleaseWorkOneV2,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                ResourceUtils.getString2(R.string.text_audio),
                NeedsVoiceInput(this@ActReleaseWorkOneV2)
            )
        }
        ll_pic_identify.clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActReleaseWorkOneV2,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                ResourceUtils.getString2(R.string.text_pic),
                NeedsSpeechInput(this@ActReleaseWorkOneV2)
            )
        }
    }

    private fun scrollToBottom() {
        nestedScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Submits the same payload as the direct branch of the Next handler. It is called from the
     * notice dialog's button, and the button's view argument is not used.
     */
    private fun submitOrder(view: View) {
        val params = LinkedHashMap<String, Any?>()


        val list = arrayListOf<ProductInfoReqBean>()
        var list1 = arrayListOf<ReleaseWorkProductBean>()

        productAdapter.data.forEach { p2 ->
            if (p2.viewType == 2)
                list1.add(p2)
        }

        list1.forEach { p ->
            val be = ProductInfoReqBean(
                p.serviceId,
                p.brandId,
                p.brandName,
                p.seriesId,
                p.seriesName,
                p.number.toInt()
            )
            list.add(be)
        }

        params["UserCode"] = UserRoles.getUserCode()
        params["JobType"] = jobType
        params["DisposeId"] = releaseConfig!!.JobDisposeSetOutput.id
        params["ProductLineList"] = list
        params["IndustryId"] = industryId
        params["EngineerCount"] = etEngineerNumber.text.toString().trim().toInt()
        params["Content"] = etNeeds.text.toString().trim()
        val beanList = arrayListOf<AddJobTwoReqBean>()
        specialNeedAdapter.data.forEach { d ->
            beanList.add(AddJobTwoReqBean(d.id, d.answerIds, d.inputContent))
        }
        params["JobSpecialRequireList"] = beanList
        params["IsFreeToB2b"] = serviceMode == 0

        presenter?.submitJobOne(params, fileList)
    }

    /**
     * Rebuilds the form from an earlier job. It derives jobType and serviceMode, restyles the mode
     * buttons, replaces the product rows and their add row, fills industry, count, text and files,
     * and then resends the service ids.
     */
    override fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean) {
        val items = arrayListOf<ReleaseWorkProductBean>()
        result.firstStep?.let { firstStep ->
            if (firstStep.jobType == 6) {
                if (firstStep.isFreeToB2b) {
                    serviceMode = 0
                    jobType = 1
                } else {
                    jobType = firstStep.jobType
                    serviceMode = if (firstStep.isFreeToB2b) 0 else 1
                }
            } else {
                jobType = firstStep.jobType
                serviceMode = if (firstStep.isFreeToB2b) 0 else 1
            }


            updateServiceModeStyle(serviceMode)
            // This path also makes the two sections visible again, which initDefaultView never
            // does.
            if (jobType == 6) {
                table_View.visibility = View.GONE
                re_service.visibility = View.GONE
            } else {
                table_View.visibility = View.VISIBLE
                re_service.visibility = View.VISIBLE
            }
            if (serviceMode == 0) {
                rb1.background = resources.getDrawable(R.drawable.ziying_selector)
                rb2.background = resources.getDrawable(R.drawable.zhongbao_selector)
                rb1.setTextColor(resources.getColor(R.color.white))
                rb2.setTextColor(resources.getColor(R.color.color_111111))
            } else {
                rb2.background = resources.getDrawable(R.drawable.ziying_selector)
                rb1.background = resources.getDrawable(R.drawable.zhongbao_selector)
                rb2.setTextColor(resources.getColor(R.color.white))
                rb1.setTextColor(resources.getColor(R.color.color_111111))

            }

            // Each product line becomes a row with its brand, series and device count copied over.
            // The isBrand and isSeries flags are applied later by onSendJobConfigLoaded.
            if (!CollectionUtil.isCollectionEmpty(firstStep.productLineList)) {
                firstStep.productLineList.forEach { p ->
                    val item = ReleaseWorkProductBean()
                    item.realmId = p.domainId
                    item.realmName = p.domainName
                    item.productId = p.threeProductCategoryId
                    item.productName = p.threeProductCategoryName
                    item.serviceId = p.serviceOfferId
                    item.serviceName = p.serviceOfferName
                    item.serviceType = p.serviceType
                    item.brandName = p.brandName
                    item.brandId = p.brandId
                    item.seriesId = p.seriesId
                    item.seriesName = p.seriesName
                    item.number = p.deviceCount.toString()
                    items.add(item)
                }
            }
        }
        // The add row is appended after the products so that it stays last, even when the earlier
        // job had no product lines.
        items.add(ReleaseWorkProductBean(1))
        productAdapter.setData(items)
        result.firstStep?.let { firstStep ->
            industryId = firstStep.industryId
            tvIndustry.text = firstStep.industryName
            etEngineerNumber.setText(firstStep.engineerCount.toString())
            etNeeds.setText(firstStep.content)
            // Files are replaced only when the earlier job returned some. Otherwise the existing
            // fileList stays untouched.
            if (!CollectionUtil.isCollectionEmpty(firstStep.jobFileList)) {
                fileList.clear()
                firstStep.jobFileList.forEach { p ->
                    val item = CommonFileSelectBean()
                    // A file of type 1 maps to chooser type 2, and every other file type maps to
                    // 3.
                    item.type = if (p.fileType == 1) 2 else 3
                    item.showToViewPath = p.iconUrl
                    item.realPath = p.fileUrl
                    fileList.add(item)
                }
                // The add entry (type 1) is appended only while there are fewer than 6 entries, so
                // a full list shows no add entry.
                if (fileList.size < 6) {
                    fileList.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
                }
                rvLiveData.adapter?.notifyDataSetChanged()
            }
        }

        val ids = arrayListOf<Int>()
        var ill = arrayListOf<ReleaseWorkProductBean>()
        productAdapter.data.forEach { p ->
            if (p.viewType != 1)
                ill.add(p)
        }
        if (!CollectionUtil.isCollectionEmpty(ill)) {
            ill.forEach { p1 ->
                ids.add(p1.serviceId)
            }
            presenter?.batchUpdateJobType(ids, jobType)
        }
    }

    /**
     * Special-need questions from an earlier job's second step replace the list only when there is
     * at least one of them.
     */
    override fun onJobConfigLoaded(result: AgainJobInfoConfigBean) {
        result.secondStep?.let { step ->
            if (!CollectionUtil.isCollectionEmpty(step.serviceProblemList)) {
                fillAnswers(step.serviceProblemList)
                specialNeedAdapter.setData(step.serviceProblemList)
            }
        }
    }

    /**
     * Set by row taps and read by onEvent and onActivityResult. It stays -1 until the first tap.
     */
    private var selectedProductIndex = -1
    /**
     * 0 overwrites the selected row and 1 inserts a new row at the selected position.
     */
    private var productPickMode = 0

    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            // Either event type closes this page.
            13, 51 -> {
                finish()
            }
            128 -> {
                if (event.obj is ReleaseWorkProductBean) {
                    val data = event.obj as ReleaseWorkProductBean
                    // In add mode, selectedProductIndex is the add row's position, so the insert
                    // pushes the add row down one place. For example, [A, add] with index 1
                    // becomes [A, B, add].
                    if (productPickMode == 1) {//新增商品信息
                        val item = ReleaseWorkProductBean()
                        item.realmId = data.realmId
                        item.realmName = data.realmName
                        item.productId = data.productId
                        item.productName = data.productName
                        item.serviceId = data.serviceId
                        item.serviceType = data.serviceType
                        item.serviceName = data.serviceName
                        item.brandId = 0
                        item.brandName = ""
                        item.seriesId = 0
                        item.seriesName = ""
                        // The brand and series flags are copied only when the config has already
                        // loaded. Before that, onSendJobConfigLoaded sets them for all rows.
                        releaseConfig?.let { config ->
                            item.isBrand = config.JobDisposeSetOutput.isProductBrandRequired
                            item.isSeries = config.JobDisposeSetOutput.isProductSerialRequired
                        }
                        productAdapter.addItem(selectedProductIndex, item)
                    } else {
                        // Overwriting keeps the row's quantity but clears brand and series, since
                        // those were chosen for the previous service.
                        val item = productAdapter.data[selectedProductIndex]
                        item.realmId = data.realmId
                        item.realmName = data.realmName
                        item.productId = data.productId
                        item.productName = data.productName
                        item.serviceId = data.serviceId
                        item.serviceType = data.serviceType
                        item.serviceName = data.serviceName
                        item.brandId = 0
                        item.brandName = ""
                        item.seriesId = 0
                        item.seriesName = ""
                        productAdapter.notifyItemChangedWrapper(selectedProductIndex)
                    }
                    var list = arrayListOf<ReleaseWorkProductBean>()
                    productAdapter.data.forEach { p ->
                        if (p.viewType != 1)
                            list.add(p)
                    }
                    if (!CollectionUtil.isCollectionEmpty(list)) {
                        var ids = arrayListOf<Int>()
                        list.forEach { p1 ->
                            ids.add(p1.serviceId)
                        }
                        presenter?.batchUpdateJobType(ids, jobType)
                    }


                }
            }
        }
    }

    /**
     * Only successful results that carry data are handled. Code 2 comes from the brand picker,
     * code 5 from the industry picker, and code 3 applies a series result to the selected row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    2 -> {
                        val brandSeries = data.getParcelableExtra<BrandSeriesBean>("object")
                        if (brandSeries != null) {
                            // Picking a new brand clears the series, because a series chosen under
                            // the old brand no longer applies.
                            productAdapter.data[selectedProductIndex].brandId = brandSeries.id
                            productAdapter.data[selectedProductIndex].brandName = brandSeries.name
                            productAdapter.data[selectedProductIndex].seriesId = 0
                            productAdapter.data[selectedProductIndex].seriesName = ""
                            productAdapter.notifyItemChangedWrapper(selectedProductIndex)
                        }
                    }
                    3 -> {
                        val brandSeries = data.getParcelableExtra<BrandSeriesBean>("object")
                        if (brandSeries != null) {
                            productAdapter.data[selectedProductIndex].seriesId = brandSeries.id
                            productAdapter.data[selectedProductIndex].seriesName = brandSeries.name
                            productAdapter.notifyItemChangedWrapper(selectedProductIndex)
                        }
                    }
                    5 -> {
                        val industry = data.getParcelableExtra<CommonSearchBean>("object")
                        // A missing industry resets industryId to -1 and sets the label text to
                        // null.
                        industryId = industry?.id ?: -1
                        tvIndustry.text = industry?.name
                    }
                }
            }
        }
    }

    private lateinit var productAdapter: ReleaseWorkProductAdapter

    /**
     * Becomes true together with releaseConfig and false again when loading the config fails.
     */
    private var configLoaded = false//发单配置是否加载完成
    private var releaseConfig: SendJobConfigV2Bean? = null//已加载的配置信息

    /**
     * Stores the config and applies its required-field flags. It pushes the brand and series flags
     * into every row except the add row, shows the required markers and Next, and sets up the
     * special-needs header with answers pre-filled from options checked by default.
     */
    override fun onSendJobConfigLoaded(result: SendJobConfigV2Bean) {
        configLoaded = true
        releaseConfig = result
        if (!CollectionUtil.isCollectionEmpty(productAdapter.data)) {
            productAdapter.data.forEach { p ->
                if (p.viewType != 1) {
                    p.isBrand = result.JobDisposeSetOutput.isProductBrandRequired
                    p.isSeries = result.JobDisposeSetOutput.isProductSerialRequired
                }
            }
            productAdapter.notifyDataSetChangedWrapper()
        }
        // visibleIf turns each required flag into the visibility of the marker next to the
        // matching field.
        TextViewValidator.instance.apply {
            idIvIndustry.visibility = visibleIf(result.JobDisposeSetOutput.isIndustryRequired)
            idIvNeeds.visibility = visibleIf(result.JobDisposeSetOutput.isServiceDescribeRequired)
            idIvLiveData.visibility = visibleIf(result.JobDisposeSetOutput.isSiteDataUploadRequired)
        }
        tvNext.visibility = View.VISIBLE

        //特殊需求列表默认收起
        expanded = false
        // A question count of zero hides the header, arrow and list, but the adapter still
        // receives the list. Otherwise the list starts collapsed, to match expanded being false.
        result.ServiceProblemOutput.let { problems ->
            if (problems.serviceProblemCount == 0) {
                //没有特殊需求问题，设置不显示
                recyclerView.visibility = View.GONE
                tvRequest.visibility = View.GONE
                iv_arrow.visibility = View.GONE
            } else {
                tvRequest.visibility = View.VISIBLE
                iv_arrow.visibility = View.VISIBLE
                iv_arrow.setImageResource(R.mipmap.arrow_double_down)
                fillAnswers(problems.serviceProblemList)
            }
            specialNeedAdapter.setData(problems.serviceProblemList)
        }

    }

    /**
     * Clearing configLoaded keeps the Next handler stopping at its first check.
     */
    override fun onLoadSendJobConfigV2Failed(msg: String?, throwable: Throwable?) {
        configLoaded = false
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this@ActReleaseWorkOneV2, throwable)
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this@ActReleaseWorkOneV2, throwable)
        }
    }

    /**
     * Each call appends to industryList and does not replace it.
     */
    override fun onIndustryDataLoaded(industryData: List<DataListSelectBean>) {
        industryList.addAll(industryData)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Works out the isFreeStandard flag and the job type to pass on, then opens the third step
     * with the new job id and the service ids of the product rows.
     */
    override fun onJobAdded(result: AddJobOneBean) {
        if (jobType == 1) {
            if (!CollectionUtil.isCollectionEmpty(productAdapter.data)) {
                // Rows are checked in order until the first serviceType 1. For example, types [2,
                // 1] give false and then true and stop there, while types [2, 2] end false. Any
                // jobType other than 1 gives false.
                for (p: ReleaseWorkProductBean in productAdapter.data) {
                    if (p.serviceType == 1) {
                        freeStandard = true
                        break
                    } else freeStandard = false
                }
            }
        } else freeStandard = false
        var jbType = jobType
        // jobType 1 with serviceMode 0 is passed on as 6. Every other combination passes jobType
        // unchanged.
        if (jobType == 1 && serviceMode == 0) {
            jbType = 6
        }
        var list = arrayListOf<ReleaseWorkProductBean>()
        productAdapter.data.forEach { p ->
            if (p.viewType != 1)
                list.add(p)
        }
        if (!CollectionUtil.isCollectionEmpty(list)) {
            var serviceIds = arrayListOf<Int>()
            list.forEach { p1 ->
                serviceIds.add(p1.serviceId)
            }
            // The title is the first product's service name. Nothing is started when only the add
            // row is left.
            startActivity<ActReleaseWorkThreeV2>(
                "job_id" to result.jobId,
                "data" to serviceIds,
                "from" to fromType,
                "title" to list[0].serviceName,
                "job_type" to jbType,
                "isFreeStandard" to freeStandard
            )


        }
    }

    /**
     * Toggled by tvRequest and reset to false whenever the config loads.
     */
    private var expanded = false

    /**
     * For each question, adds the id of each checked option to answerIds and joins the option
     * texts into answerStr with "、". For example, with checked options "A" and "B" and an empty
     * answerStr, the result is "A、B". A null answerIds is replaced with an empty list first.
     */
    private fun fillAnswers(list: Iterable<ReleaseWorkSpecialNeedBean>) {
        list.forEach { p ->
            if (p.answerIds == null) {
                p.answerIds = arrayListOf()
            }
            p.problemOptionList?.forEach { p1 ->
                if (p1.isIsChecked) {
                    p.answerIds.add(p1.id)
                    if(!StringUtils.isBlankOrNull(p.answerStr))p.answerStr = p.answerStr + "、"+ p1.content

                    else
                        p.answerStr = p1.content

                }
            }
        }

    }//动态生成的问题默认选项统一设置

    /**
     * The default answers are filled in before the adapter gets the list, so pre-checked options
     * show at once.
     */
    override fun onSpecialNeedsLoaded(result: List<ReleaseWorkSpecialNeedBean>) {
        fillAnswers(result)
        specialNeedAdapter.setData(result)
    }

    private lateinit var specialNeedAdapter: ReleaseWorkSpecialNeedAdapter

    /**
     * The adapter is lateinit, so calling this before initDefaultView throws.
     */
    fun getSpecialNeedAdapter(): ReleaseWorkSpecialNeedAdapter = specialNeedAdapter

    private var industryList = ArrayList<DataListSelectBean>()
    /**
     * Sent as IndustryId. It stays -1 until an industry is picked or a reloaded job provides one.
     */
    private var industryId = -1

    /**
     * Shared with the file chooser adapter and sent with submitJobOne as it stands, including any
     * add entry.
     */
    private var fileList = ArrayList<CommonFileSelectBean>()

    private var freeStandard = false // 传给下一页的isFreeStandard
    private var hideSections = false // jobType为6时隐藏了部分布局
}
