package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * search position for given message id, then continue with it on the main thread.
 * The position is -1 when no message has that id.
 */
suspend fun findMessagePosition(mid: Int, fragment: MessagesFragment) {
    var position = -1
    // we iterate over the adapter's current snapshot
    val items = fragment.messageAdapter.snapshot().items
    // The labelled run ends the scan at the first match, so with duplicate ids the lowest index is
    // used.
    run list@{
        items.forEachIndexed { index, item ->
            if (item.id == mid) {
                position = index
                return@list
            }
        }
    }

    // The scroll continuation runs on the main thread even when position is still -1.
    withContext(Dispatchers.Main) { MessagesScrollCoroutine(position, fragment, null).invokeSuspend(Unit) }
}
