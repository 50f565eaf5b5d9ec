package app.messages;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.bindings.FragmentFavCatsBinding;

import com.dorbelio.msgar.frg.FavCatsFragment;

import java.util.List;

/**
 * Applies a new list to the favourites screen. It shows the empty text only for an empty list in
 * mode 0, submits the list, then hides the progress bar.
 */
public final class FavCatsListObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        // A null list changes nothing, so the progress bar stays visible until a non-null list
        // arrives.
        if (messageDetails != null) {
            FavCatsFragment fragment = this.fragment;
            // In any mode other than 0, the empty text stays hidden even when the list is empty.
            if (messageDetails.isEmpty() && this.mode == 0) {
                FragmentFavCatsBinding j0Var = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(j0Var);
                TextView textView = (TextView) j0Var.noRecordsText;
                textView.setVisibility(0);
            } else {
                FragmentFavCatsBinding j0Var2 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(j0Var2);
                TextView textView2 = (TextView) j0Var2.noRecordsText;
                textView2.setVisibility(8);
            }
            fragment.adapter.submitList(messageDetails);
            FragmentFavCatsBinding j0Var3 = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(j0Var3);
            ProgressBar progressBar = (ProgressBar) j0Var3.progressBarCatsFav;
            progressBar.setVisibility(8);
        }
        return kotlin.Unit.INSTANCE;
    }
}
