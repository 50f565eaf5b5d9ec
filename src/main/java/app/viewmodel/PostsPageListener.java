package app.viewmodel;

import com.dorbelio.msgar.data.PostUser;
import com.dorbelio.msgar.data.UserPostModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PostsPageListener implements ValueEventListener {
    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
        source.state.setValue(new ErrorResult());
    }

    public final UserPostModel lastPost;

    public final List blockedUsers;

    public final List hiddenPosts;

    public final ArrayList likedIds;

    public final ArrayList results;

    public final PostsFeedViewModel source;

    public final Ref.ObjectRef<Query> query;

    /**
     * The lists are held by reference. onDataChange appends to the caller's results list and
     * reverses it in place, so the caller sees both changes.
     */
    public PostsPageListener(UserPostModel lastPost, List blockedUsers, List hiddenPosts, ArrayList likedIds, ArrayList results, PostsFeedViewModel source, Ref.ObjectRef<Query> query) {
        this.lastPost = lastPost;
        this.blockedUsers = blockedUsers;
        this.hiddenPosts = hiddenPosts;
        this.likedIds = likedIds;
        this.results = results;
        this.source = source;
        this.query = query;
    }

    @Override
    public final void onDataChange(DataSnapshot allDataSnapshot) {
        Intrinsics.checkNotNullParameter(allDataSnapshot, "allDataSnapshot");
        Iterator<DataSnapshot> iterator = allDataSnapshot.getChildren().iterator();
        ArrayList results;
        UserPostModel lastPost;
        while (true) {
            boolean hasNext = iterator.hasNext();
            results = this.results;
            lastPost = this.lastPost;
            if (!hasNext) {
                break;
            }
            // Each child value is converted to UserPostModel. Later steps require a non-null
            // result.
            UserPostModel post = iterator.next().getValue(UserPostModel.class);
            // Skip the previous page's last post, which this page's range includes.
            if (lastPost != null && StringsKt.equals(post != null ? post.getId() : null, lastPost.getId(), false)) {
                continue;
            }
            List blockedUsers = this.blockedUsers;
            Intrinsics.checkNotNull(blockedUsers);
            ArrayList matchingBlockedUsers = new ArrayList<>();
            // A child is dropped if its email matches any blocked user. Only whether a match exists
            // matters.
            for (Object user : blockedUsers) {
                String email = ((PostUser) user).getEmail();
                Intrinsics.checkNotNull(post);
                if (Intrinsics.areEqual(email, post.getEmail())) {
                    matchingBlockedUsers.add(user);
                }
            }
            if (!matchingBlockedUsers.isEmpty()) {
                continue;
            }
            List hiddenPosts = this.hiddenPosts;
            Intrinsics.checkNotNull(hiddenPosts);
            ArrayList matchingHiddenPosts = new ArrayList<>();
            // A child is also dropped if its id matches a hidden post.
            for (Object hiddenPost : hiddenPosts) {
                String id = ((UserPostModel) hiddenPost).getId();
                Intrinsics.checkNotNull(post);
                if (Intrinsics.areEqual(id, post.getId())) {
                    matchingHiddenPosts.add(hiddenPost);
                }
            }
            if (!matchingHiddenPosts.isEmpty()) {
                continue;
            }
            Intrinsics.checkNotNull(post);
            // isLiked is set only on kept entries, from whether likedIds holds their id.
            post.setIsLiked(likedIds.contains(post.getId()));
            results.add(post);
        }

        // The order is reversed in place, so children A, B, C end up as C, B, A.
        Collections.reverse(results);
        ArrayList items;
        try {
            // A copy is published, so the results list and the published items are separate lists.
            items = new ArrayList<>();
            items.addAll(results);
        } catch (Exception e) {
            return;
        }
        PostsFeedViewModel source = this.source;
        try {
            MutableStateFlow<LoadResult> state;
            LoadResult result;
            // After a last post (a further page) the items are published as AppendResult, and
            // without one (the first page) as SuccessResult.
            if (lastPost != null) {
                state = source.state;
                result = new AppendResult(items);
            } else {
                state = source.state;
                result = new SuccessResult(items);
            }
            // After state.setValue succeeds, this listener is removed from the query. An exception
            // from setValue skips that call.
            state.setValue(result);
            query.element.removeEventListener(this);
        } catch (Exception e) {
            // Failures while publishing or unregistering are ignored.
        }
    }
}
