/*
 * Navigation directions for R.id.action_catsFragment_to_messagesFragment that carry a category, a
 * title and a bookmark id, with msgId and pageNo fixed at 0. getArguments packs these five values
 * into a Bundle under keys that match the field names. equals, hashCode and toString use the same
 * five values, so two instances with equal arguments compare and hash alike.
 */
package app.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Objects;

import com.dorbelio.msgar.R;

public final class CatsToMessagesAction implements NavDirections {
    public final String cat;
    public final String mtitle;
    public final int msgId;
    public final int pageNo;
    public final int bookmarkId;
    public final int actionId;

    /**
     * Only cat, mtitle and bookmarkId vary between instances built here; msgId and pageNo are set
     * to 0.
     */
    public CatsToMessagesAction(int bookmarkId, String cat, String mtitle) {
        this.cat = cat;
        this.mtitle = mtitle;
        this.msgId = 0;
        this.pageNo = 0;
        this.bookmarkId = bookmarkId;
        this.actionId = R.id.action_catsFragment_to_messagesFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller that changes the returned Bundle does
        // not change this object.
        Bundle bundle = new Bundle();
        bundle.putString("cat", this.cat);
        bundle.putString("mtitle", this.mtitle);
        bundle.putInt("msgId", this.msgId);
        bundle.putInt("pageNo", this.pageNo);
        bundle.putInt("bookmarkId", this.bookmarkId);
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CatsToMessagesAction)) {
            return false;
        }
        CatsToMessagesAction other = (CatsToMessagesAction) o;
        String otherCat = other.cat;
        // Objects.equals treats two null values as equal, so a null cat or mtitle matches only
        // another null.
        if (!Objects.equals(this.cat, otherCat)) {
            return false;
        }
        if (!Objects.equals(this.mtitle, other.mtitle)) {
            return false;
        }
        if (this.msgId != other.msgId) {
            return false;
        }
        if (this.pageNo != other.pageNo) {
            return false;
        }
        // actionId is left out of the comparison because the constructor sets it to the same
        // resource id for every instance.
        return this.bookmarkId == other.bookmarkId;
    }

    /**
     * cat.hashCode() requires cat to be non-null. With msgId and pageNo at 0, the result is 961 ×
     * (31·cat.hashCode() + mtitle.hashCode()) · 31 + bookmarkId.
     */
    @Override
    public final int hashCode() {
        int result = this.cat.hashCode() * 31;
        return (((result + Objects.hashCode(this.mtitle)) * 31 + this.msgId) * 31 + this.pageNo) * 31 + this.bookmarkId;
    }

    @Override
    public final String toString() {
        // The label names the navigation action's two fragments rather than this class.
        return new StringBuilder("ActionCatsFragmentToMessagesFragment(cat=").append(this.cat).append(", mtitle=")
                .append(this.mtitle).append(", msgId=").append(this.msgId).append(", pageNo=").append(this.pageNo).append(", bookmarkId=").append(this.bookmarkId).append(')').toString();
    }
}
