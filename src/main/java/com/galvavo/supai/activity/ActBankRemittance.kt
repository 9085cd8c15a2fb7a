/*
 * Collects a bank choice and up to three receipt files for a bank transfer, uploads the files,
 * then sends either a wallet recharge (type 2) or a payment (types 16, 17, 18) request. onCreate
 * reads the launch bundle and closes the screen if it is unusable. initRecyclerView2 keeps
 * fileList in step with the adapter; while there is room, the list ends with an add tile. The
 * confirm button checks the bank and files, and uploadFiles sends each local path through
 * OssUploader off the main thread. onUploadSuccess then calls submitRecharge or submitPayment by
 * type, and each of those builds a parameter map, sends it, and on success posts events and
 * finishes.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommonFileSelectAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.ApiErrorHandler.ApiException
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.view.dialog.ImageTackDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import java.util.ArrayList
import java.util.LinkedHashMap

import com.lzy.imagepicker.bean.ImageItem

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_act_bank_remittance.*

class ActBankRemittance : BaseActivity() {
    // Set once in onCreate from the bundle. It selects the submit call in onUploadSuccess and the
    // page name in onPause and onResume. Any other non-negative value passes onCreate, and after
    // upload it reaches neither submit branch.
    private var type: Int = -1//2：钱包充值 16、17、18：支付
    private var adapter: CommonFileSelectAdapter? = null
    private var imageDialog: ImageTackDialog? = null
    // Backing list shared with the adapter: file entries, followed by one add tile (type 1) while
    // fewer than three files are held. The confirm check and onChoose both depend on this layout.
    private val fileList: MutableList<CommonFileSelectBean> = ArrayList()
    // Result of the bank search screen. tv_confirm refuses to upload while it is null, so the
    // submit methods can dereference it with !!.
    private var selectedBank: CommonSearchBean? = null
    // Amount passed in under "object"; only submitRecharge sends it, as Money.
    private var money: String? = null
    private var jobId: String? = null
    // Read only for payment types; Bundle.getInt yields 0 when the key is absent.
    private var bpoPayId: Int = 0
    private var statusBarHelper: StatusBarHelper? = null
    // Held so onDestroy can dispose the upload chain, which is not bound to the lifecycle the way
    // the submit requests are.
    private var uploadDisposable: Disposable? = null

    // Error side of submitRecharge: it reports the throwable, then shows the same network message
    // for every kind of failure.
    private fun onRechargeError(throwable: Throwable) {
        AnalyticsUtils.reportException(this, throwable)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    private fun showLoadingOnRecharge(disposable: Disposable?) {
        showWaitLoadingDialog()
    }

    companion object {
        /**
         * Bank id for a bank that is not in the list. Picking it shows et_other_bank_name, confirm
         * requires that field to be filled, and both submit methods send its text as the bank name
         * instead of selectedBank.name.
         */
        const val OTHER_BANK_ID = 9999
    }

    private fun initRecyclerView2() {
        // Three columns, matching the span count given to the spacing decoration.
        val mLayoutManager = GridLayoutManager(this, 3)
        mLayoutManager.orientation = GridLayoutManager.VERTICAL
        rv_receipt.apply {
            addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f), false))
            layoutManager = mLayoutManager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }
        adapter = CommonFileSelectAdapter(
            rv_receipt
        )
        rv_receipt.adapter = adapter
        // Seeds the list with only the add tile, so a size of 1 in the confirm check means no file
        // has been chosen.
        fileList.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
        adapter!!.data = fileList
        // Kept in step with the size < 3 check in onChoose, which allows three files at most: a full
        // list of three has no add tile, and deleting one (leaving maxCount) brings it back.
        adapter!!.setMaxCount(2)
        // One dialog instance, limited to one pick at a time, is reused for every add click; its
        // listener is replaced on each click.
        val bean = ImageChooseBean()
        bean.imageCount = 1
        bean.isNotTackFile = false
        imageDialog = ImageTackDialog.newInstance(bean)
        adapter!!.setItemListener(object : CommonFileSelectAdapter.OnItemActionListener {
            override fun onFileClick(position: Int) {
                // Type 2 entries are non-image files, opened by path in ActFileDisplay once
                // storage permission is granted; all other clicked entries are treated as images.
                val bean = adapter!!.data[position]
                if (bean.type == 2) {//文件
                    val permissions =
                        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    val refuseTip = ResourceUtils.getString2(R.string.text_storage)
                    SystemPermissionUtil.requestPermission(this@ActBankRemittance, permissions, refuseTip,
                        {
                            val bundle = Bundle()
                            bundle.putString("url",bean.realPath)
                            launchActivity(ActFileDisplay::class.java,bundle)
                        }, null)
                } else {
                    // Gathers every image entry (type 3) with the on-screen bounds of its cell, so
                    // the browser can page through all images. index is the clicked image's place
                    // among images only: in [file, image A, image B], clicking B gives index 1.
                    val urls = ArrayList<String>()
                    val rectList = ArrayList<ImageBrowseAttrBean>()
                    var i = 0
                    val len = adapter!!.data.size
                    while (i < len) {
                        val bean1 = adapter!!.data[i]
                        if (bean1.type == 3) {
                            urls.add(bean1.realPath)
                            val holder = rv_receipt.findViewHolderForAdapterPosition(i)
                            val rect1 = getImageAttrLocation(holder!!.itemView)
                            rectList.add(rect1)
                        }
                        i++
                    }
                    val index = urls.indexOf(bean.realPath)
                    ActImageBrowse.start(this@ActBankRemittance, urls, index, rectList, false)
                }
            }

            override fun onAddClick() {
                imageDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                    override fun onCancel() {
                        imageDialog?.dismiss()
                    }

                    override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                        // An empty pick leaves the dialog open; a non-empty pick dismisses it
                        // whether or not the file is accepted.
                        if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                            //处理图片数据源
                            val filPath = imagePaths[0].path
                            if (!StringUtils.isBlankOrNull(filPath)) {
                                // The extension keeps its dot, so "/sdcard/r.jpg" gives ".jpg". A
                                // path with no dot gives an empty type, which leads to the
                                // unsupported-type toast and leaves the list unchanged.
                                val index = filPath.lastIndexOf(".")
                                val type = if (index >= 0) filPath.substring(index, filPath.length) else ""
                                if (!StringUtils.isBlankOrNull(type)) {
                                    // Drops the trailing add tile before the new entry is
                                    // appended, so files stay ahead of the tile. This relies on
                                    // the tile being last whenever the add cell can be clicked.
                                    fileList.removeAt(fileList.size - 1)
                                    imageDialog?.addFileModelToList(fileList, type, filPath)
                                    // Re-adds the tile only while there is room. Two files give
                                    // [file, file, tile]; three files give [file, file, file] with no tile.
                                    if (fileList.size < 3) {
                                        fileList.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
                                    }
                                    adapter!!.notifyDataSetChanged()
                                } else {
                                    ToastUtils2.showShort("不支持的文件类型")
                                }
                            }
                            imageDialog?.dismiss()
                        }
                    }

                    override fun onError() {
                        imageDialog?.dismiss()
                    }

                })
                imageDialog?.show(supportFragmentManager)
            }
        })
    }

    // Uploads all paths as one item. uploadImages runs on the io scheduler and results come back
    // on the main thread. The loading dialog is shown at subscribe and hidden after either success
    // or error.
    private fun uploadFiles(localFilePaths: List<String>) {
        this.uploadDisposable = Observable.just(localFilePaths)
            .flatMap { this.uploadImages(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> this.showLoadingOnUpload(disposable) }
            .doFinally { this.hideLoadingOnUpload() }
            .subscribe({ this.onUploadSuccess(it) }, { e1 -> this.onUploadError(e1) })
    }

    // Uploads the paths one by one, each call returning before the next starts, and treats a blank
    // result as a failure. It succeeds only when every path produced a remote path. For example, 3
    // files with 2 results emits an ApiException carrying the upload error text, and nothing is
    // submitted.
    private fun uploadImages(files: List<String>): ObservableSource<out List<String>> {
        val paths = mutableListOf<String>()
        for (localPath in files) {
            val path = OssUploader.getInstance().uploadImage(localPath)
            if (!StringUtils.isBlankOrNull(path)) {
                paths.add(path)
            }
        }
        return if (files.size == paths.size)
            Observable.just(paths)
        else
            Observable.error<List<String>>(ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
    }

    private fun showLoadingOnUpload(disposable: Disposable?) {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnUpload() {
        hintWaitLoadingDialog()
    }

    // The remote paths, in fileList order, become the attachment list of the chosen request.
    private fun onUploadSuccess(paths: List<String>) {
        when (type) {
            2 -> {//2：钱包充值
                submitRecharge(paths)
            }
            17, 18, 16 -> {
                submitPayment(paths)
            }
        }
    }

    // An ApiException shows its own message, such as the upload error from uploadImages; any other
    // error shows the generic submit error.
    private fun onUploadError(e1: Throwable) {
        AnalyticsUtils.reportException(this, e1)
        if (e1 is ApiException) {
            ToastUtils2.showShort(e1.msg)
        } else {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_submit_error))
        }
    }

    fun initClickListeners() {
        titlebar_left_btn.clickWithTrigger {
            KeyboardUtils.hideKeyboardFromView(titlebar_left_btn)
            finish()
        }
        // Checks run in order and stop at the first failure: a bank is chosen, a name is entered
        // when the bank is OTHER_BANK_ID, then at least one file is present. Only file (2) and
        // image (3) entries are uploaded, so the add tile is skipped.
        tv_confirm.clickWithTrigger {
            if (selectedBank == null) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_select_bank))
                return@clickWithTrigger
            }
            if (selectedBank!!.id == OTHER_BANK_ID && StringUtils.isBlankOrNull(et_other_bank_name.text.toString())) {
                ToastUtils2.showShort("请输入银行名称")
                return@clickWithTrigger
            }
            if (fileList.size <= 1) {
                ToastUtils2.showShort("请上传转账回执照片或网银支付截图")
                return@clickWithTrigger
            }
            val paths = ArrayList<String>()
            for (file in fileList) {
                if (file.type == 2 || file.type == 3) {
                    val path = file.realPath
                    paths.add(path)
                }
            }
            uploadFiles(paths)
        }
        // Request code 6 is the one onActivityResult matches to read the chosen bank.
        et_bank_name.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 6)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 6)
        }
    }

    // Any returned Intent is read whatever the resultCode. Its "object" extra replaces
    // selectedBank, and the bank text and other-bank field change only when that value is
    // non-null.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            when (requestCode) {
                6 -> {
                    selectedBank = data.getParcelableExtra("object")
                    if (selectedBank != null) {
                        if (selectedBank!!.id == OTHER_BANK_ID) {
                            et_other_bank_name.visibility = View.VISIBLE
                        } else {
                            et_other_bank_name.visibility = View.GONE
                        }
                        et_bank_name.text = selectedBank!!.name
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_bank_remittance)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // setContentView must come first so the synthetic view references resolve. A missing
        // "data" bundle or a negative type closes the screen before the listeners or the list are
        // set up.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        type = bundle.getInt("type")
        if (type < 0) {
            finish()
            return
        }
        initClickListeners()
        // The job id and BpoPayId matter only to submitPayment, so recharge launches do not read
        // them.
        if (type == 17 || type == 18 || type == 16) {
            jobId = bundle.getString("id")
            bpoPayId = bundle.getInt("BpoPayId")
        }
        val title = bundle.getString("title")
        // A blank or missing title shows as an empty title.
        if (StringUtils.isBlankOrNull(title)) {
            titlebar_title.text = ""
        } else {
            titlebar_title.text = title
        }
        titlebar_left_btn.visibility = View.VISIBLE
        money = bundle.getString("object")
        initRecyclerView2()
    }

    private fun submitPayment(uploadFilePaths: List<String>) {
        // The LinkedHashMap keeps insertion order for what getSignParamer receives, and its result
        // becomes the JSON body of bankTransferPay.
        val signParamMap = LinkedHashMap<String, Any?>()
        // Role level 1 sends the user id as userId; every other level sends the same id as
        // companyId.
        if (UserRoles.getRoleLevel() == 1) {
            signParamMap["userId"] = UserInfoUtils.getUserId()
        } else {
            signParamMap["companyId"] = UserInfoUtils.getUserId()
        }
        signParamMap.put("imgArray", uploadFilePaths)
        signParamMap.put("jobId", jobId)
        signParamMap.put("bpoPayId", bpoPayId)
        signParamMap.put("bankId", selectedBank!!.id)
        if (selectedBank!!.id == OTHER_BANK_ID) {//其他
            signParamMap.put("bankName", et_other_bank_name.text.toString())
        } else {
            signParamMap.put("bankName", selectedBank!!.name)
        }
        val key = okUtills.getSignParamer(signParamMap)
        // Bound to DESTROY, so leaving the screen disposes the request. The loading dialog stays
        // up from subscribe until the call finishes.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().bankTransferPay(retrofitUtils.buildJsonBody(key)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { this.showLoadingOnPayment(it) }
            .doFinally { this.hideLoadingOnPayment() }
            .subscribe({ this.onPaymentSuccess(it) }, { this.onPaymentError(it) })
    }

    private fun showLoadingOnPayment(disposable: Disposable?) {
        showWaitLoadingDialog()
    }

    private fun hideLoadingOnPayment() {
        hintWaitLoadingDialog()
    }

    private fun onPaymentSuccess(bean: CommonRespBean) {
        // result 1 means success, and only type 17 also opens the send-work success screen with
        // the job id. Every paying type then posts the same three events and closes. Otherwise the
        // server's message is shown and the screen stays open for a retry.
        if (bean.result == 1) {
            if (type == 17) {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                bundle.putString("id", jobId)
                launchActivity(ActBigCustomerSendWorkSuccess::class.java, bundle)
            }
            EventBus.getDefault().post(MyEvent(14))
            EventBus.getDefault().post(MyEvent(13))
            EventBus.getDefault().post(MyEvent(54))
            finish()
        } else {
            ToastUtils2.showShort(bean.message)
        }
    }

    private fun onPaymentError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    private fun submitRecharge(uploadFilePaths: List<String>) {
        val signParamMap = LinkedHashMap<String, Any?>()
        // The user code is the id prefixed by role: id 42 gives "p42" at level 1 and "e42" at
        // level 2, and other levels send no UserCode.
        if (UserRoles.getRoleLevel() == 1) {
            signParamMap["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            signParamMap["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        signParamMap.put("Money", money)
        signParamMap.put("Attachments", uploadFilePaths)
        signParamMap.put("BankId", selectedBank!!.id)
        if (selectedBank!!.id == OTHER_BANK_ID) {//其他
            signParamMap.put("BankName", et_other_bank_name.text.toString())
        } else {
            signParamMap.put("BankName", selectedBank!!.name)
        }
        val key = okUtills.getSignParamer(signParamMap)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().confirmRechargeBank(retrofitUtils.buildJsonBody(key)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { this.showLoadingOnRecharge(it) }
            .doFinally { this.hideLoadingOnRecharge() }
            .subscribe({ this.onRechargeSuccess(it) }, { this.onRechargeError(it) })
    }

    private fun hideLoadingOnRecharge() {
        hintWaitLoadingDialog()
    }

    private fun onRechargeSuccess(bean: CommonRespBean) {
        // On success it opens the common warning screen with type 1, posts event 41 and closes;
        // otherwise it shows the server's message.
        if (bean.result == 1) {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            launchActivity(ActCommonWarn::class.java, bundle)
            EventBus.getDefault().post(MyEvent(41))
            finish()
        } else {
            ToastUtils2.showShort(bean.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        uploadDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume use the same page name for each type, so each start has a matching end;
        // types outside 2 and 16–18 record nothing.
        if (type == 2) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_bank_recharge))
        } else if (type == 17 || type == 18 || type == 16) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_bank_pay))
        }
    }

    override fun onResume() {
        super.onResume()
        if (type == 2) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_bank_recharge))
        } else if (type == 17 || type == 18 || type == 16) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_bank_pay))
        }
    }
}
