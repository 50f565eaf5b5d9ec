@file:JvmName("FavCatsLoader")

package app.messages

import android.view.View
import androidx.lifecycle.Observer
import app.data.PostDao
import com.dorbelio.msgar.frg.FavCatsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts [loadFavCats] in [scope] (the fragment's view lifecycle scope). */
fun launch(scope: CoroutineScope, fragment: FavCatsFragment) = scope.launch { loadFavCats(fragment) }

/**
 * Counts the user's posts and updates the fragment's view by that total.
 *
 * @param fragment the [com.dorbelio.msgar.frg.FavCatsFragment].
 */
public suspend fun loadFavCats(fragment: FavCatsFragment) {
  val database = fragment.viewModelDelegate.value
  val postDao: PostDao = database.statusDao()
  val userPosts = postDao.getAllUserPosts()
  val count = userPosts.size
  if (count > 0) {
    fragment.binding!!.noRecordsText.setVisibility(View.GONE)
    fragment.binding!!.favUserPostsPanel.setVisibility(View.VISIBLE)
    // A count of 3 is shown as the text "3".
    fragment.binding!!.favUserPosts.setText(java.lang.String.valueOf(count))
  } else {
    // With zero rows countText is not cleared, so it keeps whatever it showed before.
    fragment.binding!!.noRecordsText.setVisibility(View.VISIBLE)
    fragment.binding!!.favUserPostsPanel.setVisibility(View.GONE)
  }
  // The adapter is attached whether or not any rows were found.
  fragment.binding!!.recyclerview.setAdapter(fragment.adapter)
  // Only register the observer once.
  if (!fragment.viewModel.value.favoriteCategoriesLive.hasObservers()) {
    // The spinner is shown only when the observer is registered, not on later calls.
    fragment.binding!!.progressBarCatsFav.setVisibility(View.VISIBLE)
    // The observer receives count as it was at registration; later changes in the table size are
    // not passed to it.
    fragment.viewModel.value.favoriteCategoriesLive.observe(fragment.getViewLifecycleOwner(), Observer(FavCatsListObserver(count, fragment)::invoke))
  }
}
