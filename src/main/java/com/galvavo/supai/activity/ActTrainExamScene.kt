/*
 * Shows the exam sessions for one exam in a two-column grid and submits the one the user picks. On
 * start, the "id" and "object" intent extras are read. If either is missing, the screen closes.
 * Otherwise the presenter is asked to load the sessions, and it hands the list back through
 * showExamScenes, which fills the adapter. Each item's isSelect flag (0 or 1) tracks the
 * selection, and tapping an unselected item clears every other flag. Confirm sends the id, markId
 * and paperId of the first selected item to the presenter, while showError toasts, posts
 * MyEvent(59) and closes the screen.
 */
package com.galvavo.supai.activity

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.TrainSessionAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.contract.TrainExamSceneContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainExamSceneBean
import com.galvavo.supai.presenter.TrainExamScenePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_train_exam_scene.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActTrainExamScene : BaseKtActivity<TrainExamSceneContract.View2, TrainExamScenePresenter>(), TrainExamSceneContract.View2 {

    private lateinit var adapter: TrainSessionAdapter
    /**
     * -1 means the extra was absent; both this and examId must differ from -1 before anything is
     * loaded.
     */
    private var objectType: Int = -1
    private var examId: Int = -1

    override fun getContentLayoutId(): Int = R.layout.act_train_exam_scene

    override fun initPresenter(): TrainExamScenePresenter? = TrainExamScenePresenter()

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_title_select_exam_scene)
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_select_exam_scene))
        examId = intent.getIntExtra("id", -1)
        objectType = intent.getIntExtra("object", -1)
        // Either extra being absent closes the screen before the grid is set up or any request is
        // made.
        if (examId == -1 || objectType == -1) {
            finish()
        } else {
            val layoutManager = GridLayoutManager(this, 2)
            layoutManager.orientation = RecyclerView.VERTICAL
            // Span count 2 matches the GridLayoutManager's two columns, so the 10dp spacing is
            // split per column correctly.
            recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10F), false))
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.isNestedScrollingEnabled = false
            adapter = TrainSessionAdapter(recyclerView)
            recyclerView.adapter = adapter
            // Requested only after the adapter is attached, so showExamScenes always has an
            // adapter to fill.
            presenter?.loadExamPaper(objectType, examId)
        }
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }

        // Single selection: clear all others when an unselected item is tapped
        adapter.setOnRVItemClickListener { v, view, pos ->
            var item = adapter.getItem(pos)
            item?.run {
                // Tapping an item that is already selected changes nothing, so a selection cannot
                // be cleared by tapping it again; the list is still refreshed.
                if (isSelect == 0) {
                    adapter.data.forEach {
                        it.isSelect = 0
                    }
                    isSelect = 1
                }
                adapter.notifyDataSetChangedWrapper()
            }
        }

        tvConfirm.clickWithTrigger {
            val list = adapter.data
            var selectList = ArrayList<TrainExamSceneBean>()
            list.forEach {
                if (it.isSelect == 1) {
                    selectList.add(it)
                }
            }
            // Nothing selected shows a toast prompt and makes no request.
            if (CollectionUtil.isCollectionEmpty(selectList)) {
                ToastUtils2.showLong("请选择场次")
            } else {
                // Only the first selected item is sent; single selection keeps that to one item
                // once the user has tapped.
                presenter?.loadExamScenes(selectList[0].id, selectList[0].markId, selectList[0].paperId)
            }
        }
    }

    //region TrainExamSceneContract.View2
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super<TrainExamSceneContract.View2>.showLoadingView()
    }

    override fun showContentView() {
        super<TrainExamSceneContract.View2>.showContentView()
    }

    override fun showEmptyView() {
        super<TrainExamSceneContract.View2>.showEmptyView()
    }

    override fun showEmptyView(message: String) {
        super<TrainExamSceneContract.View2>.showEmptyView(message)
    }

    override fun showFailedView(message: String) {
        super<TrainExamSceneContract.View2>.showFailedView(message)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Unlike showError, this keeps the screen open: the message is toasted and the throwable
     * reported.
     */
    override fun loadDataError(message: String?, throwable: Throwable?) {
        message?.run { ToastUtils2.showLong(this) }
        throwable?.run { AnalyticsUtils.reportException(this@ActTrainExamScene, this) }
    }

    override fun uploadFileError(throwable: Throwable) {
        super<TrainExamSceneContract.View2>.uploadFileError(throwable)
    }

    override fun showError(message: String?) {
        message?.run {
            ToastUtils2.showLong(this)
        }
        // Posted to the default EventBus before finish so other subscribers learn of the failure.
        EventBus.getDefault().post(MyEvent(59))
        finish()
    }

    override fun showExamScenes(respData: List<TrainExamSceneBean>) {
        // Replaces the whole list; initial selection flags come from the beans as delivered.
        adapter.data = respData
    }
    //endregion
}
