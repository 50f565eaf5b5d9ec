/*
 * Navigation action that passes a message to the decorate dialog, together with a style that the
 * constructor always sets to 1. getArguments writes both under "msg" and "style", and equals and
 * hashCode compare both values, allowing a null message.
 */
package app.messages;

import android.os.Bundle;

import com.dorbelio.msgar.R;

public final class ActionNewEditToDecorateDialog implements androidx.navigation.NavDirections {
    public final String message;
    public final int style;

    public ActionNewEditToDecorateDialog(String message) {
        this.message = message;
        this.style = 1;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("msg", this.message);
        // Instances built by this constructor always carry style 1 in their bundle.
        bundle.putInt("style", this.style);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_newEditFragment_to_decorateMessageDialog;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionNewEditToDecorateDialog)) {
            return false;
        }
        ActionNewEditToDecorateDialog action = (ActionNewEditToDecorateDialog) other;
        String otherMessage = action.message;
        // Objects.equals lets two null messages match; style is compared only after the messages
        // match.
        if (java.util.Objects.equals(this.message, otherMessage)) {
            return this.style == action.style;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String message = this.message;
        // A null message hashes as 0, giving 0*31 + 1 = 1; message "a" gives 97*31 + 1 = 3008.
        return (((message == null) ? 0 : message.hashCode()) * 31) + this.style;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionNewEditFragmentToDecorateMessageDialog(msg=").append(this.message);
        builder.append(", style=");
        return builder.append(this.style).append(')').toString();
    }
}
