/*
 * Drives one RecyclerView list that mixes message details, categories, user posts, search trends,
 * favorite categories and ad slots. getItemViewType maps each item's runtime class to a code from
 * 1 to 6. onCreateViewHolder inflates the layout and holder for that code, and both
 * onBindViewHolder overloads cast the holder and item back by the same code, so the three when
 * blocks must stay in step. Binds that carry payloads do lighter partial updates for some kinds.
 * onItemClickListener is lateinit and handed to every holder, so it must be set before any row is
 * created.
 */
package com.dorbelio.msgar.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decor.FavCategoryViewHolder
import app.decor.MessageCategoryViewHolder
import app.decor.MenuViewHolder
import app.decor.NativeAdViewHolder
import app.decor.PostWithLinkViewHolder
import app.decor.SearchTrendViewHolder
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import types.ListType

class MessageAdapter :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    lateinit var onItemClickListener: OnItemClickListener

    var BookmarkedId=0
    /**
     * Read when holders are created, to pick the detail layout, and passed to MenuViewHolder.bind;
     * changing it later does not re-inflate holders that already exist.
     */
    var listType: ListType = ListType.CAT



    public override fun getItem(position: Int): ListItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mixedItem = getItem(position)

        when (getItemViewType(position)) {
            1 -> {
                (holder as MenuViewHolder).bind(mixedItem as StatusMessageDetail,listType)
            }
            2 -> {
                (holder as MessageCategoryViewHolder).bind(mixedItem as StatusMessageCategory)
            }
            3 -> {
                (holder as PostWithLinkViewHolder).bind(mixedItem as UserPostModel)
            }
            4 -> {
                (holder as SearchTrendViewHolder).bind(mixedItem as SearchTrendModel)
            }
            5 -> {
                (holder as FavCategoryViewHolder).bind(mixedItem as FavMessageCategory)
            }
            // The AdSlot cast only checks the item's type; bindAd takes no data from the item.
            6->{
                val nativeAdViewHolder = holder as NativeAdViewHolder
                mixedItem as AdSlot
                nativeAdViewHolder.bindAd()
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView: View? = null
        var result: RecyclerView.ViewHolder? = null
        // A type code outside 1 to 6, such as the 0 returned for unknown items, leaves result
        // null, so the !! below throws.
        when (viewType) {
            1 ->{
                // For example, with listType SEARCH a detail row uses message_item4, and with any
                // other type it uses message_item3.
                itemView = LayoutInflater.from(parent.context).inflate(if (listType==ListType.SEARCH) R.layout.message_item4  else R.layout.message_item3, parent, false)
                result = MenuViewHolder(itemView, onItemClickListener)
            }
            2 ->{
                itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.cat_item, parent, false)
                result = MessageCategoryViewHolder(itemView, onItemClickListener)
            }
            3 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.post_item, parent, false)
                result = PostWithLinkViewHolder(itemView, onItemClickListener)
            }
            4 -> {
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_trend_item, parent, false)
                result = SearchTrendViewHolder(itemView, onItemClickListener)
            }
            5->{
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fav_cat_item, parent, false)
                result = FavCategoryViewHolder(itemView, onItemClickListener)
            }
            6->{
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layer_ad_native2, parent, false)
                result = NativeAdViewHolder(itemView, onItemClickListener)
            }
        }
        return result!!
    }



    /**
     * Payloads come from the diff callback's change payloads; an empty list means a full rebind is
     * required.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
        else{
            if (position == RecyclerView.NO_POSITION)
                return

            // Only a partial refresh runs here: details call update, posts refresh just the like
            // icon, favorite categories rewrite only the count text, and categories fall back to a
            // full bind.
            val mixedItem = getItem(position)
            when (getItemViewType(position)) {
                1->{
                    (holder as MenuViewHolder).update(mixedItem as StatusMessageDetail)
                }
                2 -> {
                    (holder as MessageCategoryViewHolder).bind(mixedItem as StatusMessageCategory)
                }
                3 -> {
                    (holder as PostWithLinkViewHolder).updateLikeIcon(mixedItem as UserPostModel)
                }
                // Only the count view changes; for example, Total 7 shows the text 7.
                5 ->{
                    (holder as FavCategoryViewHolder).countView.setText((mixedItem as FavMessageCategory).Total.toString())

                }
                6->{
                    holder as NativeAdViewHolder
                }

                else -> {}
            }
        }


    }

    /**
     * Any ListItem not matched below maps to 0, which neither onCreateViewHolder nor either bind
     * method handles.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is StatusMessageDetail -> 1
            is StatusMessageCategory -> 2
            is UserPostModel -> 3
            is SearchTrendModel -> 4
            is FavMessageCategory -> 5
            is AdSlot -> 6
            else -> 0
        }
    }
}
