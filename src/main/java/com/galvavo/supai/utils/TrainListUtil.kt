/*
 * Filters training data by checking for a product id in an int list and by selecting TrainBean
 * items by itemType.
 */
package com.galvavo.supai.utils

import com.galvavo.supai.model.TrainBean

/**
 * 课程列表过滤
 */
class TrainListUtil {
    /**
     *判断productId是否存在于arr中
     */
    fun containsProductId(arr: List<Int>, productId: Int) : Boolean {
        // An empty list returns false before any is reached.
        if (CollectionUtil.isCollectionEmpty(arr)) return false
        return arr.any { it == productId }
    }

    /**
     * Returns a new list in the original order, which is empty if nothing matches.
     */
    fun filterByItemType(arr: List<TrainBean>, type: Int) : List<TrainBean> =
        arr.filter { it.itemType == type }

    companion object {
        val instance: TrainListUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrainListUtil() }
    }
}
