package app.viewmodel

/** The state of the community posts feed (PostsFeedViewModel): loading, a first page, a further page or an error. */
abstract class LoadResult
