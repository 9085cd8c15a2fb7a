package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：是否需要三方报告
</pre> *
 */
class WorkDetailItemNeedThreeReportBean(itemType: Int, var remark: String? = "") : BaseWorkDetailItemBean(itemType)
