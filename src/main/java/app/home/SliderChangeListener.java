/*
 * Slider change handler for three fragment types, chosen by kind. For kinds 0 and 1 it stores the
 * new value as the font size in AppPrefs and asks the fragment's list adapter to rebind rows from
 * the first visible one onward. Any other kind passes the value to the DrawFragment's editor
 * without saving it. The fromUser flag is never read, so value changes made in code take the same
 * path as user drags.
 */
package app.home;

import android.content.Context;

import com.google.android.material.slider.Slider;
import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.frg.BaseFragment;
import com.dorbelio.msgar.frg.DrawFragment;

import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.utils.AppPrefs;

/**
 * Slider listener shared by several fragments; {@code kind} 0 is for a MessagesFragment,
 * 1 for a BaseFragment and any other value for a DrawFragment.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    public SliderChangeListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (this.kind) {
                
            case 0:
                // The cast throws ClassCastException if the fragment given with kind 0 is not a
                // MessagesFragment; kinds outside 0 and 1 cast to DrawFragment the same way.
                MessagesFragment messagesFragment = (MessagesFragment) fragment;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "slider");
                final Context context = messagesFragment.getContext();
                // When getContext() returns null, the value is not saved and no row is redrawn.
                if (context != null) {
                   AppPrefs.putFontSize(context, value);
                    try {
                        messagesFragment.getLayoutManager();
                        int firstVisible = messagesFragment.getLayoutManager().findFirstVisibleItemPosition();
                        int lastVisible = messagesFragment.getLayoutManager().findLastVisibleItemPosition();

                        // The count reaches five rows past the last visible one: first 3 and last
                        // 7 give 9 rows, positions 3 to 11.
                        int visibleCount = lastVisible - firstVisible + 5;
                        messagesFragment.messageAdapter.notifyItemRangeChanged(firstVisible, visibleCount);

                    } catch (Exception e) {
                        // Errors from the layout manager or the adapter call are printed and
                        // swallowed, so the font size stays saved even if no row is redrawn.
                        e.printStackTrace();
                    }

                }
                return;
            case 1:

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "slider");

                // Same steps as kind 0, without a cast, and with notifications going to the base
                // fragment's dataHolder.
                Context context1 = fragment.getContext();
                if (context1 != null) {
                    AppPrefs.putFontSize(context1, value);
                    try {
                        fragment.getLayoutManager();
                        int first = fragment.getLayoutManager().findFirstVisibleItemPosition();
                        int last = fragment.getLayoutManager().findLastVisibleItemPosition();

                        int count = last - first + 5;
                        fragment.dataHolder.notifyItemRangeChanged(first, count);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                return;
            default:
                DrawFragment drawFragment = (DrawFragment) fragment;
                Intrinsics.checkNotNullParameter(drawFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "slider");
                drawFragment.getEditor().setSliderValue(value);
                return;
        }
    }
}
