/*
 * Dialog click handler for a MessagesFragment whose behaviour depends on mode. Mode 0 records the
 * chosen sort entry and rebuilds the sort flow from the fragment's view model. Any other mode
 * stores a font size of 22 and refreshes the rows around the visible range. Both paths dismiss the
 * dialog afterwards.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.FlowLiveDataConversions;
import app.paging.SortChoice;
import com.dorbelio.msgar.utils.AppPrefs;
import com.dorbelio.msgar.activities.MessagesFragment;

public final class MessagesDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MessagesFragment fragment;

    public MessagesDialogClickListener(MessagesFragment messagesFragment, int mode) {
        this.mode = mode;
        this.fragment = messagesFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                MessagesFragment fragment = this.fragment;
                // sortIndex keeps the 0-based dialog index, while sortOrder is 1-based. For
                // example, picking the first item (which = 0) stores sortOrder 1.
                fragment.sortIndex = which;
                // getValue resolves the fragment's view model, and its SortChoice is changed in
                // place before build is called.
                SortChoice sortChoice = fragment.catViewModel.getValue().sortChoice;
                sortChoice.sortOrder = which + 1;
                FlowLiveDataConversions.asLiveData(sortChoice.build());
                dialog.dismiss();
                break;
            default:
                MessagesFragment messagesFragment = this.fragment;
                Context context = messagesFragment.getContext();
                // Without an attached context the preference write is skipped, but the list
                // refresh below still runs.
                if (context != null) {
                    AppPrefs.putFontSize(context, 22.0f);
                }
                try {
                    messagesFragment.getLayoutManager();
                    int firstPosition = messagesFragment.getLayoutManager().findFirstVisibleItemPosition();
                    int lastPosition = messagesFragment.getLayoutManager().findLastVisibleItemPosition();
                    // The count is the visible span plus four extra rows; for example, first 3 and
                    // last 7 refresh 9 items starting at 3. An exception here is printed and the
                    // dialog still closes.
                    messagesFragment.messageAdapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
        }
    }
}
