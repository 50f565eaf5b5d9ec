package app.viewmodel

/** A check for updates that the user started found nothing new. */
object NoNewMessages : UpdateResult()
