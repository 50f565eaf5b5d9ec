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

public final class MessagesChildListener implements ValueEventListener {
    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
        source.state.setValue(new ErrorResult());
    }

    public final UserPostModel currentUser;

    public final List users;

    public final List contacts;

    public final ArrayList likedIds;

    public final ArrayList results;

    public final AccountViewModel source;

    public final Ref.ObjectRef<Query> listener;

    /**
     * The lists are held by reference. a() appends to the caller's results list and reverses it in
     * place, so the caller sees both changes.
     */
    public MessagesChildListener(UserPostModel currentUser, List list, List list2, ArrayList arrayList, ArrayList arrayList2, AccountViewModel accountViewModel, Ref.ObjectRef<Query> objectRef) {
        this.currentUser = currentUser;
        this.users = list;
        this.contacts = list2;
        this.likedIds = arrayList;
        this.results = arrayList2;
        this.source = accountViewModel;
        this.listener = objectRef;
    }

    @Override
    public final void onDataChange(DataSnapshot allDataSnapshot) {
        Intrinsics.checkNotNullParameter(allDataSnapshot, "allDataSnapshot");
        Iterator<DataSnapshot> iterator = allDataSnapshot.getChildren().iterator();
        ArrayList results;
        UserPostModel currentUser;
        while (true) {
            boolean hasNext = iterator.hasNext();
            results = this.results;
            currentUser = this.currentUser;
            if (!hasNext) {
                break;
            }
            // Each child value is converted to UserPostModel. Later steps require a non-null
            // result.
            UserPostModel userModel = iterator.next().getValue(UserPostModel.class);
            // Skip the current user's own entry.
            if (currentUser != null && StringsKt.equals(userModel != null ? userModel.getId() : null, currentUser.getId(), false)) {
                continue;
            }
            List users = this.users;
            Intrinsics.checkNotNull(users);
            ArrayList matchingUsers = new ArrayList<>();
            // A child is dropped if its email matches any known user. Only whether a match exists
            // matters.
            for (Object user : users) {
                String email = ((PostUser) user).getEmail();
                Intrinsics.checkNotNull(userModel);
                if (Intrinsics.areEqual(email, userModel.getEmail())) {
                    matchingUsers.add(user);
                }
            }
            if (!matchingUsers.isEmpty()) {
                continue;
            }
            List contacts = this.contacts;
            Intrinsics.checkNotNull(contacts);
            ArrayList matchingContacts = new ArrayList<>();
            // A child is also dropped if its id matches a contact.
            for (Object contact : contacts) {
                String id = ((UserPostModel) contact).getId();
                Intrinsics.checkNotNull(userModel);
                if (Intrinsics.areEqual(id, userModel.getId())) {
                    matchingContacts.add(contact);
                }
            }
            if (!matchingContacts.isEmpty()) {
                continue;
            }
            Intrinsics.checkNotNull(userModel);
            // isLiked is set only on kept entries, from whether likedIds holds their id.
            userModel.setIsLiked(likedIds.contains(userModel.getId()));
            results.add(userModel);
        }

        Intrinsics.checkNotNullParameter(results, "<this>");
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
        AccountViewModel source = this.source;
        try {
            MutableStateFlow<LoadResult> state;
            LoadResult result;
            // With a current user the items are published as AppendResult, and without one as
            // SuccessResult.
            if (currentUser != null) {
                state = source.state;
                result = new AppendResult(items);
            } else {
                state = source.state;
                result = new SuccessResult(items);
            }
            // After state.k succeeds, this listener is passed to d on listener.a. An exception
            // from state.k skips that call.
            state.setValue(result);
            listener.element.removeEventListener(this);
        } catch (Exception e) {
            // Failures while publishing or unregistering are ignored.
        }
    }
}
