/*
 * Shows the work orders included in one service invoice. onCreate styles the status bar and title
 * bar, then reads the invoice id from the "data" bundle extra. If that bundle is missing it
 * finishes at once. Otherwise it sets up the recycler view and calls getStatusLine, which posts a
 * signed request and fills the adapter with the returned lines. The request is bound to the
 * DESTROY lifecycle event, and a wait dialog covers it from subscribe until it finishes. onResume
 * and onPause open and close the analytics page record under the same name.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceInvoiceIncludeWorkAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import kotlinx.android.synthetic.main.activity_act_service_invoice_include_work.*

class ActServiceInvoiceIncludeWork : BaseActivity() {

    // Kept as a field so onDestroy can release the same helper that onCreate initialised.
    private var immersionBar: StatusBarHelper? = null
    // Stays 0 if the bundle has no "id" key, because Bundle.getInt falls back to 0.
    private var invoiceId: Int= 0

    var adapter: ServiceInvoiceIncludeWorkAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_service_invoice_include_work)
        immersionBar= StatusBarHelper.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
        immersionBar?.init()
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))

        titlebar_title.text= ResourceUtils.getString2(R.string.text_title_include_work)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility= View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_close_black)


        // Checked before any request is built, since without the bundle there is no invoice id to
        // query.
        val bundle= intent.getBundleExtra("data")
        if(bundle== null){
            finish()
            return
        }
        invoiceId= bundle.getInt("id")

        // initRecyclerView installs an adapter of the given class on recyclerView, and the next
        // line reads it back. The non-null assertion in getStatusLine depends on this running
        // before the request.
        super.initRecyclerView(recyclerView, ServiceInvoiceIncludeWorkAdapter::class.java)
        adapter= recyclerView.adapter as ServiceInvoiceIncludeWorkAdapter?

        getStatusLine()
        initBackButton()

    }

    /**
     * 加载发票包含的工单
     */
    private fun getStatusLine(){
        // Role level 1 sends "p" plus the user id and level 2 sends "e" plus the user id, so user
        // 42 at level 1 gives "p42". Any other level sends no UserCode at all.
        val maps= mutableMapOf<String,Any>()
        if(UserRoles.getRoleLevel()== 1){
            maps["UserCode"]= "p${UserInfoUtils.getUserId()}"
        }else if(UserRoles.getRoleLevel()== 2){
            maps["UserCode"]= "e${UserInfoUtils.getUserId()}"
        }
        maps["InvoiceId"]= invoiceId
        // The whole map, including InvoiceId, is signed, so every parameter has to be added before
        // this call.
        val signParamer= okUtills.getSignParamer(maps)
        RxSchedulers.applySchedulers(retrofitUtils.getApi()
            .getOrdersByInvoice(retrofitUtils.buildJsonBody(signParamer)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                // Shown on subscribe and hidden in doFinally, so the dialog closes on success and
                // on error alike.
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({result->
                if(result.result== 1){
                    val data= result.data
                    if(data!= null){
                        val serviceInvoiceIncludeWorkBeans= data.lines
                        // An empty or missing list leaves the adapter as it was, and this screen
                        // has no empty view.
                        if(!CollectionUtil.isCollectionEmpty(serviceInvoiceIncludeWorkBeans)){
                            adapter!!.setData(serviceInvoiceIncludeWorkBeans)
                        }
                    }
                }else{
                    // Any result other than 1 counts as a server-side failure, and the server's
                    // message is shown.
                    ToastUtils2.showShort(result.message)
                }
            }, {e->
                AnalyticsUtils.reportException(this@ActServiceInvoiceIncludeWork, e)
                // Reached only on transport or parsing errors; the exception is reported before
                // the generic network toast.
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the status bar helper after the base class teardown.
        immersionBar?.destroy()
    }

    /**
     * 返回按钮
     */
    fun initBackButton(){
        // Closes the screen without returning a result.
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the same page name in onResume so the analytics page record is closed.
        AnalyticsUtils.endPageAndPause(this,ResourceUtils.getString2(R.string.text_umeng_account_receivable_record_detail_work))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this,ResourceUtils.getString2(R.string.text_umeng_account_receivable_record_detail_work))
    }

}
