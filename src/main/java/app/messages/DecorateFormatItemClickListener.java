package app.messages;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.dorbelio.msgar.frg.DecorateMessageDialog;

/**
 * ListView item click listener for picking a format in the dialog.
 *
 * Passes the chosen entry of the dialog's formats back to the previous
 * screen under the "format" key and closes the dialog.
 */
public final class DecorateFormatItemClickListener implements AdapterView.OnItemClickListener {

    public final DecorateMessageDialog dialog;

    public DecorateFormatItemClickListener(DecorateMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a bad index, is printed and dismiss is skipped, so the dialog
        // stays open.
        try {
            NavBackStackEntry prevEntry = NavHostFragment.findNavController(dialog).getPreviousBackStackEntry();
            if (prevEntry != null) {
                SavedStateHandle savedStateHandle = prevEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    // position indexes formats directly, so that list must follow the ListView
                    // order.
                    savedStateHandle.set("format", dialog.formats.get(position));
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
