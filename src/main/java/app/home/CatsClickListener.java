/*
 * Click handler for the cats screen; its action value picks what a click does. Action 0 hides the
 * clicked view and the close-announcement icon. Actions 1 to 5 navigate to the edit, draw, top,
 * new and random-messages screens. Any other value opens the posts screen, but only while the cats
 * screen is the current destination and the user-content terms are accepted. Navigation errors are
 * swallowed for every target except the edit screen; action 5 alone logs them.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.CatsFragment;
import com.dorbelio.msgar.data.StatusMessageDetail;

import androidx.navigation.fragment.NavHostFragment;

import com.dorbelio.msgar.utils.AppPrefs;
import databinding.CatsFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CatsClickListener implements View.OnClickListener {
    public final CatsFragment fragment;
    public final int action;

    public CatsClickListener(CatsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                // The clicked view must not be null; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(view);
                view.setVisibility(View.GONE);
                // binding must be non-null, so this case only works while the fragment's view
                // binding is set.
                final CatsFragmentBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                final ImageView closeAnnouncement = binding.closeAnnouncement;
                Intrinsics.checkNotNullExpressionValue(closeAnnouncement, "closeAnnouncement");
                closeAnnouncement.setVisibility(View.GONE);
            break;
            case 1:
                // Unlike the other navigation cases, this navigate has no try block, so a failure
                // here reaches the caller of onClick.
                final NavDirections textDirections = CatsFragmentDirections.actionCatsFragmentToNewEditFragment("");
                NavHostFragment.findNavController(fragment).navigate(textDirections);
            break;
            case 2:
                // The draw screen gets a blank StatusMessageDetail: id 0, every string empty and
                // every flag false.
                final NavDirections detailDirections = CatsFragmentDirections.actionCatsFragmentToDrawFragment(new StatusMessageDetail(0, "", "", "", "", false, false, false, "", ""));
                try {
                    // Any navigation failure is dropped silently, and the click does nothing.
                    NavHostFragment.findNavController(fragment).navigate(detailDirections);
                } catch (final Exception e) {
                }
            break;
            case 3:
                final ActionOnlyNavDirections topAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_topFragment);
                try {
                    NavHostFragment.findNavController(fragment).navigate(topAction);
                } catch (final Exception e) {
                }
            break;
            case 4:
                final ActionOnlyNavDirections newAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_newFragment);
                try {
                    NavHostFragment.findNavController(fragment).navigate(newAction);
                } catch (final Exception e) {
                }
            break;
            case 5:
                final ActionOnlyNavDirections randomAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_randomMessagesFragment);
                try {
                    NavHostFragment.findNavController(fragment).navigate(randomAction);
                } catch (final Exception e) {
                    // Action 5 is the only navigation case that prints its failure.
                    e.printStackTrace();
                }
            break;
            default:
                final NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                // The posts action is attempted only while catsFragment is current; from any other
                // destination, or with no destination, the click is ignored.
                if (destination != null && destination.getId() == R.id.catsFragment) {
                    final Context context = fragment.getContext();
                    postsNavigation:
                    {
                        // Without accepted user-content terms the posts screen is not opened
                        if (context != null && !AppPrefs.getBoolean(context, "ugc", false)) {
                            // With a context and ugc off, the terms dialog is shown instead, and
                            // navigation is skipped whether or not it throws. A null context does
                            // not block navigation.
                            try {
                                fragment.showAcceptDialog();
                                break postsNavigation;
                            } catch (final Exception e) {
                                break postsNavigation;
                            }
                        }
                        // Reached when the context is null or ugc is already true.
                        final ActionOnlyNavDirections postsAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_postsFragment);
                        try {
                            NavHostFragment.findNavController(fragment).navigate(postsAction);
                        } catch (final Exception e) {
                        }
                    }
                }
        }
    }
}
