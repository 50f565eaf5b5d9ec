package app.network

import com.dorbelio.msgar.data.GetMessagesDataModel
import com.dorbelio.msgar.data.MessagesDataResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Service for posting message requests.
 */
interface MessageApi {

    // Two variants: suspending request, and a call for synchronous or enqueued use

    @POST("Messages")
    suspend fun sendMessage(@Body request: GetMessagesDataModel): Response<MessagesDataResponseModel>

    /**
     * Posts the same body to the same "Messages" path as sendMessage; pick the form the caller
     * needs.
     */
    @POST("Messages")
    fun sendMessageCall(@Body request: GetMessagesDataModel): Call<MessagesDataResponseModel>
}
