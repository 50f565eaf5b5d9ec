/*
 * Runs a guided tour of the cats screen, one tooltip at a time. An instance with action n runs
 * when the current tooltip is dismissed. It builds the next GuideView, sets a new instance with
 * action n+1 as that tooltip's listener, stores it in fragment.helpTour and shows it. Action 1
 * targets the search item, 2 the posts card, 3 the edit card and 4 the draw card. Any other value
 * ends the tour and hands over to HomeActivity.showNewMessagesHelp. The same class also receives a
 * Boolean activity result and, on false, offers the don't-ask-again dialog.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.CatsFragment;
import com.dorbelio.msgar.activities.HomeActivity;

import databinding.CatsFragmentBinding;
import app.messages.DontAskAgainFragment;
import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public final class HelpTourCallback implements ActivityResultCallback<Boolean>, GuideListener {
    public final CatsFragment fragment;
    public final int action;

    public HelpTourCallback(CatsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view) {
        switch (action) {
            case 1:
                // requireContext throws when the fragment is detached; case 1 has no catch, so
                // that failure reaches the caller.
                final Context context = fragment.requireContext();
                final String title = fragment.getString(R.string.help_title_search);
                final String text = fragment.getString(R.string.help_text_search);
                final CatsFragmentBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                final View searchTarget = binding.coordinator.findViewById(R.id.searchMessages);
                // The next instance carries action 2, so dismissing this search tooltip moves the
                // tour to the posts card.
                final HelpTourCallback next = new HelpTourCallback(fragment, 2);
                final GuideView.Builder builder = new GuideView.Builder(context).setTargetView(searchTarget);
                builder.setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle);
                builder.setTitle(title);
                if (text != null) {
                    builder.setContentText(text);
                }
                final GuideView tooltip = builder.setGuideListener(next).build();
                // helpTour is overwritten at every step, so it holds the tooltip built most
                // recently.
                fragment.helpTour = tooltip;
                tooltip.show();
            break;
            case 2:
                try {
                    final Context context2 = fragment.requireContext();
                    final String title2 = fragment.getString(R.string.help_title_post);
                    final String text2 = fragment.getString(R.string.help_text_posts);
                    final CatsFragmentBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final CardView postsCard = binding2.wordsMostLikedSection;
                    // Dismissing the posts tooltip leads to action 3, the edit card.
                    final HelpTourCallback next2 = new HelpTourCallback(fragment, 3);
                    final GuideView.Builder builder2 = new GuideView.Builder(context2).setTargetView(postsCard);
                    builder2.setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle);
                    builder2.setTitle(title2);
                    if (text2 != null) {
                        builder2.setContentText(text2);
                    }
                    final GuideView tooltip2 = builder2.setGuideListener(next2).build();
                    fragment.helpTour = tooltip2;
                    tooltip2.show();
                }
                catch (final Exception ex) {
                    // As in the later steps, showNewMessagesHelp runs instead if an activity is attached.
                    ex.printStackTrace();
                    // The cast assumes the host activity is a HomeActivity; with no activity
                    // attached, the tour just stops.
                    final FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        ((HomeActivity) activity).showNewMessagesHelp();
                    }
                }
            break;
            case 3:
                try {
                    // Steps 3 and 4 take the context from getActivity instead of requireContext.
                    // Any exception while building or showing the tooltip falls into the catch
                    // below.
                    final Context context3 = fragment.getActivity();
                    final String title3 = fragment.getString(R.string.help_title_edit);
                    final String text3 = fragment.getString(R.string.help_text_edit);
                    final CatsFragmentBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    final CardView editCard = binding3.textToImageSection;
                    // The next step is action 4, the draw card.
                    final HelpTourCallback next3 = new HelpTourCallback(fragment, 4);
                    final GuideView.Builder builder3 = new GuideView.Builder(context3).setTargetView(editCard);
                    builder3.setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle);
                    builder3.setTitle(title3);
                    if (text3 != null) {
                        builder3.setContentText(text3);
                    }
                    final GuideView tooltip3 = builder3.setGuideListener(next3).build();
                    fragment.helpTour = tooltip3;
                    tooltip3.show();
                }
                catch (final Exception ex2) {
                    ex2.printStackTrace();
                    final FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        ((HomeActivity) activity).showNewMessagesHelp();
                    }
                }
            break;
            case 4:
                try {
                    final Context context4 = fragment.getActivity();
                    final String title4 = fragment.getString(R.string.help_title_draw);
                    final String text4 = fragment.getString(R.string.help_text_draw);
                    final CatsFragmentBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    final CardView drawCard = binding4.decorationSection;
                    // The next instance carries action 5, which reaches the default case and ends
                    // the tour.
                    final HelpTourCallback next4 = new HelpTourCallback(fragment, 5);
                    final GuideView.Builder builder4 = new GuideView.Builder(context4).setTargetView(drawCard);
                    builder4.setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle);
                    builder4.setTitle(title4);
                    if (text4 != null) {
                        builder4.setContentText(text4);
                    }
                    final GuideView tooltip4 = builder4.setGuideListener(next4).build();
                    fragment.helpTour = tooltip4;
                    tooltip4.show();
                }
                catch (final Exception ex3) {
                    ex3.printStackTrace();
                    final FragmentActivity activity2 = fragment.getActivity();
                    if (activity2 != null) {
                        ((HomeActivity) activity2).showNewMessagesHelp();
                    }
                }
            break;
            // End of tour: the scroll row jumps to its right end before
            // the activity's help starts.
            default:
                // binding must still be set when the tour ends; checkNotNull throws otherwise.
                final CatsFragmentBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.sectionsPanel.fullScroll(View.FOCUS_RIGHT);
                final FragmentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    ((HomeActivity) activity3).showNewMessagesHelp();
                }
        }
    }

    @Override
    public void onActivityResult(final Boolean granted) {
        final CatsFragment fragment = this.fragment;
        // A null result throws here, before the fragment is checked.
        Intrinsics.checkNotNull(granted);
        if (!granted) {
            try {
                // isAdded is checked first because getParentFragmentManager needs an attached
                // fragment. Any exception from showing the dialog is dropped.
                if (fragment.isAdded()) {
                    new DontAskAgainFragment().show(fragment.getParentFragmentManager(), "notification_tag");
                }
            }
            catch (final Exception ex) {}
        }
    }
}
