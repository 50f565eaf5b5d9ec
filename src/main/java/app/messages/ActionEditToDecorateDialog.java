/*
 * Navigation directions from the edit screen to the decorate-message dialog. getActionId supplies
 * the navigation action resource, and getArguments packs the message under "msg" and the style
 * under "style". equals, hashCode and toString treat the object as a value made of those two
 * fields.
 */
package app.messages;

import android.os.Bundle;

import com.dorbelio.msgar.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class ActionEditToDecorateDialog implements NavDirections {
    public final String msg;
    public final int style;

    public ActionEditToDecorateDialog(String msg) {
        this.msg = msg;
        // style is not a constructor parameter, so every instance built here carries style 1.
        this.style = 1;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("msg", this.msg);
        bundle.putInt("style", this.style);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_editFragment_to_decorateMessageDialog;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionEditToDecorateDialog)) {
            return false;
        }
        ActionEditToDecorateDialog actionEditToDecorateDialog = (ActionEditToDecorateDialog) o;
        // Intrinsics.areEqual treats two null messages as equal, so a null msg needs no separate
        // check.
        return Intrinsics.areEqual(this.msg, actionEditToDecorateDialog.msg) && this.style == actionEditToDecorateDialog.style;
    }

    @Override
    public final int hashCode() {
        String msg = this.msg;
        // A null msg hashes as 0, which keeps hashCode consistent with equals. For example, msg
        // null and style 1 give 0 * 31 + 1 = 1.
        return ((msg == null ? 0 : msg.hashCode()) * 31) + this.style;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The label printed here differs from the class name, so logs show
        // ActionEditFragmentToDecorateMessageDialog.
        sb.append("ActionEditFragmentToDecorateMessageDialog(msg=");
        sb.append(this.msg);
        sb.append(", style=");
        return sb.append(this.style).append(')').toString();
    }
}
