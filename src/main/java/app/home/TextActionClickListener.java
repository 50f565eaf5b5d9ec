package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbelio.msgar.activities.InstantActivity;
import com.dorbelio.msgar.data.CategorizedMessage;

import kotlin.text.StringsKt;

/**
 * Click handler for the message action buttons. Kinds 0 to 2 are wired by CategoryBindCoroutine
 * and 3 to 5 by CategoryBindWithCodeCoroutine.
 */
public final class TextActionClickListener implements View.OnClickListener {

    public final InstantActivity activity;

    public final CategorizedMessage catMsg;

    public final int kind;

    public TextActionClickListener(CategorizedMessage catMsg, InstantActivity activity, int kind) {
        this.kind = kind;

        this.catMsg = catMsg;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        InstantActivity activity = this.activity;

        CategorizedMessage message = this.catMsg;

        // Kind 3 acts as 0 (plain share), 4 as 1 (copy), and 5 or any other value as 2 (SHARE_WA).
        // Each action's exceptions are caught and dropped, so a click has no other effect.
        switch (kind) {
            case 0:
                try {
                    shareText(activity, message.getText());
                } catch (Exception e) {
                }
                break;

            case 1:
                try {
                    // Copy and SHARE_WA trim the text first; the plain share
                    // paths send getText() as is.
                    copyText(activity, StringsKt.trim((CharSequence) message.getText()).toString());
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    shareToWhatsApp(activity,
                            StringsKt.trim((CharSequence) message.getText()).toString());
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    shareText(activity, message.getText());
                } catch (Exception e) {
                }

                break;

            case 4:
                try {
                    copyText(activity, StringsKt.trim((CharSequence) message.getText()).toString());
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    shareToWhatsApp(activity, StringsKt.trim((CharSequence) message.getText()).toString());
                } catch (Exception e) {
                }
                break;
        }
    }

    // The plain intents of the share helpers (app.share.MessageActions is not in this build).
    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static void shareText(Context context, String text) {
        context.startActivity(Intent.createChooser(textIntent(text), null));
    }

    private static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
    }

    private static void shareToWhatsApp(Context context, String text) {
        context.startActivity(textIntent(text).setPackage("com.whatsapp"));
    }
}
