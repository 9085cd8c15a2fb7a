/*
 * Rebuilds one special-need item's answer from a multi-choice pick. It refills the item's answer
 * id list and joined answer text from the chosen entries, then sets each option's checked flag by
 * whether its id is among those ids. Finally it has the activity's special-need adapter redraw the
 * row at the stored position.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.utils.StringUtils

internal class MultiChoiceCallback(
    private val item: ReleaseWorkSpecialNeedBean,
    private val activity: ActReleaseWorkOneV2,
    private val position: Int
) : Function1<List<ListSelectBean>, Unit> {
    override fun invoke(selectObjects: List<ListSelectBean>) {
        //多选回调更新特殊服务需求列表数据
        onMultiChoiceSelected(selectObjects)
    }

    private fun onMultiChoiceSelected(selectObjects: List<ListSelectBean>) {
        // The existing id list is reused when present; either way it is empty before the loop.
        if (item.getAnswerIds() == null) {
            item.setAnswerIds(ArrayList())
        } else {
            item.getAnswerIds().clear()
        }
        item.setAnswerStr("")
        for (objectListSelectBean in selectObjects) {
            item.getAnswerIds().add(objectListSelectBean.getId())
            // Contents are joined with "、", so picks A then B give "A、B"; an empty selection
            // leaves no ids, text "" and every option unchecked.
            if (!StringUtils.isBlankOrNull(item.getAnswerStr())) item.setAnswerStr(item.getAnswerStr()+ "、" + objectListSelectBean.getContent()) else item.setAnswerStr(objectListSelectBean.getContent())
        }
        for (bean in item.getProblemOptionList()) {
            bean.setIsChecked(item.getAnswerIds().contains(bean.getId()))
        }
        activity.getSpecialNeedAdapter().notifyItemChangedWrapper(position)
    }
}
