package app.messages

import com.dorbelio.msgar.frg.NewMessagesFragment

class NewMessagesCollector(private val host: NewMessagesFragment) {

    /**
     * Receives each value NewMessagesLoadJob collects for ListType.NEW and returns without
     * suspending.
     */
    suspend fun emit(value: Any?) { }
}
