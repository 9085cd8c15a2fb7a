package com.galvavo.supai.baselib.adapter

/** Former name of the row helper; rows are [BaseViewHolder]. */
typealias BGAViewHolderHelper = BaseViewHolder
