/*
 * Mutable holder for one bidder's account, location and tender data, with the tender amount and
 * time kept as strings that default to "0".
 */
package com.galvavo.supai.base

class SelectBidderBean {
    var AccountName = ""
    var JobDistance = ""
    var AccountId = 0
    var JobApplyOrderId = 0
    var AccountType = 0
    var HandSet = ""
    var EasemobGroupId = ""
    var RoleName = ""
    var ProvinceName = ""
    var CityName = ""
    var XianName = ""
    var TenderAmount = "0"
    var TenderTime = "0"
    var TenderEasemobSessionId = ""
}
