/*
 * Sets per-item offsets from a vertical gap and start and end gaps, with mode choosing one of four
 * layouts. Mode 0 needs a GridLayoutManager and removes the left offset of even positions in a
 * two-column grid. Modes 1 and 2 use half the gap between items, and any other mode puts the full
 * gap above and below each item.
 */
package app.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies item offsets built from the given gaps.
 *
 * @param mode selects how the gaps are applied; 0 takes the grid's span count into account
 */
class SpacingItemDecoration(
    private val gap: Int,
    private val endGap: Int,
    private val startGap: Int,
    private val mode: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                outRect.bottom = gap
                outRect.right = endGap
                // The cast throws a ClassCastException if mode 0 is used with another layout
                // manager.
                val grid: GridLayoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = grid.spanCount
                // With the -1 fallback, -1 % 2 is -1 in Kotlin, so an unknown position takes
                // startGap.
                val position = parent.getChildViewHolder(view)?.layoutPosition ?: -1
                // With two spans, items at even positions get no left offset
                if (spanCount == 2 && position % 2 == 0) outRect.left = 0
                else outRect.left = startGap
            }
            2 -> {
                // With gap 16, each item gets 8 below it.
                outRect.bottom = gap / 2
                outRect.left = startGap
                outRect.right = endGap
            }
            1 -> {
                // Only the first adapter item has no top offset; with gap 16, later items are 16 +
                // 8 = 24 apart.
                outRect.top = if (parent.getChildViewHolder(view)?.absoluteAdapterPosition == 0) 0 else gap / 2
                outRect.bottom = gap
                outRect.left = startGap
                outRect.right = endGap
            }
            else -> {
                outRect.top = gap
                // Only the first adapter item gets endGap on the right in this branch.
                if (parent.getChildViewHolder(view)?.absoluteAdapterPosition == 0)
                    outRect.right = endGap
                outRect.bottom = gap
                outRect.left = startGap
            }
        }
    }
}
