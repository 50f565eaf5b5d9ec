package listener

import action.ActionType

/** Told of a tap on a list row: its adapter position and the action asked for. */
interface OnItemClickListener {
    fun onItemClick(pos: Int, actionType: ActionType)
}
