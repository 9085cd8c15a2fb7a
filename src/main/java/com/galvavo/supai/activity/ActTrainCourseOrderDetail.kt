/*
 * Shows one training course order: it reads an order id from the intent, asks the presenter to
 * load its detail, and fills the header, status, course and exam list, order info list and action
 * buttons in showOrderDetail. A pending-payment order also gets a countdown to three days after
 * its creation time, driven by an Rx timer whose disposable is kept so a reload or onDestroy stops
 * it. The bottom button opens the pay screen or calls confirmOrder, based on the last loaded
 * orderData. Results reported through showWarning or showError reload the detail and post event
 * 57, and event 58 also reloads.
 */
package com.galvavo.supai.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TrainCourseDetailAdapter
import com.galvavo.supai.adapter.TrainCourseOrderDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.TrainCourseOrderDetailContract
import com.galvavo.supai.extend.onSingleClick
import com.galvavo.supai.model.CourseOrderDetailInfoRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainCourseDetailBean
import com.galvavo.supai.model.TrainCourseOrderDetailBean
import com.galvavo.supai.presenter.TrainCourseOrderDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.act_train_course_order_detail.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.concurrent.TimeUnit

class ActTrainCourseOrderDetail : BaseKtActivity<TrainCourseOrderDetailContract.View2, TrainCourseOrderDetailPresenter>(), TrainCourseOrderDetailContract.View2 {


    private lateinit var courseAdapter:TrainCourseDetailAdapter //课程和考试adapter

    private lateinit var orderInfoAdapter: TrainCourseOrderDetailAdapter

    /**
     * -1 means no id was passed, and initDefaultView then finishes the activity. Every presenter
     * call uses this value.
     */
    private var orderId = -1

    //定时器
    private var countdownDisposable: Disposable? = null

    /** 订单详情数据 */
    private var orderData: CourseOrderDetailInfoRespBean.DataBean? = null

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_train_order_detail))
        orderId = intent.getIntExtra("id", -1)
        if (orderId == -1) {
            finish()
            return
        }
        courseAdapter = TrainCourseDetailAdapter(recyclerViewCourse)
        // Both lists use a layout manager that refuses vertical scrolling, so neither list scrolls
        // on its own.
        initVerticalRecyclerView(recyclerViewCourse, object : LinearLayoutManager(recyclerViewCourse.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        recyclerViewCourse.adapter = courseAdapter
        orderInfoAdapter = TrainCourseOrderDetailAdapter(recyclerViewOrderInfo)
        initVerticalRecyclerView(recyclerViewOrderInfo, object : LinearLayoutManager(recyclerViewCourse.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        recyclerViewOrderInfo.adapter = orderInfoAdapter
        // Pull to refresh reloads the same order. The first load is started separately just below.
        initRefreshLayout(refreshLayout,true,false,{
            presenter?.loadOrderDetail(orderId)
        },null)
        presenter?.loadOrderDetail(orderId)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }

        //点击按钮
        tvPay.onSingleClick {
            // orderData stays null until the first showOrderDetail, so clicks before any data
            // arrives do nothing.
            orderData?.let {bean->
                if(bean.applic_Type == 1){//待支付
                    try {
                        // The pay screen is given the first infoArray entry's value, cast to
                        // TrainCourseOrderDetailBean. An empty array or an entry of another type
                        // throws here, and the exception is reported instead of crashing.
                        AnkoInternals.internalStartActivity(this, ActTrainCoursePay::class.java, arrayOf("id" to bean.train_ID
                            ,"from" to 1,"time" to bean.creatTimeStr
                            ,"data" to (bean.infoArray[0] as TrainCourseOrderDetailBean).value,
                            "jobId" to bean.attend_Id))
                    }catch (e:Exception){
                        AnalyticsUtils.reportException(this,e)
                    }

                }else if(bean.isShowRefundBtn == 1){//请求退款
                    // This is reached only when the order is not pending payment and the refund
                    // flag is set. These are the same conditions under which showOrderDetail
                    // labels tvPay as refund.
                    presenter?.confirmOrder(orderId)
                }
            }
        }
        tvCancel.onClick {
            presenter?.cancelOrder(orderId)
        }
    }

    override fun onEvent(event: MyEvent?) {
        // Event 58 makes this screen reload the current order.
        if(event?.type == 58){
            presenter?.loadOrderDetail(orderId)
        }
    }

    //下单后3天内的剩余时间倒计时
    private fun startCountdown(createTime:String){
        // Any earlier timer is disposed first, so a reload never leaves two timers writing to
        // tvTime.
        countdownDisposable?.dispose()
        DateUtils2.parseDate(createTime)?.let { date ->
            val timeStamp = date.time / 1000
            // It emits 259201 ticks, one per second with no initial delay, which covers the 259200
            // seconds (three days) plus the immediate first tick. The remaining time is recomputed
            // from the wall clock on each tick rather than from the tick count, so an old order
            // shows zero at once while the timer keeps running.
            io.reactivex.Flowable.intervalRange(0L, 259201L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val time  = (timeStamp + 259200L) - (System.currentTimeMillis()/1000)
                    if(time<=0){
                        tvTime.text = "剩余时间：0天0时0分"
                    }else{
                        // Example: with time = 90061, day = 1, tday = 3661, hour = 1, thour = 61
                        // and min = 1, giving "1天1时1分". Leftover seconds are dropped.
                        val day=time/(24 * 60 * 60);//剩余天
                        val tday=time-day * 24 * 60*60 //剩余天之后剩余的时间
                        val hour=tday/(60*60);//剩余时
                        val thour = tday-hour*60*60;
                        val min=thour/60 //分
                        tvTime.text = "剩余时间：${day}天${hour}时${min}分"
                    }
                }
                .doOnComplete {
                    // Once all ticks have run, the countdown text is hidden.
                    tvTime.visibility = View.INVISIBLE
                }
                .subscribe ({},{}).apply {
                    countdownDisposable = this
                }
        }
    }

    override fun showOrderDetail(respData: CourseOrderDetailInfoRespBean.DataBean) {
        orderData = respData
        refreshLayout.finishRefresh()
        // Any applic_Type outside 1 to 6 shows an empty status.
        val orderStatus = when(respData.applic_Type){
            2 ->"待发货"
            3 ->"已发货"
            4 ->"已取消"
            5 ->"待退款"
            6 ->"已退款"
            1 -> "待支付"
            else ->""
        }
        // The countdown is hidden by default and is shown only for pending-payment orders below.
        tvTime.visibility = View.INVISIBLE
        if(respData.applic_Type == 1){//待支付
            tvTime.visibility = View.VISIBLE
            startCountdown(respData.creatTimeStr)
            tvCancel.visibility = View.VISIBLE
            tvPay.visibility = View.VISIBLE
            tvPay.text = ResourceUtils.getString2(R.string.text_pay_deposit)
        }else{
            tvCancel.visibility = View.GONE
            //是否显示退款按钮
            if(respData.isShowRefundBtn == 1){
                // Even when the refund flag is set, the button stays hidden if attendMoney is not
                // positive.
                if(MoneyFormat.isNotPositive(respData.attendMoney)) {
                    tvPay.visibility = View.GONE
                }else{
                    tvPay.visibility = View.VISIBLE
                    tvPay.text = ResourceUtils.getString2(R.string.text_title_refund)
                }
            }else{
                tvPay.visibility = View.GONE
            }
        }
        ImageLoader2.loadImage(this,respData.imageField,ivImage)
        tvOrderStatus.text = orderStatus
        tvTitle.text = respData.train_Name
        tvPrice.text = MoneyFormat.formatMoneyPrefix(respData.attendMoney)
        // It builds one flat list: a header row, then one row per course name, then the same for
        // exams. A section with an empty list gets no header.
        val mData = mutableListOf<TrainCourseDetailBean>()
        if(!CollectionUtil.isCollectionEmpty(respData.courseList)){
            mData.add(TrainCourseDetailBean(true,"课程"))
            respData.courseList.forEach {
                mData.add(TrainCourseDetailBean(it.courseName))
            }
        }
        if(!CollectionUtil.isCollectionEmpty(respData.trainExamList)){
            mData.add(TrainCourseDetailBean(true,"考试"))
            respData.trainExamList.forEach {
                mData.add(TrainCourseDetailBean(it.paper_Name))
            }
        }
        courseAdapter.setData(mData)
        // With no info rows, both the order info title and its list are hidden entirely.
        if(!CollectionUtil.isCollectionEmpty(respData.infoArray)){
            tvOrderInfoFlag.visibility = View.VISIBLE
            recyclerViewOrderInfo.visibility = View.VISIBLE
            orderInfoAdapter.setData(respData.infoArray)
        }else{
            tvOrderInfoFlag.visibility = View.GONE
            recyclerViewOrderInfo.visibility = View.GONE
        }
    }

    override fun getPageStatisticsName(): String? ="培训订单详情"

    override fun useEventBus() = true

    override fun getContentLayoutId() = R.layout.act_train_course_order_detail

    override fun initPresenter(): TrainCourseOrderDetailPresenter? = TrainCourseOrderDetailPresenter()

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showWarning(msg: String?) {
        msg?.let {
            ToastUtils2.showLong(it)
        }
        // Both showWarning and showError reload the order and post event 57, so a cancel or refund
        // outcome refreshes this screen and notifies other listeners.
        presenter?.loadOrderDetail(orderId)
        EventBus.getDefault().post(MyEvent(57))
    }

    override fun showError(msg: String?) {
        msg?.let {
            ToastUtils2.showLong(it)
        }
        presenter?.loadOrderDetail(orderId)
        EventBus.getDefault().post(MyEvent(57))
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // The refresh spinner is stopped on failure. Unlike showError, this path does not reload.
        refreshLayout.finishRefresh()
        msg?.let {
            ToastUtils2.showLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the countdown so it no longer updates tvTime after the activity is destroyed.
        countdownDisposable?.dispose()
    }
}
