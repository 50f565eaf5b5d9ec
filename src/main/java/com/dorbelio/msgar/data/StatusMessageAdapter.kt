/*
 * Turns a mixed list of models into RecyclerView rows. getItemViewType maps each item's class to a
 * code from 1 to 9, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder casts both back and binds them. Both sides must pair the same code with the
 * same class, or the casts throw. onItemClickListener must be set before any holder is created,
 * because every holder except the load-more one receives it, and a load-more row calls it
 * directly.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import action.ActionType
import types.ListType
import app.decor.FavCategoryViewHolder
import app.decor.MessageCategoryViewHolder
import app.decor.EmptyViewHolder
import app.decor.MenuViewHolder
import app.decor.NativeAdViewHolder
import app.decor.PostViewHolder
import app.decor.PostWithLinkViewHolder
import app.decor.SearchTrendViewHolder
import app.decor.TitleViewHolder

class StatusMessageAdapter  :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds models of any type; an item whose class is not matched in getItemViewType gets code 0,
     * and onCreateViewHolder has no holder for that code.
     */
    val items = arrayListOf<Any>()
    /**
     * Must be assigned before the first onCreateViewHolder or load-more bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener
    /**
     * Passed only to MenuViewHolder binds for type 1 rows.
     */
    var listType:ListType = ListType.CAT
   var BookmarkedId:Int = 0



    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Picks the row code from the item's class. A UserPostModel splits on mine: true gives 8 (own
     * post layout), while false or null gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = when (items[position]) {
            is StatusMessageDetail -> 1
            is StatusMessageCategory -> 2
            is UserPostModel ->  if ((items[position] as UserPostModel).mine == true)8 else 3
            is SearchTrendModel -> 4
            is  FavMessageCategory -> 5
            is AdSlot-> 6
            is TitleModel -> 7
            is LoadMoreModel -> 9
            else -> 0//return some default view type here
        }
        return viewType
    }

    /**
     * Full bind: each branch trusts that the holder came from onCreateViewHolder for the same
     * code, so a mismatch there shows up here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                holder as MenuViewHolder
                val messageItem = items[position] as StatusMessageDetail
                holder.bind(messageItem,listType)
            }
            2 -> {
                holder as MessageCategoryViewHolder
                val messageItem = items[position] as StatusMessageCategory
                holder.bind(messageItem)
            }

            3 ->{
                holder as PostWithLinkViewHolder
                val post = items[position] as UserPostModel
                holder.bind(post)
            }
            4 ->{
                holder as SearchTrendViewHolder
                val trendItem = items[position] as SearchTrendModel
                holder.bind(trendItem)
            }
            5 ->{
                holder as FavCategoryViewHolder
                val favCategory = items[position] as FavMessageCategory
                holder.bind(favCategory)
            }
            6 -> {
                holder as NativeAdViewHolder
                val adSlot = items[position] as AdSlot
                // The ad holder gets no model, so AdSlot only reserves a slot in the list.
                holder.bindAd()
            }
            7 ->{
                holder as TitleViewHolder
                val titleModel = items[position] as TitleModel
                // Title rows are filled here directly instead of through a bind method on the
                // holder.
                holder.titleView.text = titleModel.title
            }
            8 -> {
                holder as PostViewHolder
                val post = items[position] as UserPostModel
                holder.bind(post)
            }
            // A progress row asks for more data by being bound. The first bind with isLoading
            // false fires LOAD_MORE with this position, then sets isLoading to true. If the row
            // scrolls away and back, the request is not sent again until the model is replaced or
            // its flag is reset. Because the flag is set after the callback, the listener still
            // sees isLoading as false.
            9 -> {
                val loadMoreModel = items[position] as LoadMoreModel
                if (loadMoreModel.isLoading.not()) {
                    onItemClickListener.onItemClick(position,
                        ActionType.LOAD_MORE)
                }
                holder as EmptyViewHolder
                loadMoreModel.isLoading = true
            }
        }
    }
    /**
     * Codes here mirror getItemViewType; each branch inflates its own layout without attaching it,
     * leaving that to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.message_item3, parent, false)
                viewHolder = MenuViewHolder(view,onItemClickListener)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cat_item, parent, false)
                viewHolder = MessageCategoryViewHolder(view,onItemClickListener)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.post_item, parent, false)
                viewHolder = PostWithLinkViewHolder(view,onItemClickListener)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_trend_item, parent, false)
                viewHolder = SearchTrendViewHolder(view,onItemClickListener)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fav_cat_item, parent, false)
                viewHolder = FavCategoryViewHolder(view,onItemClickListener)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layer_ad_native, parent, false)
                viewHolder = NativeAdViewHolder(view,onItemClickListener)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.title_item, parent, false)
                viewHolder = TitleViewHolder(view,onItemClickListener)
            }
            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_post_item, parent, false)
                viewHolder = PostViewHolder(view,onItemClickListener)
            }
            9 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.progress_item, parent, false)
                // The progress holder gets no listener; the load-more callback comes from
                // onBindViewHolder instead.
                viewHolder = EmptyViewHolder(view)
            }
            else -> {}
        }
        // For a code with no branch, such as 0, viewHolder stays null and this throws
        // NullPointerException.
        return viewHolder!!
    }
    /**
     * Empty payloads fall back to the full bind. Any non-empty payload triggers the same partial
     * update whatever it contains: like icons for types 1 and 3, a full bind for type 2, and
     * nothing for every other type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position)
        }
        else
        {
            // NO_POSITION is -1, so this stops items[-1] from being read.
            if (position == RecyclerView.NO_POSITION)
                return

            when (getItemViewType(position)) {
                1 -> {
                    holder as MenuViewHolder
                    val messageItem = items[position] as StatusMessageDetail
                    holder.updateLikeIcon(messageItem)
                }
                2 -> {
                    holder as MessageCategoryViewHolder
                    val messageItem = items[position] as StatusMessageCategory
                    holder.bind(messageItem)
                }
                3 ->{
                    holder as PostWithLinkViewHolder
                    val post = items[position] as UserPostModel
                    holder.updateLikeIcon(post)
                }
                // Type 8 rows are only cast here; a payload update leaves their views unchanged.
                8 -> {
                    holder as PostViewHolder
                    val post = items[position] as UserPostModel
                }

            }

        }
    }
}
