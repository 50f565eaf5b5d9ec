/*
 * Coroutine that builds a category item from a status detail and an optional bookmark, then hands
 * it to the Glide request manager for the search fragment. The detail is required. The bookmark
 * only decides which message id and which trailing value go into buildCategory. Glide failures are
 * swallowed, so once the category is built the coroutine ends with the unit value.
 */
package app.messages;

import app.share.MessageActions;

import com.dorbelio.msgar.data.BookmarkModel;
import com.dorbelio.msgar.data.StatusMessageDetail;
import com.dorbelio.msgar.frg.SearchMessagesFragment;

public final class PreloadStatusCoroutine extends lc.i_2 implements rc.p_2 {
    /**
     * May be null; in that case the category is built with message id 0.
     */
    public final BookmarkModel messageData;
    /**
     * Read on both paths, so a null detail throws NullPointerException before the try block, and
     * that exception is not caught.
     */
    public final StatusMessageDetail detail;
    public final SearchMessagesFragment fragment;

    public PreloadStatusCoroutine(BookmarkModel messageData, StatusMessageDetail detail,
            SearchMessagesFragment fragment, jc.e_2 completion) {
        super(2, completion);
        this.messageData = messageData;
        this.detail = detail;
        this.fragment = fragment;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 completion) {
        StatusMessageDetail detailLoad = this.detail;
        SearchMessagesFragment fragmentLoad = this.fragment;
        return new PreloadStatusCoroutine(messageData, detailLoad, fragmentLoad, completion);
    }

    @Override // rc.p_2
    public final Object invoke(Object value, Object completion) {
        PreloadStatusCoroutine coroutine = (PreloadStatusCoroutine) create((bd.d0_2) value, (jc.e_2) completion);
        fc.n_2 unit = fc.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);

        final BookmarkModel bookmark = this.messageData;
        final StatusMessageDetail details = this.detail;

        final MessageCategoryItem category;
        // Example: a bookmark with message id 42 gives buildCategory(code, name, id, 42, 16);
        // without a bookmark the call is buildCategory(code, name, id, 0, 24).
        if (bookmark != null) {
            MessageActions actions = MessageDirections.actions;
            category = MessageActions.buildCategory(
                    details.getCategoryCode(),
                    details.getName(),
                    details.getId(),
                    bookmark.getMessageId(),
                    16);
        } else {
            MessageActions actions = MessageDirections.actions;
            category = MessageActions.buildCategory(
                    details.getCategoryCode(),
                    details.getName(),
                    details.getId(),
                    0,
                    24);
        }

        try {
            SearchMessagesFragment fragment = this.fragment;
            // Any exception from Glide here is discarded, and the coroutine still completes
            // normally.
            com.bumptech.glide.d_2.k(fragment).p(category);
        } catch (Exception unused) {
        }
        return fc.n_2.a;
    }
}
