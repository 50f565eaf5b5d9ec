package listener

import model.ActionType

/** Told of a tap on a list row: the row's adapter position and what was tapped. */
interface OnItemClickListener {
    fun onItemClick(position: Int, action: ActionType)
}
