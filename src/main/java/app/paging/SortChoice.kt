package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The sort order picked in the messages screen's sort dialog (1-based: 1 oldest, 2 newest, 3 random). */
class SortChoice {
    @JvmField var sortOrder = 1

    fun build(): Flow<Int> = flowOf(sortOrder)
}
