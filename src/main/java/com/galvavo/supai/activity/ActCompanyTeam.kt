/*
 * Team-member screen: the presenter loads the member list into a vertical RecyclerView, and the
 * view callbacks switch an empty layout between loading, empty, error and content states while
 * stopping the pull-to-refresh spinner. Loads are requested from onLoadFinished, first display,
 * pull-to-refresh, the empty layout's reload action and a bus event of type 56. Each source passes
 * true or false to loadTeamList. Long-pressing a row opens a confirmation dialog whose confirm
 * button asks the presenter to remove that member, and the title bar's right button opens
 * ActCompanyAddMember.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CompanyTeamAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CompanyTeamContract
import com.galvavo.supai.model.CompanyTeamBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CompanyTeamPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_company_team.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 我的团队页面
 */
class ActCompanyTeam : BaseKtActivity<CompanyTeamContract.CompanyTeamView, CompanyTeamPresenter>(),
        CompanyTeamContract.CompanyTeamView {

    /**
     * Assigned in initDefaultView; initListener and showTeamList read it, so they must run after
     * that method or the lateinit access throws.
     */
    private lateinit var adapter: CompanyTeamAdapter


    /**
     * Reloads with true, the same argument that pull-to-refresh and the type-56 event pass.
     */
    override fun onLoadFinished() {
        presenter?.loadTeamList(true)
    }

    /**
     * Rows are cleared before the new list is set, so each result replaces the previous one rather
     * than appending to it; the spinner stops and the empty layout switches to content first.
     */
    override fun showTeamList(respData: List<CompanyTeamBean>) {
        refresh_layout.finishRefresh()
        adapter.clear()
        showEmptyLayoutContent()
        adapter.setData(respData)
    }

    override fun initPresenter(): CompanyTeamPresenter? {
        return CompanyTeamPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_company_team
    }


    override fun initDefaultView() {
        initWhiteControlTitle("我的团队")
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_add)

        adapter = CompanyTeamAdapter(recyclerView)

        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        initEmptyLayout(emptyLayout)

        // Pull-to-refresh reloads with true, while the empty layout's reload and the first load
        // below pass false.
        initRefreshLayout(refresh_layout, true, false, {
            presenter?.loadTeamList(true)
        }, null)
        emptyLayout.setReloadListener{presenter?.loadTeamList(false)}
        // The first request runs only after the adapter and layouts are wired, so its result has
        // somewhere to go.
        presenter?.loadTeamList(false)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {finish()}
        titlebar_right_btn.onClick {
            startActivity<ActCompanyAddMember>()
        }

        adapter.setOnRVItemLongClickListener { parent, itemView, position ->
            if(!CollectionUtil.isCollectionEmpty(adapter.getData())) {
                val item = adapter.getData().get(position)
                item?.let {
                    // A member with teamUserRoleCode 2 gets a warning that deleting may cause
                    // sales-data errors; any other code gets a plain prompt. Example: code 2 shows
                    // the sales warning, code 1 the short question.
                    CommonDialog.newInstance( if (it.teamUserRoleCode == 2) "删除后可能会导致销售数据出错，是否确认删除？" else "是否删除？")
                            .addLeftButton("取消", null)
                            .addRightButton("确定") {
                                // Only the confirm button triggers removal; the cancel button and
                                // an outside touch just close the dialog, and the adapter's rows
                                // are not changed here.
                                presenter?.removeMember(item.id)
                            }
                            .setCanTouchOutsizeCancle(true)
                            .show(supportFragmentManager)
                }
            }
            // The listener returns true whether or not a dialog was shown, including when the list
            // is empty.
            true

        }

    }

    /**
     * The message and the throwable are handled independently: a non-null message becomes a long
     * toast, and a non-null throwable is reported to analytics. Both may happen together.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { Toast.makeText( this, it, Toast.LENGTH_LONG).show() }
        throwable?.let { AnalyticsUtils.reportException( this, it) }
    }

    /**
     * The explicit super<CompanyTeamContract.CompanyTeamView> picks the contract interface's
     * default implementation rather than the base activity's; showContentView and uploadFileError
     * do the same.
     */
    override fun showEmptyView(s: String) {
        super<CompanyTeamContract.CompanyTeamView>.showEmptyView(s)
    }

    override fun showContentView() {
        super<CompanyTeamContract.CompanyTeamView>.showContentView()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Both the empty and the failed states stop the refresh spinner, so a pull-to-refresh that
     * yields no data or an error does not leave it spinning.
     */
    override fun showEmptyView() {
        showEmptyLayoutEmpty()
        refresh_layout.finishRefresh()
    }

    override fun showFailedView(msg: String) {
        showEmptyLayoutError()
        refresh_layout.finishRefresh()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun uploadFileError(e: Throwable) {
        super<CompanyTeamContract.CompanyTeamView>.uploadFileError(e)
    }

    override fun getPageStatisticsName(): String? {
        return "我的团队"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Only event type 56 triggers a reload; null events and other types are ignored. Delivery
     * depends on useEventBus returning true.
     */
    override fun onEvent(event: MyEvent?) {
        event?.run {
            when (type) {
                56 -> {
                    presenter?.loadTeamList(true)
                }
                else -> {}
            }
        }

    }

}
