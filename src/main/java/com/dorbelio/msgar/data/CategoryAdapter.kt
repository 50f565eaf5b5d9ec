/*
 * Shows StatusMessageCategory rows in a RecyclerView, and ListAdapter uses StatusGroupDiffCallback
 * to work out which rows changed when a new list is submitted. Each row inflates cat_item into a
 * MessageCategoryViewHolder that receives onItemClickListener. That lateinit listener must be set
 * before the first holder is created, or onCreateViewHolder throws. Binds with and without
 * payloads both do the same full bind.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decor.MessageCategoryViewHolder
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import types.ListType

class CategoryAdapter : ListAdapter<StatusMessageCategory, RecyclerView.ViewHolder>(StatusGroupDiffCallback())
{
    lateinit var onItemClickListener: OnItemClickListener

    var listType: ListType = ListType.CAT

    /**
     * Made public so code outside the adapter can read the category at a position, for example
     * after a click.
     */
    public override fun getItem(position: Int): StatusMessageCategory {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val statusMessageCategory = getItem(position)
        (holder as MessageCategoryViewHolder).bind(statusMessageCategory)

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // A payload bind for a holder without a valid position is dropped instead of reading the
        // list.
        if (position == RecyclerView.NO_POSITION)
            return

        val statusMessageCategory = getItem(position)
        (holder as MessageCategoryViewHolder).bind(statusMessageCategory)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =LayoutInflater.from(parent.context).inflate(R.layout.cat_item, parent, false)
        return MessageCategoryViewHolder(itemView,onItemClickListener)
    }

}
