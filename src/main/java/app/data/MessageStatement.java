/*
 * Holds the fixed SQL text for one of nineteen update, delete or rebuild statements, picked by
 * kind in n(). Each ? is left for the caller to bind in the order it appears, and kinds without
 * one run as written. Some texts repeat. Kinds 3 and 16 are identical, as are kinds 4 and 13,
 * while kinds 8 and 14 differ only in spacing and in the case of Id.
 */
package app.data;

import f2.d0_2;

public final class MessageStatement extends n.d_2 {
    // Selects which SQL statement this instance provides.
    public final int kind;

    public MessageStatement(d0_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // n.d_2
    public final String n() {
        // Kinds 7, 9 and 15 all clear IsNew but on different rows. Kind 7 acts on rows with
        // IsNew=1, kind 9 on every row, and kind 15 only on rows with IsNew=1 and ID above 0.
        switch (this.kind) {
            case 0:
                return "update StatusMessage set IsFavorite= ? where id=? ";
            case 1:
                return "update StatusMessage set IsBookmarked= ? where id=? ";
            case 2:
                return "delete  from  BookmarkModel  where Cat=? ";
            case 3:
                return "update StatusMessageCategory set BookmarkedId= ? where id=? ";
            case 4:
                return "update StatusMessageCategory set NewCount= 0 where id=? ";
            case 5:
                return "DELETE FROM StatusMessage";
            case 6:
                return "DELETE FROM StatusMessageCategory";
            case 7:
                return "update StatusMessage set IsNew= 0 where IsNew=1";
            case 8:
                return "update StatusMessage set IsNew= 1 where Id>=?";
            case 9:
                return "update StatusMessage set IsNew= 0";
            case 10:
                // Recomputes each category's Count from the messages whose CategoryCode equals its
                // Id. A category with no messages gets 0, because COUNT over no rows is 0.
                return "UPDATE STATUSMESSAGECATEGORY SET Count = (SELECT COUNT(STATUSMESSAGE.ID) FROM STATUSMESSAGE WHERE STATUSMESSAGE.CategoryCode = STATUSMESSAGECATEGORY.Id )";
            case 11:
                // Works like kind 10 but counts only rows with IsNew=1. For example, a category
                // with 5 messages, 2 of them new, gets NewCount 2.
                return "UPDATE STATUSMESSAGECATEGORY SET NewCount = (SELECT COUNT(STATUSMESSAGE.ID) FROM STATUSMESSAGE WHERE STATUSMESSAGE.CategoryCode = STATUSMESSAGECATEGORY.Id and STATUSMESSAGE.IsNew=1 )";
            case 12:
                return "DELETE FROM SearchTrendModel";
            case 13:
                return "update StatusMessageCategory set NewCount= 0 where id=? ";
            case 14:
                return "update StatusMessage set IsNew= 1 where  ID>=?";
            case 15:
                return "update StatusMessage set IsNew= 0 where IsNew=1 and ID>0";
            case 16:
                return "update StatusMessageCategory set BookmarkedId= ? where id=? ";
            case 17:
                // Counts only messages with ID above 0, matching on SubCategoryCode rather than on
                // a category Id.
                return "UPDATE StatusMessageSubCategory SET ItemsCount = (SELECT COUNT(StatusMessage.ID) FROM StatusMessage WHERE StatusMessage.SubCategoryCode = StatusMessageSubCategory.SubCategoryCode and StatusMessage.ID>0)";
            default:
                // Kind 18 and any other unlisted kind return the SQLite FTS rebuild command, which
                // regenerates the StatusMessageFts full-text index.
                return "INSERT INTO StatusMessageFts(StatusMessageFts) VALUES('rebuild')";
        }
    }
}
