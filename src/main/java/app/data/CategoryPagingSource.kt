/*
 * Feeds Paging with integer keys that are row offsets, passed straight to the DAO's limit/offset
 * page query. The first page starts at offset 0, and each key moves by the number of rows read.
 */
package app.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorbelio.msgar.data.StatusMessageDetail

/** Pages a category's messages (all, or one sub-category's), newest first, by row offset. */
class CategoryPagingSource @JvmOverloads constructor(private val dao: PostDao, private val category: String, private val subCategory: String = "0") : PagingSource<Int, StatusMessageDetail>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StatusMessageDetail> {
        val offset = params.key ?: 0
        val rows = dao.loadPage(category, subCategory, params.loadSize, offset)
        // With loadSize 20 and key 40, rows 40 to 59 are read. prevKey is then 20, and nextKey is
        // 60 when 20 rows come back. A short page means the end has been reached, so nextKey is
        // null.
        return LoadResult.Page(rows, if (offset == 0) null else maxOf(0, offset - params.loadSize),
            if (rows.size < params.loadSize) null else offset + rows.size)
    }

    /**
     * Refresh restarts half an initial load before the anchor: anchor 50 with initialLoadSize 60
     * gives offset 20. The result is clamped at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, StatusMessageDetail>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
