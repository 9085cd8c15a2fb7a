/*
 * Hosts a screen of manual checks: five buttons switch an EmptyLayout between fixed status codes,
 * an image view opens a single-image picker dialog, and a RecyclerView is filled with fifty
 * generated titles. Three more views start RxJava and Retrofit calls: a list request, a two-file
 * image upload, and an upload chained by flatMap into the same list request. onCreate also sends
 * one Baidu map suggestion search, and its results are only logged. Network results and errors
 * only go to LogUtils; the views change only through the status buttons and the list set up at
 * creation.
 */
package com.galvavo.supai.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.galvavo.supai.R
import com.galvavo.supai.adapter.HomeAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.adapter.DividerDecorations
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.ImageResult
import com.galvavo.supai.model.LiveList
import com.galvavo.supai.retrofit.ApiObserver
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ConfigUtils
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.LogUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_act_test.recyclerView
import java.io.File

class ActTest : BaseActivity() {

    /**
     * Nullable because it is only assigned in initRecyclerView, which onCreate calls before any
     * click handler can run.
     */
    var adapter: HomeAdapter? = null
    var disposables: CompositeDisposable = CompositeDisposable()


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_test)

        // Every status click lambda captures this one EmptyLayout instance, so all five buttons
        // drive the same view.
        val emptyLayout = findViewById<EmptyLayout>(R.id.layout_empty)
        val btn_error = findViewById<Button>(R.id.btn_error)

        val btn_empty = findViewById<Button>(R.id.btn_empty)
        val btn_content = findViewById<Button>(R.id.btn_content)
        val btn_nonet = findViewById<Button>(R.id.btn_nonet)
        val btn_loading = findViewById<Button>(R.id.btn_loading)

        // Each handler ignores its view argument and passes one fixed integer to setStatus, from 0
        // to 4 across the five buttons.
        btn_error.setOnClickListener { view -> showErrorStatus(emptyLayout, view) }
        btn_empty.setOnClickListener { view -> showEmptyStatus(emptyLayout, view) }
        btn_content.setOnClickListener { view -> showContentStatus(emptyLayout, view) }
        btn_nonet.setOnClickListener { view -> showNoNetStatus(emptyLayout, view) }
        btn_loading.setOnClickListener { view -> showLoadingStatus(emptyLayout, view) }


        //显示 图片选取 dialog
        val img_dialog = findViewById<ImageView>(R.id.img_dialog)
        img_dialog.setOnClickListener { view -> showImageDialog(this@ActTest, view) }


        // The synthetic recyclerView property is looked up in the activity's content, so this call
        // has to stay after setContentView.
        initRecyclerView()

        //网络请求 测试 rxjava
        val tv_test = findViewById<View>(R.id.tv_test)
        tv_test.setOnClickListener { view -> requestLiveList(this@ActTest, view) }

        // 测试上传图片
        val tv_test_upload = findViewById<View>(R.id.tv_test_upload)
        tv_test_upload.setOnClickListener { view -> uploadImages(this@ActTest, view) }

        //测试网络连续请求。
        val tv = findViewById<View>(R.id.tv_test_net)
        tv.setOnClickListener { view -> testUploadThenLoad(this@ActTest, view) }


        //创建suggestion 实例
        val mSuggestionSearch = SuggestionSearch.newInstance()
        //创建 OnGetSuggestionResultListener监听
        val listener = OnGetSuggestionResultListener { res ->
            logSuggestions(res)
        }
        //设置 OnGetSuggestionResultListener监听
        mSuggestionSearch.setOnGetSuggestionResultListener(listener)

        //请求建议搜索
        mSuggestionSearch
            .requestSuggestion(
                SuggestionSearchOption()
                    .city("北京").keyword("紫竹院路")
            )
    }

    /**
     * 百度地图建议检索。
     */
    private fun logSuggestions(res: SuggestionResult) {
        // Each entry is logged with its index, city, district and key, so the third suggestion
        // appears as index 2; when the helper reports the list empty, nothing is logged.
        val suggestionInfoList = res.allSuggestions
        if (!CollectionUtil.isCollectionEmpty(suggestionInfoList)) {
            val number = suggestionInfoList.size
            for (i in 0 until number) {
                val suggestionInfo = suggestionInfoList[i]
                LogUtils.log("检索地址:$i-->${suggestionInfo.city},${suggestionInfo.district},${suggestionInfo.key}")
            }

        }
    }

    private fun showContentStatus(emptyLayout: EmptyLayout, view: View) {
        emptyLayout.setStatus(0)
    }

    private fun showErrorStatus(emptyLayout: EmptyLayout, view: View) {
        emptyLayout.setStatus(2)
    }

    private fun showEmptyStatus(emptyLayout: EmptyLayout, view: View) {
        emptyLayout.setStatus(1)
    }

    private fun showNoNetStatus(emptyLayout: EmptyLayout, view: View) {
        emptyLayout.setStatus(3)
    }

    private fun showLoadingStatus(emptyLayout: EmptyLayout, view: View) {
        emptyLayout.setStatus(4)
    }

    private fun showImageDialog(context: ActTest, view: View) {
        val chooseBean = ImageChooseBean()
        // The dialog is configured for one image, which matches onChoose reading only index 0.
        chooseBean.setImageCount(1)
        val mChooseDialog = ImageTackDialog.newInstance(chooseBean)
        mChooseDialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener() {
            override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                //多选图片路径
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    // Only the first path is handled, and the dialog is dismissed only in this
                    // branch, so an empty selection leaves it open.
                    ImageUtils.handleImagePath(imagePaths[0].path)
                    mChooseDialog.dismiss()
                }
            }

            override fun onError() {
                mChooseDialog.dismiss()
            }

            override fun onCancel() {
                mChooseDialog.dismiss()
            }
        })
        // Shown through the activity's support fragment manager, so the dialog's lifetime follows
        // this activity.
        mChooseDialog.show(context.supportFragmentManager)
    }

    private fun initRecyclerView() {
        val mList = ArrayList<String>()
        // The range 0..49 is inclusive, giving fifty titles, each a fixed prefix followed by its
        // index from 0 to 49.
        for (i in 0..49) {
            val bean = "我是测试title-->" + i
            mList.add(bean)
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL


        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerDecorations.defaultDivider())

        // The adapter receives its data before it is attached, so the first layout pass already
        // has all fifty rows.
        adapter = HomeAdapter(recyclerView)
        adapter?.setData(mList)
        recyclerView.adapter = adapter
    }

    /**
     * 测试基本的网络请求 rxjava
     *
     * @param view view
     */
    private fun requestLiveList(context: ActTest, view: View) {
        val userId = UserInfoUtils.getUserId()
        val ep = ConfigUtils.getIntConfig()
        val pageTagStr = "byGkCommend"
        // The encrypted string is built from the same eleven values that rpHuoList receives around
        // it. If one argument list changes, the other must change too, or epStr will no longer
        // match the map it is sent with.
        val epStr = context.encryptInstance.getEncryptResult(
            context.encryptParam.epHuoList(
                userId, ep, 0, 0, 1, pageTagStr, 1, 10, 0, 0, 0
            )
        )
        val map = context.requestParameters.rpHuoList(
            userId, ep, epStr, 0, 0, 1, pageTagStr, 1, 10, 0, 0, 0
        )
        // The call is composed with the activity's binding for LifecycleEvent.PAUSE, which ties
        // the request's lifetime to that event. doFinally runs after success, after an error, or
        // on disposal.
        RxSchedulers.wrap(
            context.retrofitUtils.getApi().getBpoJobList(
                context.retrofitUtils.buildJsonBody(map)
            )
        ).compose(context.bindUntilEvent(LifecycleEvent.PAUSE))
            .doOnSubscribe { disposable -> logDoOnSubscribe(disposable) }
            .doFinally { logDoAfterTerminate() }
            .subscribe({ liveList -> logLiveList(liveList) }
            ) { throwable -> logRequestError(throwable) }
    }

    /**
     * Logs the thread that subscription happens on; the Disposable is not kept.
     */
    private fun logDoOnSubscribe(disposable: Disposable) {
        LogUtils.log("doOnSubscribe-->" + Thread.currentThread().name)

    }

    /**
     * Called from doFinally, so this also logs when the chain is disposed, not only when the
     * request terminates.
     */
    private fun logDoAfterTerminate() {
        LogUtils.log("doAfterTerminate-->" + Thread.currentThread().name)
    }

    /**
     * The whole response is serialized with Gson, prefixed by the name of the thread that delivers
     * it.
     */
    private fun logLiveList(liveList: LiveList) {
        LogUtils.log(Thread.currentThread()
            .name
            + ",测试请求:"
            + GsonUtils.toJson(liveList))
    }

    /**
     * The throwable is dropped, so the log shows only a fixed message and no cause.
     */
    private fun logRequestError(throwable: Throwable) {
        LogUtils.log("测试基本的网络请求-->出错")
    }

    /**
     * 测试基本的信息 上传图片结果
     *
     * @param context context
     * @param view    view
     */
    private fun uploadImages(context: ActTest, view: View) {
        val files = ArrayList<File>()
        // The two files come from fixed absolute paths and are passed to createFileParts as they
        // are.
        files.add(File("/data/data/com.galvavo.supai/cache/luban_disk_cache/1540800258058.jpg"))
        files.add(File("/storage/emulated/0/tencent/tassistant/file/f566e827b9cbce0ff305bd7227afb380.png"))
        // Unlike requestLiveList, this chain has no lifecycle binding.
        RxSchedulers.wrap(context.retrofitUtils.getApi().uploadHeadImage(context.retrofitUtils.createFileParts(files)))
            .subscribe(object : ApiObserver<ImageResult>() {
                override fun onNext(imageResult: ImageResult) {
                    LogUtils.log("上传图片结果:" + GsonUtils.toJson(imageResult))
                }

                override fun onError(throwable: Throwable) {
                    LogUtils.log(Thread.currentThread()
                        .name + "," + throwable.message)
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * 测试网络连续请求。
     *
     * @param context context
     * @param view    view
     */
    private fun testUploadThenLoad(context: ActTest, view: View) {
        val files = ArrayList<File>()
        files.add(File("/data/data/com.galvavo.supai/cache/luban_disk_cache/1540800258058.jpg"))
        files.add(File("/storage/emulated/0/tencent/tassistant/file/f566e827b9cbce0ff305bd7227afb380.png"))
        // Both requests use the same two fixed files and the same list parameters as the
        // single-call tests above.
        RxSchedulers.wrap(context.retrofitUtils.getApi().uploadHeadImage(context.retrofitUtils.createFileParts(files)))
            .observeOn(Schedulers.io())
            .flatMap { imageResult -> fetchLiveListObservable(context, imageResult) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<LiveList>() {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(liveList: LiveList) {
                    LogUtils.log("测试请求:subscribe线程:" + Thread.currentThread().name + ">>>" + GsonUtils.toJson(liveList))
                }

                // Only the message is logged, and it can be null for exceptions created without
                // one.
                override fun onError(throwable: Throwable) {
                    LogUtils.log("异常" + throwable.message)
                }
            })
    }

    /**
     * Parameters are rebuilt from scratch on every call, with the same values as requestLiveList.
     * imageResult is only logged, and a null result just skips that log line.
     */
    private fun fetchLiveListObservable(context: ActTest, imageResult: ImageResult?): ObservableSource<LiveList> {
        if (imageResult != null) {
            LogUtils.log("上传图片结果:" + GsonUtils.toJson(imageResult))
        }
        LogUtils.log("flatMap线程:" + Thread.currentThread().name)
        val userId = UserInfoUtils.getUserId()
        val ep = ConfigUtils.getIntConfig()
        val pageTagStr = "byGkCommend"
        val epStr = context.encryptInstance.getEncryptResult(
            context.encryptParam.epHuoList(
                userId, ep, 0, 0,
                1, pageTagStr, 1, 10, 0, 0, 0)
        )
        val map = context.requestParameters.rpHuoList(
            userId,
            ep, epStr, 0, 0, 1, pageTagStr, 1, 10, 0, 0, 0
        )
        // This call goes through the RetrofitClient singleton rather than context.retrofitUtils
        // and is not wrapped by RxSchedulers, so flatMap subscribes to it on the io thread chosen
        // above.
        return RetrofitClient.getInstance().getApi().getBpoJobList(
            RetrofitClient.getInstance().buildJsonBody(map))
    }
}
