/*
 * Stores a single-choice pick as a special-need item's only answer. The id and content come from
 * the first chosen entry, and only the option with the matching id stays checked. The item's row
 * in the activity's special-need adapter is then refreshed.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean

internal class SingleChoiceCallback(
    private val item: ReleaseWorkSpecialNeedBean,
    private val activity: ActReleaseWorkOneV2,
    private val position: Int
) : Function1<List<ListSelectBean>, Unit> {
    override fun invoke(selectObjects: List<ListSelectBean>) {
        //单选回调更新特殊服务需求列表数据
        onSingleChoiceSelected(selectObjects)
    }

    private fun onSingleChoiceSelected(selectObjects: List<ListSelectBean>) {
        if (item.getAnswerIds() == null) {
            item.setAnswerIds(ArrayList())
        } else {
            item.getAnswerIds().clear()
        }
        // The list needs at least one entry, since get(0) throws on an empty list; entries after
        // the first are ignored.
        item.getAnswerIds().add(selectObjects.get(0).getId())
        item.setAnswerStr(selectObjects.get(0).getContent())
        for (bean in item.getProblemOptionList()) {
            bean.setIsChecked(item.getAnswerIds().get(0) == bean.getId())
        }
        activity.getSpecialNeedAdapter().notifyItemChangedWrapper(position)
    }
}
