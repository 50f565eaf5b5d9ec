/*
 * Runs one message action per click, chosen by kind. It shares the raw text, copies the trimmed
 * text, or sends the trimmed text through MessageActions with SHARE_WA. Kinds 3 and 4 repeat 0 and
 * 1, while 5 and any kind outside 0 to 4 land on the SHARE_WA branch.
 */
package app.home;

import android.view.View;

import com.dorbelio.msgar.activities.InstantActivity;
import com.dorbelio.msgar.data.CategorizedMessage;

import action.ActionType;
import app.share.MessageActions;
import kotlin.text.StringsKt;

/**
 * Click handler for the message action buttons. Kinds 0 to 2 are wired by categoryBind
 * and 3 to 5 by categoryBindWithCode.
 */
public final class TextActionClickListener implements View.OnClickListener {

    public final InstantActivity activity;

    public final CategorizedMessage message;

    public final int kind;

    /**
     * Arguments come as message, activity, kind, and all three are kept for every later click.
     */
    public TextActionClickListener(CategorizedMessage message, InstantActivity activity, int kind) {
        this.kind = kind;

        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InstantActivity activity = this.activity;

        CategorizedMessage message = this.message;

        switch (kind) {
            case 0:
                // Any exception from an action is caught and dropped, so a failed action changes
                // nothing on screen and shows no message.
                try {
                    MessageActions.shareText(activity, message.getText());
                } catch (Exception e) {
                }
                break;

            case 1:
                try {
                    // Copy and SHARE_WA trim the text first; the plain share
                    // paths send getText() as is.
                    MessageActions.shareOrCopy(ActionType.COPY, StringsKt.trim((CharSequence) message.getText()).toString(), activity);
                } catch (Exception e) {
                }
                break;
            case 2:
                // trim removes leading and trailing whitespace, so "  hi \n" is sent as "hi".
                try {
                    MessageActions.shareOrCopy(ActionType.SHARE_WA,
                            StringsKt.trim((CharSequence) message.getText()).toString(),
                            activity);
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    MessageActions.shareText(activity, message.getText());
                } catch (Exception e) {
                }

                break;

            case 4:
                try {
                    MessageActions.shareOrCopy(ActionType.COPY, StringsKt.trim((CharSequence) message.getText()).toString(), activity);
                } catch (Exception e) {
                }
                break;
            // Default handles kind 5 and every other unmatched kind, negatives included.
            default:
                try {
                    MessageActions.shareOrCopy(ActionType.SHARE_WA, StringsKt.trim((CharSequence) message.getText()).toString(), activity);
                } catch (Exception e) {
                }
                break;
        }
    }
}
