/*
 * Inflates fragment_top and keeps its progress bar and recycler view, each found by id once in the
 * private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

/** View binding of fragment_top (written by hand: only the views the code uses). */
public final class ListBinding {
    public final FrameLayout root;
    public final ProgressBar progress;
    public final RecyclerView recycler;

    private ListBinding(FrameLayout root) {
        this.root = root;
        this.progress = root.findViewById(R.id.top_progress);
        this.recycler = root.findViewById(R.id.top_recycler);
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The inflated root must be a FrameLayout. With attach true, the parent is returned and
        // cast instead.
        return new ListBinding((FrameLayout) inflater.inflate(R.layout.fragment_top, parent, attach));
    }
}
