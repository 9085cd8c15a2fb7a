/*
 * Drives a work-experience screen: it saves, updates and deletes a record, searches industries by
 * keyword and loads work unit types, each as one network request. Every request builds a parameter
 * map, signs it through OkUtills, wraps it as a JSON body, posts it through RetrofitClient and
 * passes the call through RxSchedulers.rxHandleError. Each subscription shows the view's loading
 * state on subscribe and hides it in doFinally and again in its handler, and it is handed to
 * addDisposable. All view calls go through mView?, so they are skipped when no view is attached.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.AddWorkExperienceContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.IndustryRespBean
import com.galvavo.supai.model.WorkUnitTypeBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import io.reactivex.disposables.Disposable

class AddWorkExperiencePresenter : AddWorkExperienceContract.Presenter<AddWorkExperienceContract.AddWorkExperienceView>() {
    /**
     * A saved record ends in showAddSuccess. A failed result shows the server's message, and a
     * thrown error shows the generic network text.
     */
    override fun saveWorkExperience(params: LinkedHashMap<String, Any?>) {
        // params are signed and sent as given; this method adds no fields of its own.
        val disposableNet = RxSchedulers.rxHandleError(
                RetrofitClient
                        .getInstance().api.postJavaRequest(JavaApi.ENGINEER_ADD_WORK_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignForJavaApi(params)))
        )
                .doOnSubscribe { showAddLoading(it) }
                .doFinally { hideAddLoading() }
                .subscribe({
                    handleAddResult(it)
                }, {
                    handleAddError(it)
                })
        // The subscription goes to addDisposable rather than being kept here, so this class holds
        // no reference to requests in flight.
        addDisposable(disposableNet)
    }

    /**
     * The body carries the single key pkid, e.g. deleteWorkExperience(15) signs and posts a map
     * with the one entry pkid=15.
     */
    override fun deleteWorkExperience(id:Int) {
        val dataMap = LinkedHashMap<String,Any?>()
        dataMap["pkid"]=id
        val disposableNet = RxSchedulers.rxHandleError(
            RetrofitClient
                .getInstance().api.postJavaRequest(JavaApi.ENGINEER_DELETE_WORK_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignForJavaApi(dataMap)))
        )
            .doOnSubscribe { showDeleteLoading(it) }
            .doFinally { hideDeleteLoading() }
            .subscribe({
                handleDeleteResult(it)
            }, {
                handleDeleteError(it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Unlike the other requests, this one signs with getSignParamer instead of getSignForJavaApi
     * and calls the dedicated getDropDownIndustryList endpoint rather than postJavaRequest with a
     * JavaApi path.
     */
    override fun searchIndustries(keyword: String) {
        val map = LinkedHashMap<String,Any?>()
        // The keyword is sent unchanged under IndustryName, and an empty keyword is still posted.
        map["IndustryName"]=keyword
        val disposableNet = RxSchedulers.rxHandleError(
                RetrofitClient.getInstance().api.getDropDownIndustryList(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(map)))
        )
                .doOnSubscribe { showSearchLoading(it) }
                .doFinally { hideSearchLoading() }
                .subscribe({
                    handleSearchResult(it)
                }, {
                    handleSearchError(it)
                })
        addDisposable(disposableNet)
    }

    /**
     * Takes no input: the request always carries LevelType 2 and ParentId 0, so every call asks
     * for the same list.
     */
    override fun loadWorkUnitTypes() {
        val map = LinkedHashMap<String,Any?>()
        map["LevelType"]= 2
        map["ParentId"]= 0
        val disposableNet = RxSchedulers.rxHandleError(RetrofitClient.getInstance().api
            .postWorkUnitTypes(JavaApi.WORK_UNIT_TYPE, RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignForJavaApi(map))))
            .doOnSubscribe { showTypeLoading(it) }
            .doFinally { hideTypeLoading() }
            .subscribe({
                handleTypeResult(it)
            }, {
                handleTypeError(it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Same shape as saveWorkExperience, but it posts to the update endpoint and reports through
     * showUpdateSuccess; the caller's params go out unchanged after signing.
     */
    override fun updateWorkExperience(params: LinkedHashMap<String,Any?>) {
        val disposableNet = RxSchedulers.rxHandleError(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.ENGINEER_UPDATE_WORK_EXPERIENCE, RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignForJavaApi(params))))
            .doOnSubscribe { showUpdateLoading(it) }
            .doFinally { hideUpdateLoading() }
            .subscribe({
                handleUpdateResult(it)
            }, {
                handleUpdateError(it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Runs in doOnSubscribe, so the loading indicator appears as soon as the request is
     * subscribed.
     */
    private fun showAddLoading(disposable: Disposable) {
        mView?.showLoading()
    }

    /**
     * Runs in doFinally after either handler and also on disposal, so the indicator is hidden even
     * when the request is disposed before a result arrives.
     */
    private fun hideAddLoading() {
        mView?.hideLoading()
    }

    /**
     * hideLoading is sent here before doFinally sends it again, so the view receives it twice per
     * completed request and must tolerate repeated hides.
     */
    private fun handleAddResult(bean: BaseJavaBean<Any>) {
        mView?.hideLoading()
        // isSuccess picks the outcome; on failure only bean.message is passed, with no throwable,
        // unlike the error path.
        if (bean.isSuccess) {
            // 保存成功
            mView?.showAddSuccess()
        } else {
            // 保存失败
            mView?.loadDataError(bean.message)
        }
    }

    /**
     * Handles errors emitted by the request stream: it prints the stack trace and gives the view
     * the localized network-error string together with the exception, rather than the exception's
     * own message.
     */
    private fun handleAddError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }


    private fun showDeleteLoading(disposable: Disposable){
        mView?.showLoading()
    }

    private fun hideDeleteLoading(){
        mView?.hideLoading()
    }

    /**
     * Mirrors handleAddResult: success calls showDeleteSuccess, and otherwise the server's message
     * is shown.
     */
    private fun handleDeleteResult(bean: BaseJavaBean<Any>){
        mView?.hideLoading()
        if (bean.isSuccess){
            mView?.showDeleteSuccess()
        }else{
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleDeleteError(e: Throwable){
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
    }

    private fun showSearchLoading(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideSearchLoading() {
        mView?.hideLoading()
    }

    /**
     * A successful response whose data is null or empty leads to no view call besides hideLoading,
     * so the view is not told about the empty result and no message is shown.
     */
    private fun handleSearchResult(bean: BaseBean<List<IndustryRespBean>>) {
        mView?.hideLoading()
        if (bean.isSuccess) {

            // data is cast to a nullable Collection, so a null list reaches isCollectionEmpty
            // instead of failing the cast.
            if (!CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)) {
                mView?.showIndustryList(bean.data)
            }
        } else {
            mView?.loadDataError(bean.message)
        }

    }

    private fun handleSearchError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    private fun showTypeLoading(disposable: Disposable){
        mView?.showLoading()
    }

    private fun hideTypeLoading(){
        mView?.hideLoading()
    }

    /**
     * Same empty-list rule as handleSearchResult: only a non-empty list reaches showWorkUnitTypes.
     */
    private fun handleTypeResult(bean: BaseBean<List<WorkUnitTypeBean>>){
        mView?.hideLoading()
        if (bean.isSuccess) {
            if (!CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)){
                // On a non-empty list hideLoading is sent once more, so the view gets it three
                // times, counting doFinally.
                mView?.hideLoading()
                mView?.showWorkUnitTypes(bean.data)
            }
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleTypeError(e: Throwable){
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
    }

    private fun showUpdateLoading(disposable: Disposable){
        mView?.showLoading()
    }

    private fun hideUpdateLoading(){
        mView?.hideLoading()
    }

    /**
     * Without braces, each branch is just its single view call: showUpdateSuccess on success, or
     * the server's message on failure.
     */
    private fun handleUpdateResult(bean: BaseJavaBean<Any>){
        mView?.hideLoading()
        if (bean.isSuccess)
            mView?.showUpdateSuccess()
        else
            mView?.loadDataError(bean.message)
    }

    /**
     * Like the other error handlers, it passes the generic network text plus the throwable to
     * loadDataError.
     */
    private fun handleUpdateError(e:Throwable){
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
    }


}
