/*
 * Shows paged StatusMessageDetail items as RecyclerView rows, with
 * StatusMessageDetailDiffCallback.INSTANCE deciding which items and contents changed. The hosting
 * fragment doubles as the click listener that every holder receives. getItemViewType selects a row
 * kind and onCreateViewHolder inflates its layout. onBindViewHolder then either binds the whole
 * row or, when a payload comes with the change, refreshes only part of it, such as the like icon
 * or a favourite category's count.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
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

class PacksAdapter(fragment: Fragment): PagingDataAdapter<StatusMessageDetail, RecyclerView.ViewHolder>(StatusMessageDetailDiffCallback.INSTANCE) {

    /**
     * The constructor casts the fragment, so a fragment that does not implement
     * OnItemClickListener fails with ClassCastException when the adapter is built.
     */
    var onItemClickListener: OnItemClickListener = fragment as OnItemClickListener
    var bookmarkedId=0
    /**
     * Given to MenuViewHolder.bind alongside each message item; starts as ListType.CAT.
     */
    var listType=ListType.CAT
    /**
     * Uses PagingDataAdapter.getItem, which returns null for a placeholder that has not loaded yet
     * and can prompt the pager to load around that position.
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
        // A placeholder comes back as null, and the holder then keeps whatever it last showed.
        val dataItem= getItem(position) ?: return
        // Each branch casts the item to the model its holder expects, so an item of another type
        // under that view type throws ClassCastException.
        when (getItemViewType(position)) {
            1-> {
                dataItem as StatusMessageDetail
                (holder as MenuViewHolder).bind(dataItem,listType)
            }
            2-> {
                dataItem as StatusMessageCategory
                (holder as MessageCategoryViewHolder).bind(dataItem)
            }
            3 -> {
                dataItem as UserPostModel
                (holder as PostWithLinkViewHolder).bind(dataItem)
            }
            4 -> {
                dataItem as SearchTrendModel
                (holder as SearchTrendViewHolder).bind(dataItem)
            }
            5 -> {
                dataItem as FavMessageCategory
                (holder as FavCategoryViewHolder).bind(dataItem)
            }
            6-> {
                dataItem as AdSlot
                (holder as NativeAdViewHolder).bindAd()
            }
        }

    }

    /**
     * Example: view type 5 inflates fav_cat_item and wraps it in a FavCategoryViewHolder wired to
     * the fragment's listener.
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
                return NativeAdViewHolder(itemView, onItemClickListener)
            }
        }
        // No holder can be built for a view type not covered above, so the call fails with a
        // NullPointerException.
        throw NullPointerException()
    }

    /**
     * Changes that carry a payload take the cheaper path below. An empty payload list means a full
     * rebind through the two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }else{
            // A holder no longer tied to an adapter position is left as it is.
            if(position==RecyclerView.NO_POSITION) return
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
                    // Only the Total count text changes here; the category name and other views
                    // keep their bound values.
                    val count=(item as FavMessageCategory).Total.toString()
                    (holder as FavCategoryViewHolder).countView.setText(count)
                }
                6-> { (holder as NativeAdViewHolder) }
            }

        }
    }
}
