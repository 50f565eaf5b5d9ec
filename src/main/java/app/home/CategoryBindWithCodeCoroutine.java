/*
 * Fills InstantActivity's message screen from one CategorizedMessage and also shows the message's
 * category code as the toolbar subtitle. A message with id 0 makes the activity call finishToHome
 * instead. Otherwise these steps run in order: title, subtitle, slide-in, text, and the share,
 * copy and WhatsApp handlers using TextActionClickListener kinds 3, 4 and 5. The card is then
 * shown and the progress indicator hidden. Before each step the activity's binding is read again,
 * and a null value ends the method with a throw.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorbelio.msgar.activities.InstantActivity;
import com.dorbelio.msgar.data.CategorizedMessage;

import databinding.ActivityBinding;

import java.util.Arrays;
import java.util.Locale;

public final class CategoryBindWithCodeCoroutine extends lc.i_2 implements rc.p_2 {

    public final CategorizedMessage catMsg;

    public final InstantActivity activity;

    public CategoryBindWithCodeCoroutine(CategorizedMessage catMsg, InstantActivity activity, jc.e_2 continuation) {
        super(2, continuation);
        this.catMsg = catMsg;
        this.activity = activity;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 continuation) {
        return new CategoryBindWithCodeCoroutine(catMsg, activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance from the cast scope and continuation and runs its body at once
        // with fc.n_2.a.
        return ((CategoryBindWithCodeCoroutine) create(
                (bd.d0_2) scope,
                (jc.e_2) continuation
        )).invokeSuspend(fc.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);
        CategorizedMessage message = catMsg;
        // Id 0 short-circuits everything: no toolbar, text or button is touched.
        if (message.getId() == 0) {
            activity.finishToHome();
        } else {
            ActivityBinding binding = activity.binding;
            // The throw here stops the method before any view is changed, and the same guard
            // follows every re-read below.
            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            Toolbar toolbar = binding.insToolbar;

            z8.k_2.k(toolbar, "insToolbar");
            toolbar.setTitle(message.getCategoryTitle());
            Locale locale = Locale.ENGLISH;
            // The %s pattern gives the code's string form: a code 7 becomes "7" and a null code
            // becomes "null". Arrays.copyOf hands String.format a copy of the one-element array.
            Object[] args = new Object[] { message.getCategoryCode() };

            String subtitle = String.format(locale, "%s", Arrays.copyOf(args, args.length));

            z8.k_2.k(subtitle, "format(locale, format, *args)");
            toolbar.setSubtitle(subtitle);
            toolbar.animate().translationY(0.0F).start();
            binding = activity.binding;
            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            ((TextView) binding.messageText).setText(message.getText());

            // Set click listeners
            binding = activity.binding;
            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            // Kinds 3 to 5 give share, copy and WhatsApp; TextActionClickListener runs the same
            // actions for them as for 0 to 2.
            TextActionClickListener shareListener = new TextActionClickListener(
                    message,
                    activity,
                    3
            );

            binding.shareButton.setOnClickListener(shareListener);

            binding = activity.binding;

            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            TextActionClickListener copyListener = new TextActionClickListener(
                    message,
                    activity,
                    4
            );

            binding.copyButton.setOnClickListener(copyListener);

            binding = activity.binding;

            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            TextActionClickListener whatsAppListener = new TextActionClickListener(
                    message,
                    activity,
                    5
            );

            binding.whatsAppButton.setOnClickListener(whatsAppListener);
            binding = activity.binding;

            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            View msgCard = binding.msgCard;

            z8.k_2.k(msgCard, "msgCard");
            // The card becomes visible only after every handler is set, and the progress indicator
            // is hidden as the final step.
            msgCard.setVisibility(View.VISIBLE);
            binding = activity.binding;
            if (binding == null) {
                z8.k_2.y("binding");
                throw null;
            }

            View progressBar = (CircularProgressIndicator) binding.catsProgressBar;

            z8.k_2.k(progressBar, "catsProgressBar");
            progressBar.setVisibility(View.GONE);
        }

        return fc.n_2.a;
    }
}
