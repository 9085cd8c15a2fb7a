/*
 * Document item data: a nullable file list plus the base itemType.
 */
package com.galvavo.supai.model

class WorkDetailItemDocBean(
    itemType: Int,
    var docList: ArrayList<FileListBean>?
) : BaseWorkDetailItemBean(itemType)
