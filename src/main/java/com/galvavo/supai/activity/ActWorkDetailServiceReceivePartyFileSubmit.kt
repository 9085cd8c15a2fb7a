/*
 * A no-argument callback that hands the activity's current old object list to its presenter when
 * invoked; it does nothing if the presenter is null.
 */
package com.galvavo.supai.activity

/**
 * reqCode 为 1 时按步骤 6 提交列表，否则只处理列表
 */
class ActWorkDetailServiceReceivePartyFileSubmit constructor(
    private val reqCode: Int
    , private val act: ActWorkDetailServiceReceiveParty
) : () -> Unit {
    override fun invoke() {
        if (1 == reqCode) {
            act.presenter?.submitStepWithFiles(6,
                act.getWorkId(), act.getOldObjList()
            )
        } else {
            act.presenter?.uploadServiceSheetFiles(
                act.getOldObjList()!!
            )
        }
    }
}
