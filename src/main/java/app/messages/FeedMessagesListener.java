/*
 * Receives the result of the top-feed query that LoadFeedCoroutine starts, along with the query
 * itself and an empty list to fill. Each child is read as a PostEntry and turned into a
 * StatusMessageDetail whose category name fills three slots. The list is then reversed and its
 * items appended to TopFragment's adapter. Finally the progress indicator is hidden and the
 * adapter is attached to the recycler.
 */
package app.messages;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorbelio.msgar.data.FeedAdapter;
import com.dorbelio.msgar.data.PostEntry;
import com.dorbelio.msgar.data.StatusMessageDetail;
import com.dorbelio.msgar.frg.TopFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import databinding.ListBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the top list from the feed query result, then stops listening.
 */
public final class FeedMessagesListener implements ValueEventListener {

  public final TopFragment fragment;
  public final ArrayList messages;
  public final Query query;

  public FeedMessagesListener(TopFragment fragment, ArrayList messages, Query query) {
    this.fragment = fragment;
    this.messages = messages;
    this.query = query;
  }

  @Override
  public final void onDataChange(DataSnapshot snapshot) {
    Intrinsics.checkNotNullParameter(snapshot, "allDataSnapshot");
    Iterable<DataSnapshot> children = snapshot.getChildren();
    snapshot.getChildrenCount();
    TopFragment fragment = this.fragment;
    FragmentActivity activity = fragment.getActivity();
    FeedAdapter topAdapter = fragment.topAdapter;

    // A fragment without an activity returns before any child is read or the list is touched.
    if (activity == null) {
      return;
    }

    Iterator childrenIterator = children.iterator();

    while (childrenIterator.hasNext()) {
      DataSnapshot child = (DataSnapshot) childrenIterator.next();
      PostEntry post = child.getValue(PostEntry.class);
      // A child with no value, or a null id, msg or cat_name, throws here, as does a non-numeric
      // id in parseInt; all of these sit outside the try below.
      Intrinsics.checkNotNull(post);
      String id = post.id;
      Intrinsics.checkNotNullExpressionValue(id, "id");
      int numericId = Integer.parseInt(id);
      String msg = post.msg;
      Intrinsics.checkNotNullExpressionValue(msg, "msg");
      String catName = post.cat_name;
      Intrinsics.checkNotNullExpressionValue(catName, "cat_name");
      messages.add(new StatusMessageDetail(numericId, msg, catName, catName, catName, false, false, false, "", ""));
    }
    // Children arrive in ascending likesCount order, so reversing puts the most-liked entries
    // first.
    Collections.reverse(messages);

    // Copying into a fresh list appends a snapshot of messages to the adapter's own item list.
    ArrayList items = new ArrayList();
    items.addAll(messages);

    // Any failure here, such as a missing view binding, skips the rest; the catch still removes the
    // listener.
    try {
      topAdapter.getItems().addAll(items);
      ListBinding listBinding = this.fragment.topBinding;
      Intrinsics.checkNotNull(listBinding);
      listBinding.progress.setVisibility(View.INVISIBLE);
      ListBinding listBinding2 = this.fragment.topBinding;
      Intrinsics.checkNotNull(listBinding2);
      listBinding2.recycler.setAdapter(topAdapter);
      query.removeEventListener(this); // Stop listening once the list has been filled
    } catch (Exception e) {
      query.removeEventListener(this);
    }

  }

  @Override
  public final void onCancelled(DatabaseError databaseError) {
    // Cancellation does nothing beyond the null check.
    Intrinsics.checkNotNullParameter(databaseError, "databaseError");
  }
}
