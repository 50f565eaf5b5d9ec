/*
 * Turns StatusMessageDetail items into RecyclerView rows, with ListDiffCallback passed to the i3_2
 * base. getItemViewType picks a row kind and onCreateViewHolder inflates that kind's layout. The
 * two onBindViewHolder methods then fill the row: a full bind when no payload comes with the
 * change, or a narrower refresh, such as only a message row's like icon, when one does.
 * onItemClickListener must be set before the first row is created.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbelio.msgar.R
import app.decor.FavCategoryViewHolder
import app.decor.MessageCategoryViewHolder
import app.decor.MenuViewHolder
import app.decor.NativeAdViewHolder
import app.decor.PostWithLinkViewHolder
import app.decor.SearchTrendViewHolder
import listener.OnItemClickListener
import types.ListType
import app.paging.i3_2

class ListAdapter: i3_2<StatusMessageDetail, RecyclerView.ViewHolder>(ListDiffCallback) {

    /**
     * Every holder receives this listener when it is created. Because it is lateinit, reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener:OnItemClickListener
    var BookmarkedId=0
    /**
     * Passed with each item to MenuViewHolder.bind; starts as ListType.CAT.
     */
    var listType=ListType.CAT
    /**
     * Exposes getItem to code outside the adapter; the result may be null.
     */
    fun getDataItem(position:Int):StatusMessageDetail?{
        return getItem(position)
    }

    // every item is shown as a message row
    override fun getItemViewType(position: Int): Int {
        val item=getItem(position)
       return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder unbound, so it keeps its old content.
        val dataItem= getItem(position) ?: return
        when (getItemViewType(position)) {
            1-> {
                dataItem as StatusMessageDetail
                (holder as MenuViewHolder).bind(dataItem,listType)

            }
        }

    }

    /**
     * Maps each view type to a layout and a holder, and every holder gets the same click listener.
     * For example, type 3 inflates post_item into a PostWithLinkViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            1-> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.message_item3, parent, false)
                return MenuViewHolder(itemView,onItemClickListener)
            }

            2-> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cat_item, parent, false)
                return MessageCategoryViewHolder(itemView,onItemClickListener)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false)
                return PostWithLinkViewHolder(itemView,onItemClickListener)
            }
            4 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.search_trend_item, parent, false)
                return SearchTrendViewHolder(itemView,onItemClickListener)
            }
            5 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fav_cat_item, parent, false)
                return FavCategoryViewHolder(itemView,onItemClickListener)
            }
            6-> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layer_ad_native, parent, false)
                val holder=NativeAdViewHolder(itemView,onItemClickListener)
                return holder
            }
        }
        // Any view type outside 1 to 6 ends here with a NullPointerException rather than a null
        // holder.
        throw NullPointerException()
    }

    /**
     * A non-empty payload list marks a partial change, so only the changed part is refreshed. An
     * empty list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }else{
            // -1 is RecyclerView.NO_POSITION; a holder with no position is left untouched.
            if(position==-1) return
            val item=getItem(position)
            when (getItemViewType(position)) {
             1-> {
                (holder as MenuViewHolder).updateLikeIcon(item as StatusMessageDetail)
             }
             2 -> {
                (holder as MessageCategoryViewHolder).bind(item as StatusMessageCategory)
             }
             3 -> {
                (holder as PostWithLinkViewHolder).updateLikeIcon(item as UserPostModel)
             }
             5 -> {
                val s=(item as FavMessageCategory).Total.toString()
                (holder as FavCategoryViewHolder).countView.setText(s)
             }
                 6-> { (holder as NativeAdViewHolder) }
            }

        }
    }
}
