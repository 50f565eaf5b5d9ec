/*
 * Applies a newly observed list of favourite categories to the fragment: it toggles the
 * empty-state text, submits the list to the adapter and hides the progress bar. A null value is
 * ignored entirely, so the progress bar stays visible until a non-null list arrives.
 */
package app.messages;

import android.view.View;

import app.bindings.FragmentFavCatsBinding;

import com.dorbelio.msgar.frg.FavCatsFragment;

import java.util.List;

public final class FavCatsListObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Only mode 0 shows the empty-state text for an empty list.
     */
    public final int mode;
    public final FavCatsFragment fragment;

    public FavCatsListObserver(int mode, FavCatsFragment fragment) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        List messageDetails = (List) value;
        if (messageDetails != null) {
            FavCatsFragment fragment = this.fragment;
            // Example: an empty list with mode 1 still hides noRecordsText.
            if (messageDetails.isEmpty() && this.mode == 0) {
                FragmentFavCatsBinding binding = fragment.binding;
                // Intrinsics.checkNotNull throws if the fragment's binding is null at this point.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                binding.noRecordsText.setVisibility(View.VISIBLE);
            } else {
                FragmentFavCatsBinding binding = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                binding.noRecordsText.setVisibility(View.GONE);
            }
            fragment.adapter.submitList(messageDetails);
            FragmentFavCatsBinding binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            binding.progressBarCatsFav.setVisibility(View.GONE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
