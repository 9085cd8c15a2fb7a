/*
 * Service log item data: a date and three nullable time strings.
 */
package com.galvavo.supai.model

class WorkDetailItemServiceLogBean(itemType: Int,var date:String?,var leaveTime:String?,var workTime:String?,var returnTime:String?) : BaseWorkDetailItemBean(itemType)
