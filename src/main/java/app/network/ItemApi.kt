/*
 * Two suspending GET calls each fetch one CategorizedMessage: by string id under itemsinstant/p or
 * by number under itemsinstant/m. Both return the raw Retrofit Response.
 */
package app.network

import com.dorbelio.msgar.data.CategorizedMessage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Service for fetching items by id.
 */
interface ItemApi {

    @GET("itemsinstant/p/{itemId}")
    suspend fun fetchInstantItem(@Path("itemId") id: String): Response<CategorizedMessage>

    @GET("itemsinstant/m/{itemId}")
    suspend fun fetchInstantItemByNumber(@Path("itemId") numid: Int): Response<CategorizedMessage>
}
