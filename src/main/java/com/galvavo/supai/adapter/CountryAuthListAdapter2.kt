/*
 * Binds each CountryAuthListBean to an item_country_auth_list row, showing the gpTopView group
 * only on the first row and the bottom block only on the last row. It also registers tvSignUp and
 * tvContent as child click targets through addOnClickListener.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.utils.StringUtils

class CountryAuthListAdapter2(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CountryAuthListBean>(recyclerView, R.layout.item_country_auth_list) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: CountryAuthListBean) {
        val gp= helper.getView<View>(R.id.gpTopView)
        // Visibility is set in both branches because a recycled holder keeps whatever state it had
        // at its previous position.
        if (position==0){
            gp.visibility=View.VISIBLE
        }else{
            gp.visibility=View.GONE
        }
        if (position==mData.size-1){
            helper.getView<View>(R.id.idViewBlockBottom).visibility=View.VISIBLE
        }else{
            helper.getView<View>(R.id.idViewBlockBottom).visibility=View.GONE
        }
        // A blank or null authname is written as an empty string, so a recycled row never shows an
        // older name.
        if (!StringUtils.isBlankOrNull(model.authname)) {
            helper.setText(R.id.tvContent,model.authname)
        } else {
            helper.setText(R.id.tvContent,"")
        }

    }

    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        helper?.addOnClickListener(R.id.tvSignUp)
        helper?.addOnClickListener(R.id.tvContent)

    }
}
