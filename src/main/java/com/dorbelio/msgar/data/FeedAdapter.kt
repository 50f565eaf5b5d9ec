/*
 * Shows a mixed list of model objects in a RecyclerView, picking a row layout and holder for each
 * item from its runtime class. getItemViewType maps each item to a number from 1 to 8, or 0 for
 * anything else. onCreateViewHolder inflates the layout for that number, and onBindViewHolder
 * casts the holder and item back to the types that number implies and fills the row. The payload
 * overload of onBindViewHolder falls back to a full bind when there is no payload, and otherwise
 * refreshes only the parts that can change. onItemClickListener must be assigned before the first
 * holder for types 1 to 8 is created.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.decor.FavCategoryViewHolder
import app.decor.MessageCategoryViewHolder
import app.decor.MenuViewHolder
import app.decor.NativeAdViewHolder
import app.decor.PostViewHolder
import app.decor.PostWithLinkViewHolder
import app.decor.SearchTrendViewHolder
import app.decor.TitleViewHolder
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import types.ListType

class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds items of any class; getItemViewType decides the row type for each position. Changing
     * it does not notify the RecyclerView by itself.
     */
    val items = ArrayList<Any>()
    /**
     * Passed to every holder created below; since it is lateinit, creating a holder before it is
     * assigned throws.
     */
    lateinit var onItemClickListener: OnItemClickListener
    /**
     * Read only when binding StatusMessageDetail rows, where it is passed to MenuViewHolder.bind.
     */
    var listType : ListType = ListType.CAT
    var BookmarkedId : Int = 0


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // View type 0 (an item of an unlisted class) and any other number yield null, and the
        // trailing !! then throws NullPointerException, so the list must hold only the listed
        // model classes.
        return when (viewType) {
            0 -> null
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.message_item3, parent, false)
                MenuViewHolder(view, onItemClickListener)
            }
            2 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cat_item, parent, false)
                MessageCategoryViewHolder(view, onItemClickListener)
            }
            // Type 3 is a UserPostModel whose mine flag is false; the same model with mine true
            // gets type 8 and my_post_item.
            3 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false)
                PostWithLinkViewHolder(view, onItemClickListener)
            }
            4 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.search_trend_item, parent, false)
                SearchTrendViewHolder(view, onItemClickListener)
            }
            5 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fav_cat_item, parent, false)
                FavCategoryViewHolder(view, onItemClickListener)
            }
            6 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layer_ad_native, parent, false)
                NativeAdViewHolder(view, onItemClickListener)
            }
            7 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
                TitleViewHolder(view, onItemClickListener)
            }
            8 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.my_post_item, parent, false)
                PostViewHolder(view, onItemClickListener)
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // RecyclerView passes a holder that was created for the same view type, so each cast below
        // matches the class onCreateViewHolder built for that number.
        when (getItemViewType(position)) {
            0 -> {}
            1 -> {
                val holder = holder as MenuViewHolder
                val currentItem = items[position] as StatusMessageDetail
                holder.bind(currentItem, listType)
            }
            2 -> {
                val holder = holder as MessageCategoryViewHolder
                val currentItem = items[position] as StatusMessageCategory
                holder.bind(currentItem)
            }
            3 -> {
                val holder = holder as PostWithLinkViewHolder
                val currentItem = items[position] as UserPostModel
                holder.bind(currentItem)
            }
            4 -> {
                val holder = holder as SearchTrendViewHolder
                val currentItem = items[position] as SearchTrendModel
                holder.bind(currentItem)
            }
            5 -> {
                val holder = holder as FavCategoryViewHolder
                val currentItem = items[position] as FavMessageCategory
                holder.bind(currentItem)
            }
            6 -> {
                val holder = holder as NativeAdViewHolder
                val currentItem = items[position] as AdSlot
                // The item is only checked to be an AdSlot; bindAd takes no data from it.
                holder.bindAd()
            }
            7 -> {
                val holder = holder as TitleViewHolder
                val currentItem = items[position] as TitleModel
                // Title rows have no bind method here and set the text directly.
                holder.titleView.text = currentItem.title
            }
            8 -> {
                val holder = holder as PostViewHolder
                val currentItem = items[position] as UserPostModel
                holder.bind(currentItem)
            }
        }
    }

    override fun getItemCount(): Int {
       return items.size
    }



    /**
     * The checks run in order and the first matching class wins. For example, TitleModel("x")
     * gives 7, and an item of any unlisted class gives 0.
     */
    override fun getItemViewType(position: Int): Int {

            return if(items[position] is StatusMessageDetail){
                1
            } else if(items[position] is StatusMessageCategory)
            {
                2
            } else if(items[position] is UserPostModel)
            {
                // A UserPostModel is split by its mine flag: true gives 8 and false gives 3.
                if((items[position] as UserPostModel).mine){
                    8
                } else {
                3
                }
            } else if(items[position] is SearchTrendModel)
            {
                4
            } else if(items[position] is FavMessageCategory)
            {
                5
            } else if(items[position] is AdSlot)
            {
                6
            } else if(items[position] is TitleModel)
            {
                7
            } else {
                0
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a plain notifyItemChanged or a fresh bind, so the full
        // two-argument bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if(position != RecyclerView.NO_POSITION) {

        // Partial rebind: only the parts that can change are refreshed
        when (getItemViewType(position)) {
            0 -> { }
            // For detail rows, a partial update calls updateDetail instead of bind, so listType is
            // not applied again.
            1 -> {
                val holder = holder as MenuViewHolder
                val currentItem = items[position] as StatusMessageDetail
                holder.updateDetail(currentItem)
            }
            // Category rows are fully rebound even on a partial update.
            2 -> {
                val holder = holder as MessageCategoryViewHolder
                val currentItem = items[position] as StatusMessageCategory
                holder.bind(currentItem)
            }
            // A partial update of a link post changes only its like icon.
            3 -> {
                val holder = holder as PostWithLinkViewHolder
                val currentItem = items[position] as UserPostModel
                holder.updateLikeIcon(currentItem)
            }
            // Types 4 to 7 ignore payload updates; their rows change only on a full rebind.
            4 -> {
               //never change
            }
            5 -> {
               //never change
            }
            6 -> {
                //never change
            }
            7 -> {
                //never change
            }
            8 -> {
                val holder = holder as PostViewHolder
                val currentItem = items[position] as UserPostModel
            }
        }
        }
    }
}
