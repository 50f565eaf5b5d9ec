/*
 * Holds the decorate dialog's two navigation arguments as final fields, reads them from a Bundle
 * with defaults, and gives them value equality, so two sets with the same text and style compare
 * and hash alike.
 */
package app.messages;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

/**
 * Arguments for the DecorateMessageDialog.
 *
 * 1. msg: the message text to decorate.
 * 2. style: the style number, 1 when the bundle has none.
 */
public final class DecorateMessageDialogArgs implements NavArgs {
    public final String msg;
    public final int style;

    public DecorateMessageDialogArgs(String msg, int style) {
        this.msg = msg;
        this.style = style;
    }

    public static final DecorateMessageDialogArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so the bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(DecorateMessageDialogArgs.class.getClassLoader());
        String msg = bundle.containsKey("msg") ? bundle.getString("msg") : null;
        // A missing style falls back to 1, while a missing msg stays null.
        int style = 1;
        if (bundle.containsKey("style")) {
            style = bundle.getInt("style");
        }
        return new DecorateMessageDialogArgs(msg, style);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DecorateMessageDialogArgs(msg=");
        builder.append(this.msg);
        builder.append(", style=");
        builder.append(this.style);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // A null msg counts as 0; for example, msg "a" (hash 97) with style 1 gives 97*31+1 =
        // 3008.
        return (this.msg == null ? 0 : this.msg.hashCode()) * 31 + this.style;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecorateMessageDialogArgs) {
            // Objects.equals treats two null messages as equal, so style alone then decides.
            if (Objects.equals(this.msg, ((DecorateMessageDialogArgs) obj).msg)) {
                return this.style == ((DecorateMessageDialogArgs) obj).style;
            }
            return false;
        }
        return false;
    }
}
