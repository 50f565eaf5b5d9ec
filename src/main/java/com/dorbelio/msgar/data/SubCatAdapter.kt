/*
 * Shows SubCatData rows as a single-selection list and diffs new lists with
 * CategoryOptionDiffCallback. The selection is kept twice: in selectedPosition and in each item's
 * mutable Selected flag. Setting selectedIndex flips the flags and notifies both rows with a
 * payload. The payload bind then toggles only isSelected on the row and its title, without
 * resetting the text.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decor.SubCategoryViewHolder
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import types.ListType

class SubCatAdapter : ListAdapter<SubCatData, RecyclerView.ViewHolder>(CategoryOptionDiffCallback()) {
    lateinit var onItemClickListener: OnItemClickListener
    var listType : ListType = ListType.CAT
    /**
     * Starts at 0, but no item is flagged as selected until selectedIndex is assigned.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubCategoryViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.subcat_item, parent, false), onItemClickListener)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SubCatData = getItem(position)
        (holder as SubCategoryViewHolder).titleView.text = item.Name
        // The row and its title both mirror the item's Selected flag, so their selected-state
        // styling stays in step.
        holder.itemView.isSelected = item.Selected
        holder.titleView.isSelected = item.Selected
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if(position != RecyclerView.NO_POSITION) {
            val item: SubCatData = getItem(position)
            (holder as SubCategoryViewHolder).itemView.isSelected = item.Selected
            holder.titleView.isSelected = item.Selected
        }
    }

    /**
     * Made public so callers can read the item at a position, such as the one just selected.
     */
    public override fun getItem(position: Int): SubCatData {
        return super.getItem(position)
    }

    // Moves the selection mark from the previously selected item to the new one
    var selectedIndex: Int
        get() = selectedPosition
        set(index) {
            // Example with 8 items, going from 2 to 5: item 2 is cleared and notified, then item 5
            // is set and notified. An old index outside the list is skipped. The new index is not
            // checked, so it must be below itemCount when the list is not empty. On an empty list,
            // only the position is stored.
            val previousIndex = selectedPosition
            selectedPosition = index
            if (itemCount > 0) {
                if (previousIndex in 0 until itemCount) {
                    getItem(previousIndex).Selected = false
                    notifyItemChanged(previousIndex, listOf(previousIndex))
                }
                getItem(selectedIndex).Selected = true
                notifyItemChanged(selectedPosition, listOf(selectedPosition))
            }
        }
}
