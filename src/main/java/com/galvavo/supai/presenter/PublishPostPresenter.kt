/*
 * Backs the post-publishing screen. It uploads images and videos to object storage on an IO
 * thread, turns a pasted link into site details, loads the category and topic pick lists, and
 * submits the finished post. Each server call packs a map into a JSON body through
 * OkUtills.getSignParamer and RetrofitClient.buildJsonBody, subscribes, and sends the outcome to
 * the nullable mView. Every subscription goes through addDisposable. Only the upload, link-parsing
 * and publish calls drive a progress indicator.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.PublishPostContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ListItemBean
import com.galvavo.supai.model.PostCategoryBean
import com.galvavo.supai.model.PostTopicBean
import com.galvavo.supai.model.SiteInfoBean
import com.galvavo.supai.model.VideoInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Each public method starts its own independent request, so calling one twice runs two requests
 * and delivers two results to the view.
 */
class PublishPostPresenter : PublishPostContract.Presenter<PublishPostContract.View2>() {
    /**
     * The OSS upload is a plain blocking call, so it is wrapped in flatMap.
     * subscribeOn(Schedulers.io()) then runs it off the main thread, and observeOn returns the URL
     * to the main thread for the view.
     */
    override fun uploadImage(path: String) {
        val disposableNet: Disposable = Observable.just(path)
            .flatMap(object : Function<String, ObservableSource<String>> {
                override fun apply(t: String): ObservableSource<String> {
                    // This runs on an io() worker thread and blocks it until the upload finishes.
                    val imageUrl = OssUploader.getInstance().uploadImage(t)
                    // RxJava 2 rejects a null item here, so a null URL reaches the error consumer.
                    // The blank check below only sees non-null values.
                    return Observable.just(imageUrl)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable?> {
                // This fires when subscribe() is called, before the flatMap work starts, so the
                // view shows loading for the whole upload.
                override fun accept(disposable: Disposable?) {
                    mView?.showLoading()
                }
            })
            .doFinally(object : Action {
                // doFinally runs once after success, error or disposal, so the indicator is also
                // cleared if the subscription is disposed mid-upload.
                override fun run() {
                    mView?.hideLoading()
                }
            })
            .subscribe({ imageUrl ->
                mView?.hideLoading()
                // An empty or blank URL from the uploader counts as a failed upload and shows the
                // generic failure message.
                if (!StringUtils.isBlankOrNull(imageUrl)) {
                    mView?.onImageUploaded(imageUrl)
                } else {
                    mView?.loadDataError("添加失败,请稍后重试")
                }
            }, { throwable ->
                mView?.hideLoading()
                // Any exception from the upload lands here, shown with the shared network-error
                // text and the throwable itself.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
            })
        // Registering the subscription with the presenter keeps it tied to the presenter's
        // disposable handling.
        addDisposable(disposableNet)
    }

    /**
     * inputTitle is not sent to the server. It is handed back to showSiteInfo untouched, so the
     * view can weigh a title the user already typed against the fetched site details.
     */
    override fun parseSiteUrl(url: String, inputTitle: String?) {
        val params = LinkedHashMap<String, Any>()
        // The request carries exactly one field, the raw URL under the "SiteUrl" key.
        params["SiteUrl"] = url

        // getSignParamer turns the map into a JSON string, and buildJsonBody wraps that string as
        // the Retrofit request body.
        val json = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getSiteInfo(RetrofitClient.getInstance().buildJsonBody(json))
        )
            .doOnSubscribe(object : Consumer<Disposable?> {
                override fun accept(disposable: Disposable?) {
                    if (mView != null) mView!!.showLoading()
                }
            })
            .doFinally(object : Action {
                override fun run() {
                    if (mView != null) mView!!.hideLoading()
                }
            })
            .subscribe(
                object : Consumer<BaseBean<SiteInfoBean>> {
                    override fun accept(it: BaseBean<SiteInfoBean>) {
                        if (mView == null) return
                        mView!!.hideLoading()
                        // A success flag alone is not enough: a successful reply with null data
                        // falls to the error branch and shows the server's message.
                        if (it.isSuccess && it.data != null) {
                            mView!!.showSiteInfo(it.data, inputTitle)
                        } else {
                            mView!!.loadDataError(it.message)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // The stack trace is printed even when the view is gone. The user sees the
                        // generic network-error string, not the exception text.
                        t.printStackTrace()
                        if (mView != null) {
                            mView!!.hideLoading()
                            mView!!.loadDataError(
                                ResourceUtils.getString2(R.string.text_net_error),
                                t
                            )
                        }
                    }
                }
            )

        addDisposable(disposableNet)
    }

    /**
     * The caller builds the whole request map. LinkedHashMap keeps insertion order, so
     * getSignParamer sees the fields in the order the caller put them.
     */
    override fun publishPost(params: LinkedHashMap<String, Any?>) {
        val json = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().savePost(RetrofitClient.getInstance().buildJsonBody(json))
        )
            .doOnSubscribe(object : Consumer<Disposable?> {
                override fun accept(disposable: Disposable?) {
                    if (mView != null) mView!!.showLoading()
                }
            })
            .doFinally(object : Action {
                override fun run() {
                    if (mView != null) mView!!.hideLoading()
                }
            })
            .subscribe(
                object : Consumer<BaseBean<*>> {
                    override fun accept(bean: BaseBean<*>) {
                        if (mView == null) return
                        mView!!.hideLoading()
                        // Only the success flag is checked. Any payload in the reply is ignored,
                        // which is why the bean is typed with a star projection.
                        if (bean.isSuccess) {
                            mView!!.onPublishSuccess()
                        } else {
                            mView!!.loadDataError(bean.message)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                        if (mView != null) {
                            mView!!.hideLoading()
                            mView!!.loadDataError(
                                ResourceUtils.getString2(R.string.text_net_error),
                                t
                            )
                        }
                    }
                }
            )

        addDisposable(disposableNet)
    }

    /**
     * Sends an empty parameter map. No loading indicator is shown, because the list is filled in
     * quietly in the background.
     */
    override fun loadCategories() {
        val params = LinkedHashMap<String, Any>()
        val json = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getPostCategory(RetrofitClient.getInstance().buildJsonBody(json))
        )
            .subscribe(
                object : Consumer<BaseBean<List<PostCategoryBean>>> {
                    override fun accept(bean: BaseBean<List<PostCategoryBean>>) {
                        // An empty or missing category list is skipped without calling the view,
                        // so the picker stays unchanged rather than showing an error.
                        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data)) {
                            val list = ArrayList<ListItemBean>()
                            // The list is mapped in order. For example, two categories (id 4,
                            // "News") and (id 9, "Help") become two ListItemBeans with content
                            // "News", id 4 and content "Help", id 9.
                            for (postCategoryBean in bean.data) {
                                val itemBean = ListItemBean()
                                itemBean.content = postCategoryBean.categoryName
                                itemBean.id = postCategoryBean.id
                                list.add(itemBean)
                            }
                            // mView?. drops the result if the view detached while the request was
                            // in flight.
                            mView?.showCategoryList(list)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    // Unlike the quiet empty case above, a network failure does reach the view as
                    // an error.
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            t
                        )
                    }
                }
            )
        addDisposable(disposableNet)
    }

    /**
     * Works like loadCategories, but against the forum-topic endpoint, which returns a wrapper
     * object instead of a bare list.
     */
    override fun loadTags() {
        val params = LinkedHashMap<String, Any>()
        val json = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet: Disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getForumTopic(RetrofitClient.getInstance().buildJsonBody(json))
        )
            .subscribe(
                object : Consumer<BaseBean<PostTopicBean>> {
                    override fun accept(bean: BaseBean<PostTopicBean>) {
                        // The wrapper's total count is the gate. A reply with count 0 leaves the
                        // tag list untouched, even if the server sent some list.
                        if (bean.isSuccess && bean.data != null && bean.data.getTotalCount() > 0) {
                            val listItemBeans = ArrayList<ListItemBean>()
                            val baseItemBeans =
                                bean.data.getForumTopicList()
                            // Each topic's title becomes the item text and its id is kept, so a
                            // selection can be sent back by id.
                            for (topicBean in baseItemBeans) {
                                val itemBean = ListItemBean()
                                itemBean.content = topicBean.title
                                itemBean.id = topicBean.id
                                listItemBeans.add(itemBean)
                            }
                            // The tag list is delivered through a separate callback from
                            // categories, so the view can fill two distinct pickers.
                            mView?.showTagList(listItemBeans)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            t
                        )
                    }
                })
        addDisposable(disposableNet)
    }

    /**
     * Two uploads run one after the other on the same io() thread: first the video file, then a
     * frame pulled from it as the cover. Both go through uploadImage.
     */
    override fun uploadVideo(path: String) {
        val disposableNet: Disposable = Observable.just(path)
            .flatMap(object : Function<String, ObservableSource<VideoInfoBean?>> {
                override fun apply(t: String): ObservableSource<VideoInfoBean?> {
                    // 上传视频文件
                    val fileUrl = OssUploader.getInstance().uploadImage(t)
                    // 提取并上传视频封面图
                    val framePath =
                        ImageUtils.extractVideoFrame(path)
                    // The cover is uploaded only after the video upload returns. If frame
                    // extraction or either upload throws, the whole chain fails and no partial
                    // VideoInfoBean is delivered.
                    val coverImgUrl = OssUploader.getInstance().uploadImage(framePath)
                    val bean = VideoInfoBean()
                    bean.setFileUrl(fileUrl)
                    bean.setCoverImgUrl(coverImgUrl)
                    // The bean holds both remote URLs, so the view receives the file and its cover
                    // together in one callback.
                    return Observable.just(bean)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable?> {
                // Video uploads use their own start and end callbacks instead of showLoading, so
                // the view can show a separate progress state.
                override fun accept(disposable: Disposable?) {
                    mView?.onVideoUploadStart()
                }
            })
            .doFinally(object : Action {
                override fun run() {
                    // This runs after success, error or disposal, which guarantees the view always
                    // gets an end signal for every start.
                    mView?.onVideoUploadEnd()
                }
            })
            .subscribe(
                object : Consumer<VideoInfoBean?> {
                    override fun accept(bean: VideoInfoBean?) {
                        mView?.onVideoUploadEnd()
                        if (bean != null) {
                            mView?.showVideoInfo(bean)
                        } else {
                            mView?.loadDataError("添加失败,请稍后重试")
                        }
                    }
                },
                object : Consumer<Throwable> {
                    // Failures from the upload or the frame extraction all arrive here with the
                    // generic network-error text.
                    override fun accept(t: Throwable) {
                        mView?.onVideoUploadEnd()
                        mView?.loadDataError(
                            ResourceUtils.getString2(R.string.text_net_error),
                            t
                        )
                    }
                })

        // The upload subscription is registered like the network calls, so it is handled together
        // with them.
        addDisposable(disposableNet)
    }

}
