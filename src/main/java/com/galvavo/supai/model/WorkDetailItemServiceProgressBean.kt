/*
 * Service progress step: an int selection state and step number, an optional time, a description
 * and two image lists; bigTitle goes to the base constructor.
 */
package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：服务进程
</pre> *
 */
class WorkDetailItemServiceProgressBean(
    itemType: Int,
    bigTitle: String,
    var isSelect: Int,
    var stepNumber: Int,
    var time: String? = "",
    var desp: String? = "",
    var image1: List<FileListBean>? = null,
    var image2: List<FileListBean>? = null
) : BaseWorkDetailItemBean(itemType, bigTitle) {

    /**
     * These are plain vals rather than const, so Kotlin reads them through the companion's
     * getters.
     */
    companion object {
        val IS_RED_SOLID = 1//填充
        val IS_RED = 2//空心线框
        val IS_GRAY_SOLID = 3//灰色填充
    }

}
