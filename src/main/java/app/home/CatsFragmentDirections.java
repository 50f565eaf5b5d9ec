package app.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.StatusMessageDetail;

/** The categories screen's directions to the editors that take an argument. */
public final class CatsFragmentDirections {
    private CatsFragmentDirections() {
    }

    /** The text-to-image editor, opened with the given text. */
    public static NavDirections actionCatsFragmentToNewEditFragment(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        return directions(R.id.action_catsFragment_to_newEditFragment, args);
    }

    /** The decorate/draw editor, opened with the given message's text. */
    public static NavDirections actionCatsFragmentToDrawFragment(StatusMessageDetail message) {
        Bundle args = new Bundle();
        args.putString("message", message.getText());
        return directions(R.id.action_catsFragment_to_drawFragment, args);
    }

    private static NavDirections directions(int actionId, Bundle args) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return actionId;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                return args;
            }
        };
    }
}
