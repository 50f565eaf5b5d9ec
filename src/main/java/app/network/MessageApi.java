package app.network;

import ae.x0_2;

import ce.o_2;

import com.dorbelio.msgar.data.GetMessagesDataModel;
import com.dorbelio.msgar.data.MessagesDataResponseModel;

/**
 * Service for posting message requests.
 */
public interface MessageApi {

    // Two variants: suspending request, and a call for synchronous or enqueued use

    @o_2("Messages")
    Object sendMessage(@ce.a_2 GetMessagesDataModel request, jc.e_2<? super x0_2<MessagesDataResponseModel>> continuation);

    /**
     * Posts the same body to the same "Messages" path as sendMessage; pick the form the caller
     * needs.
     */
    @o_2("Messages")
    ae.h_2<MessagesDataResponseModel> sendMessageCall(@ce.a_2 GetMessagesDataModel request);
}
