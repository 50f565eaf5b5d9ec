/*
 * Navigation action that carries a message string and a style value to a dialog destination.
 * getArguments puts both into a new Bundle under "msg" and "style". equals, hashCode and toString
 * use the same two fields.
 */
package app.messages;

import android.os.Bundle;

import checks.Intrinsics;
import com.dorbelio.msgar.R;
import navigation.NavDirections;
import text.BuilderAppender;

public final class NewPostToDecorateDialogAction implements NavDirections {
    public final String msg;

    /**
     * Every instance gets style 1 from the constructor; no other value can be set.
     */
    public final int style;

    public NewPostToDecorateDialogAction(String msg) {
        this.msg = msg;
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
        return R.id.action_newPostFragment_to_decorateMessageDialog4;
    }

    @Override
    public final boolean equals(Object o) {
        boolean same = true;
        if (this != o) {
            boolean result;
            if (o instanceof NewPostToDecorateDialogAction) {
                NewPostToDecorateDialogAction other = (NewPostToDecorateDialogAction)o;
                if (!Intrinsics.areEqual(this.msg, other.msg)) {
                    result = false;
                    return result;
                }

                // This point is reached only after msg has matched; a difference in style falls
                // through to false.
                if (this.style == other.style) {
                    return same;
                }
            }

            result = false;
            return result;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // A null msg hashes as 0. For example, a null msg gives 0 * 31 + 1 = 1, and msg "a" gives
        // 97 * 31 + 1 = 3008.
        return (this.msg == null ? 0 : this.msg.hashCode()) * 31 + this.style;
    }

    @Override
    public final String toString() {
        return BuilderAppender.appendAndBuild(new StringBuilder("ActionNewPostFragmentToDecorateMessageDialog4(msg=").append(this.msg).append(", style="), this.style, ')');
    }
}
