/*
 * Hosts the accept and send consultation lists as two child fragments in one container and
 * switches between them with tab labels. The fragment is a retained singleton. Its initViews and
 * the type-11 event build fresh children, remove the old ones and hide the accept tab for role
 * level 2. On each start the presenter loads message counts. onMsgCountLoaded then uses them to
 * pick the visible list, pass the master-consult flag to the accept child and fill the count
 * badges. selectFragment hides every other child and shows the chosen one.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvavo.supai.R
import com.galvavo.supai.contract.PayConsultContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TabMsgCountBean
import com.galvavo.supai.presenter.PayConsultPresenter
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import kotlinx.android.synthetic.main.fragment_pay_consult.*

class PayConsultFragment : BaseFragment2<PayConsultContract.View2, PayConsultPresenter>()
    , PayConsultContract.View2 {

    companion object {
        /**
         * One shared instance is created on the first getInstance call under a lock, and every
         * later call returns that same fragment.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PayConsultFragment()
        }

        fun getInstance() = lazyInstance
    }

    private var acceptFragment: PayConsultChildFragment? = null
    private var sendFragment: PayConsultChildFragment? = null
    private var currentFragment: Fragment? = null

    override fun getLayoutId() = R.layout.fragment_pay_consult

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so this instance and its fields are kept across configuration
        // changes of the host activity.
        retainInstance = true
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // Type 1 builds the accept list and type 2 the send list. The new children replace any
        // held from an earlier view.
        acceptFragment = PayConsultChildFragment.newInstance(1)
        sendFragment = PayConsultChildFragment.newInstance(2)


        // Role level 2 users see no accept tab, so the send label takes the active color and the
        // accept label the inactive one.
        if (UserRoles.getRoleLevel() == 2) {
            gpAcceptConsult.visibility = View.GONE
            tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
        } else {
            gpAcceptConsult.visibility = View.VISIBLE
        }
        // Both children share one container and are switched with hide/show, so each keeps its own
        // state. Children left from an earlier view of this retained fragment are removed first.
        childFragmentManager.beginTransaction()
            .apply { childFragmentManager.fragments.filterIsInstance<PayConsultChildFragment>().forEach { remove(it) } }
            .add(R.id.flContent, acceptFragment!!)
            .add(R.id.flContent, sendFragment!!)
            .commit()
    }

    override fun initData() {
        // Each tab click colors its own label active and the other inactive, then shows its child.
        // The null check skips the click if initViews has not created the children yet.
        tvAcceptConsult.clickWithTrigger {
            if (acceptFragment != null) {
                tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                selectFragment(acceptFragment!!)
            }
        }
        tvSendConsult.clickWithTrigger {
            if (sendFragment != null) {
                tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                selectFragment(sendFragment!!)
            }
        }
    }

    override fun createPresenter() = PayConsultPresenter()

    override fun onStart() {
        super.onStart()
        // Counts are reloaded on every start, so the selected tab and the badges follow the latest
        // counts each time the screen returns.
        presenter?.loadMsgCount()
    }

    override fun showContentView() {
        super<PayConsultContract.View2>.showContentView()
    }

    override fun hideLoading() {
        super<PayConsultContract.View2>.hideLoading()
    }

    override fun showLoading() {
        super<PayConsultContract.View2>.showLoading()
    }

    override fun showEmptyView() {
        super<PayConsultContract.View2>.showEmptyView()
    }

    override fun onMsgCountLoaded(result: TabMsgCountBean) {
        // The flag is stored on the accept child, which reads it when building its views.
        acceptFragment?.setOpenMasterConsult(result.isIsOpenMasterConsult)
        // Tab choice: role level 2 always gets the send list. Otherwise the send list is chosen
        // only when nothing was received but something was sent. For example, receive 0 and send 3
        // picks send, while receive 0 and send 0, or receive 2 and send 5, pick accept.
        if (UserRoles.getRoleLevel() == 2) {
            sendFragment?.let { selectFragment(it) }
        } else {
            if (result.receiveConsultCount == 0 && result.sendConsultCount > 0) {
                sendFragment?.let { selectFragment(it) }
                tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            } else {
                acceptFragment?.let { selectFragment(it) }
                tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            }
        }

        // The accept badge is updated only for roles other than 2, whose accept tab is hidden.
        if (UserRoles.getRoleLevel() != 2) {
            if (result.receiveConsultCount > 0) {
                tvAcceptConsultCount.visibility = View.VISIBLE
                tvAcceptConsultCount.text = result.receiveConsultCount.toString()
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                tvAcceptConsultCount.visibility = View.INVISIBLE
            }
        }
        // The send badge is updated for every role; a count of zero or less hides it.
        if (result.sendConsultCount > 0) {
            tvSendConsultCount.visibility = View.VISIBLE
            tvSendConsultCount.text = result.sendConsultCount.toString()
        } else {
            tvSendConsultCount.visibility = View.INVISIBLE
        }
    }

    override fun loadDataError(msg: String?, t: Throwable?) {
        super<PayConsultContract.View2>.loadDataError(msg, t)
    }

    private fun selectFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // Every other child in the container is hidden, from the first call on, so only the
        // selected list shows.
        childFragmentManager.fragments.forEach {
            if (it !== fragment) transaction.hide(it)
        }
        // Showing the chosen child after hiding the rest means that newly added children, which
        // start out visible together, end with only one shown.
        transaction.show(fragment)
        // Records the latest selection.
        currentFragment = fragment
        transaction.commit()
    }

    override fun isEventBusEnabled() = true

    override fun showLoadingView() {
        super<PayConsultContract.View2>.showLoadingView()
    }

    override fun showEmptyView(msg: String) {
        super<PayConsultContract.View2>.showEmptyView(msg)
    }

    override fun showFailedView(msg: String) {
        super<PayConsultContract.View2>.showFailedView(msg)
    }

    override fun uploadFileError(t: Throwable) {
        super<PayConsultContract.View2>.uploadFileError(t)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEvent(event: MyEvent?) {
        event?.let {
            // Event type 11 replaces both children in the container (the old ones are removed),
            // reapplies the role layout, and reloads the counts.
            if (it.type == 11) {
                //重新加载
                acceptFragment = PayConsultChildFragment.newInstance(1)
                sendFragment = PayConsultChildFragment.newInstance(2)
                childFragmentManager.beginTransaction()
                    .apply { childFragmentManager.fragments.filterIsInstance<PayConsultChildFragment>().forEach { remove(it) } }
                    .add(R.id.flContent, acceptFragment!!)
                    .add(R.id.flContent, sendFragment!!)
                    .commit()
                // Same role check as in initViews, run again alongside the new children.
                if (UserRoles.getRoleLevel() == 2) {
                    gpAcceptConsult.visibility = View.GONE
                    tvSendConsult.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                    tvAcceptConsult.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                } else {
                    gpAcceptConsult.visibility = View.VISIBLE
                }
                // Reloading the counts selects a tab through onMsgCountLoaded and passes the
                // master-consult flag to the new accept child. Until then both new children are
                // shown at once.
                presenter?.loadMsgCount()
            }
        }

    }
}
