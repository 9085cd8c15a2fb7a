/*
 * Shows a bottom dialog where the user either taps a preset price in a three-column grid or types
 * one, then confirms it. The preset list reaches the dialog only through the arguments bundle
 * under "object", which newInstance fills and dialogBusiness reads into the adapter. The grid
 * click handler and the text watcher both write the shared amount field, so whichever acted last
 * decides the value. Confirm validates that value and passes it to the listener, which has to be
 * set through setOnConfirmListener before confirm is tapped.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.OpenPayConsultPriceAdapter
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.OpenPayConsultPriceBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseBottomDialog

class OpenPayConsultDialog : BaseBottomDialog() {

    /**
     * Latest chosen or typed value. It stays empty until the user acts, and confirm rejects it
     * while it is empty.
     */
    private var amount: String = ""
    private var onConfirmListener: ((amount: String) -> Unit?)? = null
    private lateinit var adapter: OpenPayConsultPriceAdapter

    companion object {
        fun newInstance(amountList: ArrayList<OpenPayConsultPriceBean>): OpenPayConsultDialog {
            val args = OpenPayConsultDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("object", amountList)
            args.arguments = bundle
            return args
        }
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_open_pay_consult
    }

    private fun initGridView(rv: RecyclerView) {
        // Vertical scrolling is turned off in the layout manager, so the grid never scrolls on its
        // own.
        val layoutManager = object : GridLayoutManager(activity, 3) {
            override fun canScrollVertically() = false
        }
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // The first argument, 3, has to match the span count given to the layout manager.
        rv.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(20F), false))
        rv.layoutManager = layoutManager
        rv.itemAnimator = DefaultItemAnimator()
    }

    override fun dialogBusiness(view: View) {
        val rvPrice = view.findViewById<RecyclerView>(R.id.rvPrice)
        val etInputPrice = view.findViewById<EditText>(R.id.etInputPrice)

        view.findViewById<View>(R.id.ivClose).clickWithTrigger {
            dismiss()
        }

        // The checks run in order: empty, not positive, then over the limit. The listener is
        // called and the dialog dismissed only when all three pass.
        view.findViewById<View>(R.id.tvConfirm).clickWithTrigger {
            if (StringUtils.isEmpty(amount)) {
                ToastUtils2.showLong("请选择或输入价格")
                return@clickWithTrigger
            }
            if (MoneyFormat.isNotPositive(amount)) {
                ToastUtils2.showLong("价格不能小于0")
                return@clickWithTrigger
            }

            // An amount is rejected when subtractAmounts(amount, "20000") comes out positive. Read
            // as a subtraction, 20000 passes and 20000.01 is rejected.
            val amountSubtract = MoneyFormat.subtractAmounts(amount, "20000")
            if (!MoneyFormat.isNotPositive(amountSubtract)) {
                ToastUtils2.showLong("价格不能超过2万")
                return@clickWithTrigger
            }

            onConfirmListener?.invoke(amount)
            dismiss()
        }

        adapter = OpenPayConsultPriceAdapter(rvPrice)
        initGridView(rvPrice)
        rvPrice.adapter = adapter
        // Keeps a single selection by clearing every flag, marking the tapped bean and copying its
        // amount. The typed text is left as it is.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                adapter.data.forEach {
                    it.isSelect = 0
                }
                val bean = adapter.data[position]
                bean.isSelect = 1
                // Throws if the tapped bean has a null amount.
                amount = bean.amount!!
                adapter.notifyDataSetChangedWrapper()
            }
        }

        etInputPrice.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field returns early, so amount keeps its previous typed or grid
                // value.
                if (s == null || StringUtils.isEmpty(s.toString())) {
                    return
                }
                amount = s.toString()
                // Typing deselects every grid item, so only the typed value appears chosen.
                adapter.data.forEach {
                    it.isSelect = 0
                }
                adapter.notifyDataSetChangedWrapper()
            }
        })

        // This is null when the dialog was not built through newInstance.
        val arrayList = arguments?.getParcelableArrayList<OpenPayConsultPriceBean>("object")
        adapter.setData(arrayList)
    }

    override fun getWidth() = PboApplication.SCREEN_WIDTH

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnConfirmListener(listener: ( amount: String) -> Unit): OpenPayConsultDialog {
       this.onConfirmListener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
