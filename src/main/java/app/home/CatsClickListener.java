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

import app.common.AppPrefs;
import app.common.CatsFragmentBinding;
import app.navigation.DirectionsFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the categories screen. action picks which control this instance serves.
 */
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
            // Hides the clicked view and the close icon together, so neither is left on screen
            // alone.
            case 0:
                final int DEFAULT_ID = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNull(view);
                view.setVisibility(View.GONE);
                final CatsFragmentBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                final ImageView closeAnnouncement = (ImageView) binding.closeAnnouncement;
                Intrinsics.checkNotNullExpressionValue(closeAnnouncement, "closeAnnouncement");
                closeAnnouncement.setVisibility(View.GONE);
            break;
            case 1:
                final int DEFAULT_ID1 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Passing empty text opens the text screen with nothing filled in.
                final NavDirections textDirections = GridDefaults.defaults.directionsForText("");
                com.bumptech.glide.d_2.k(fragment).p(textDirections);
            break;
            case 2:
                final int DEFAULT_ID2 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The detail is built from id 0, empty strings and false flags, so the screen
                // starts with no message content.
                final NavDirections detailDirections = GridDefaults.defaults.directionsForDetail(new StatusMessageDetail(0, "", "", "", "", false, false, false, "", ""));
                // Navigation failures are caught so that a click never throws out of this handler.
                try {
                    com.bumptech.glide.d_2.k(fragment).p(detailDirections);
                } catch (final Exception e) {
                }
            break;
            case 3:
                final int DEFAULT_ID3 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final DirectionsFactory directionsFactory = GridDefaults.defaults;
                final ActionOnlyNavDirections topAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_topFragment);
                try {
                    com.bumptech.glide.d_2.k(fragment).p(topAction);
                } catch (final Exception e1) {
                }
            break;
            case 4:
                final int DEFAULT_ID4 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final DirectionsFactory directionsFactory1 = GridDefaults.defaults;
                final ActionOnlyNavDirections newAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_newFragment);
                try {
                    com.bumptech.glide.d_2.k(fragment).p(newAction);
                } catch (final Exception e2) {
                }
            break;
            case 5:
                final int DEFAULT_ID5 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final DirectionsFactory directionsFactory2 = GridDefaults.defaults;
                final ActionOnlyNavDirections randomAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_randomMessagesFragment);
                try {
                    com.bumptech.glide.d_2.k(fragment).p(randomAction);
                } catch (final Exception e3) {
                    // Unlike the other navigation cases, this failure is logged.
                    e3.printStackTrace();
                }
            break;
            // Any action outside 0 to 5 tries to open the posts screen.
            default:
                final int DEFAULT_ID6 = CatsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final NavDestination destination = com.bumptech.glide.d_2.k(fragment).h();
                // Runs only when the destination read here is catsFragment. A null destination
                // skips everything.
                if (destination != null && destination.getId() == R.id.catsFragment) {
                    final Context context = fragment.getContext();
                    postsNavigation:
                    {
                        // Without user-generated content the posts screen is not opened
                        if (context != null && !AppPrefs.getBoolean(context, "ugc", false)) {
                            // With a context and ugc off, only getStatusDatabase is called, and
                            // navigation is skipped whether or not it throws. A null context does
                            // not block navigation.
                            try {
                                fragment.getStatusDatabase();
                                break postsNavigation;
                            } catch (final Exception e4) {
                                break postsNavigation;
                            }
                        }
                        final DirectionsFactory directionsFactory3 = GridDefaults.defaults;
                        final ActionOnlyNavDirections postsAction = new ActionOnlyNavDirections(R.id.action_catsFragment_to_postsFragment);
                        try {
                            com.bumptech.glide.d_2.k(fragment).p(postsAction);
                        } catch (final Exception e5) {
                        }
                    }
                }
        }
    }
}
