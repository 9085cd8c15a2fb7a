package com.galvavo.supai.model

/**
 * Each time starts as an empty string, not null, but can still be set to null.
 */
class EngineerServiceLogBean {
    var dateStr: String? = ""//服务日期
    var goTimeStr: String? = ""//出发时间
    var workTimeStr: String? = ""//工作时间
    var returnTimeStr: String? = ""//返回时间
}
