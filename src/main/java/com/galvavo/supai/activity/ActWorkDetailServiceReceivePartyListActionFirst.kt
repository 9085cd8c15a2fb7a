/*
 * A no-argument callback where the list is only checked for null and never passed; it then loads
 * job action 2.
 */
package com.galvavo.supai.activity

/**
 * 列表存在时以操作类型 2 调用 presenter
 */
class ActWorkDetailServiceReceivePartyListActionFirst constructor(
    private val act: ActWorkDetailServiceReceiveParty
) : () -> Unit {
    override fun invoke() {
        act.getOldObjList() ?. let {
            act.presenter?.loadJobAction(
                act.getWorkId(), 2
            )
        }
    }
}
