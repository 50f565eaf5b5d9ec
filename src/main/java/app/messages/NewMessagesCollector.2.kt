package app.messages

import com.dorbelio.msgar.frg.NewMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Envía la lista de mensajes nuevos al adaptador del fragmento y continúa en el hilo principal.
 *
 * @param fragment el [com.dorbelio.msgar.frg.NewMessagesFragment].
 */
public suspend fun collectNewMessages(fragment: NewMessagesFragment, messages: List<StatusMessageDetailModel>) {
  messages.size
  fragment.adapter.submitList(messages)
  // The progress is hidden on the main thread, only after the list has been submitted to the
  // adapter.
  withContext(Dispatchers.Main, HideProgressCoroutine(fragment))
  return
}
