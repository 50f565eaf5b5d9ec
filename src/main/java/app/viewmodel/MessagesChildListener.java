package app.viewmodel;

import com.dorbelio.msgar.data.PostUser;
import com.dorbelio.msgar.data.UserPostModel;

import ed.o1_2;

import g0.x0_2;

import z8.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MessagesChildListener implements x8.n_2 {
    @Override
    public final void b(x8.b_2 databaseError) {
        k_2.l(databaseError, "databaseError");
        source.state.k(new ErrorResult());
    }

    public final UserPostModel currentUser;

    public final List users;

    public final List contacts;

    public final ArrayList likedIds;

    public final ArrayList results;

    public final AccountViewModel source;

    public final sc.q_2 listener;

    /**
     * The lists are held by reference. a() appends to the caller's results list and reverses it in
     * place, so the caller sees both changes.
     */
    public MessagesChildListener(UserPostModel currentUser, List list, List list2, ArrayList arrayList, ArrayList arrayList2, AccountViewModel accountViewModel, sc.q_2 objectRef) {
        this.currentUser = currentUser;
        this.users = list;
        this.contacts = list2;
        this.likedIds = arrayList;
        this.results = arrayList2;
        this.source = accountViewModel;
        this.listener = objectRef;
    }

    @Override
    public final void a(x8.a_2 allDataSnapshot) {
        k_2.l(allDataSnapshot, "allDataSnapshot");
        k9.m_2 snapshot = allDataSnapshot.a;
        snapshot.a.n();
        Iterator children = snapshot.iterator();
        Iterator iterator = new x0_2(allDataSnapshot, children).iterator();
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
            UserPostModel userModel = (UserPostModel) g9.b_2.b(((x8.a_2) iterator.next()).a.a.getValue(), UserPostModel.class);
            // Skip the current user's own entry.
            if (currentUser != null && zc.h_2.h0(userModel != null ? userModel.getId() : null, currentUser.getId(), false)) {
                continue;
            }
            List users = this.users;
            k_2.j(users);
            ArrayList matchingUsers = new ArrayList<>();
            // A child is dropped if its email matches any known user. Only whether a match exists
            // matters.
            for (Object user : users) {
                String email = ((PostUser) user).getEmail();
                k_2.j(userModel);
                if (k_2.e(email, userModel.getEmail())) {
                    matchingUsers.add(user);
                }
            }
            if (!matchingUsers.isEmpty()) {
                continue;
            }
            List contacts = this.contacts;
            k_2.j(contacts);
            ArrayList matchingContacts = new ArrayList<>();
            // A child is also dropped if its id matches a contact.
            for (Object contact : contacts) {
                String id = ((UserPostModel) contact).getId();
                k_2.j(userModel);
                if (k_2.e(id, userModel.getId())) {
                    matchingContacts.add(contact);
                }
            }
            if (!matchingContacts.isEmpty()) {
                continue;
            }
            k_2.j(userModel);
            // isLiked is set only on kept entries, from whether likedIds holds their id.
            userModel.setIsLiked(likedIds.contains(userModel.getId()));
            results.add(userModel);
        }

        k_2.l(results, "<this>");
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
            o1_2 state;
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
            state.k(result);
            ((x8.l_2) listener.a).d(this);
        } catch (Exception e) {
            // Failures while publishing or unregistering are ignored.
        }
    }
}
