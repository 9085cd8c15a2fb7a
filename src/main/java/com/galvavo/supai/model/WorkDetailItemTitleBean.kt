package com.galvavo.supai.model

/**
 * 文件描述：工作详情标题Item
 */
class WorkDetailItemTitleBean(itemType: Int, var title: String, var rightText: String = "", var isFree: Boolean = false) :
    BaseWorkDetailItemBean(itemType)
