package com.galvavo.supai.model

/**
 * 文件描述：维修报告body
 */
class WorkDetailItemServiceReportBodyBean(
    itemType: Int,
    var serviceReportContent: String? = "",
    var jobId: Int,
    var pickJobSence: Int,
    var engineerLog: ArrayList<ServiceReportEngineerLogBean>?
) : BaseWorkDetailItemBean(itemType)
