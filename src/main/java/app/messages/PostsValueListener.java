/*
 * Database listener that collects user posts into the posts settings fragment's shared items list.
 * Each snapshot is mapped to a UserPostModel. setMine receives whether the post's email equals the
 * email read through FirebaseAuth.getInstance().f, and the post is then appended. The call whose
 * append makes the list reach expectedCount reverses the list, fills the adapter and swaps the
 * progress bar for the content. Each instance removes itself after adding one post, so for counts
 * above one the list fills through the adds of several instances.
 */
package app.messages;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import account.User;
import accountimpl.UserImpl;
import checks.Intrinsics;
import com.google.firebase.auth.FirebaseAuth;
import com.dorbelio.msgar.data.FeedAdapter;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsSettingsFragment;
import database.DataSnapshot;
import database.DatabaseError;
import database.DatabaseReference;
import database.ValueEventListener;
import layouts.PostsSettingsBinding;
import mapping.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collections;

public final class PostsValueListener implements ValueEventListener {
    public final PostsSettingsFragment fragment;
    /**
     * The number of posts the list must hold before the adapter is filled, compared with ==. With
     * 3, for example, only the add that makes the size exactly 3 fills the adapter, and a fourth
     * add does not refill it.
     */
    public final int expectedCount;
    public final DatabaseReference listenerRegistration;

    public PostsValueListener(PostsSettingsFragment fragment, int count, DatabaseReference registration, String key) {


        this.fragment = fragment;
        this.expectedCount = count;
        this.listenerRegistration = registration;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // After the fragment is destroyed the snapshot is ignored and this listener is no longer
        // registered.
        if (fragment.destroyed) {
            listenerRegistration.removeEventListener(this);
            return;
        }
        UserPostModel post = (UserPostModel) CustomClassMapper.convertToCustomClass(dataSnapshot.indexedNode.node.getValue(), UserPostModel.class);
        // A snapshot that maps to null is skipped, and this listener stays registered.
        if (post != null) {
            User currentUser = FirebaseAuth.getInstance().f;
            post.setMine(Intrinsics.areEqual(currentUser == null ? null : ((UserImpl) currentUser).info.email, post.getEmail()));
            fragment.items.add(post);
            if (fragment.items.size() == expectedCount) {
                ArrayList<UserPostModel> list = new ArrayList<UserPostModel>();
                ArrayList<UserPostModel> items = fragment.items;

                Intrinsics.checkNotNullParameter(items, "<this>");
                // Reverses fragment.items in place, so any later reader of that list also sees the
                // new order; for example, [a, b, c] becomes [c, b, a] before it is copied.
                Collections.reverse(items);

                list.addAll(fragment.items);

                FeedAdapter adapter = fragment.adapter;

                // Any exception while filling the adapter or switching the views is dropped; the
                // listener is still removed below.
                try {
                    adapter.getItems().addAll(list);

                    PostsSettingsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ProgressBar progressBar = (ProgressBar) binding.progress;

                    progressBar.setVisibility(4);
                    PostsSettingsBinding listBinding = fragment.binding;
                    Intrinsics.checkNotNull(listBinding);
                    RecyclerView recyclerView = (RecyclerView) listBinding.list;


                    recyclerView.setAdapter(adapter);
                    PostsSettingsBinding layoutBinding = fragment.binding;
                    Intrinsics.checkNotNull(layoutBinding);
                    LinearLayout layout = (LinearLayout) layoutBinding.content;
                    int x = 0;

                    layout.setVisibility(x);
                } catch (Exception e) {
                }
            }

            listenerRegistration.removeEventListener(this);
        }

    }

    /**
     * Cancellation is only null-checked; the listener is neither removed nor reported here.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

}
