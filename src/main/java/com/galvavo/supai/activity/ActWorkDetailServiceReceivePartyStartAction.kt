/*
 * A callback that requests job action 1 for the work id whether or not the activity has a list.
 */
package com.galvavo.supai.activity

/**
 * 以操作类型 1 调用 presenter
 */
class ActWorkDetailServiceReceivePartyStartAction constructor(
    private val act: ActWorkDetailServiceReceiveParty
) : () -> Unit {
    override fun invoke() {
        act.presenter?.loadJobAction(
            act.getWorkId(), 1
        )
    }
}
