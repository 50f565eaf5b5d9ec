/*
 * Supplies the insert SQL and the parameter binding for six entity tables through seven
 * statements, chosen by kind. n() returns the statement text, and z() binds one entity's fields to
 * its 1-based placeholders in the same order as the column list, so adding or reordering a column
 * means changing both. The conflict clause varies. Kinds 0 and 1 use INSERT OR IGNORE, and kinds 2
 * and 3 use a plain INSERT that aborts on a constraint conflict. Kinds 4, 5 and any other value
 * use INSERT OR REPLACE. StatusMessageDao creates instances with kinds 0 to 6.
 */
package app.data;

import com.dorbelio.msgar.data.BookmarkModel;
import com.dorbelio.msgar.data.StatusMessageSubCategory;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.data.SearchTrendModel;
import com.dorbelio.msgar.data.StatusMessage;
import com.dorbelio.msgar.data.StatusMessageCategory;

import f2.d0_2;

public final class MessageInsertAdapter extends f2.j_2 {
    // Selects which entity type and insert statement this instance handles.
    public final int kind;

    public MessageInsertAdapter(d0_2 database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    /**
     * Binds the seven StatusMessageCategory columns for kinds 1 and 2. Both switch branches are
     * identical, so the kind does not change the binding. Unlike kind 0 in z(), no field is
     * null-checked here: Id, Name and Extra2 go through n(), while Order, BookmarkedId, Count and
     * NewCount go through J().
     */
    public final void bindCategory(l2.g_2 statement, StatusMessageCategory statusMessageCategory) {
        switch (this.kind) {
            case 1:
                statement.n(1, statusMessageCategory.getId());
                statement.n(2, statusMessageCategory.getName());
                statement.J(3, statusMessageCategory.getOrder());
                statement.J(4, statusMessageCategory.getBookmarkedId());
                statement.J(5, statusMessageCategory.getCount());
                statement.J(6, statusMessageCategory.getNewCount());
                statement.n(7, statusMessageCategory.getExtra2());
                return;
            default:
                statement.n(1, statusMessageCategory.getId());
                statement.n(2, statusMessageCategory.getName());
                statement.J(3, statusMessageCategory.getOrder());
                statement.J(4, statusMessageCategory.getBookmarkedId());
                statement.J(5, statusMessageCategory.getCount());
                statement.J(6, statusMessageCategory.getNewCount());
                statement.n(7, statusMessageCategory.getExtra2());
                return;
        }
    }

    @Override // f2.j_2
    public final String n() {
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `StatusMessage` (`Id`,`Text`,`CategoryCode`,`SubCategoryCode`,`IsFavorite`,`IsBookmarked`,`IsNew`,`Extra3`,`Extra2`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `StatusMessageCategory` (`Id`,`Name`,`Order`,`BookmarkedId`,`Count`,`NewCount`,`Extra2`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                return "INSERT INTO `StatusMessageCategory` (`Id`,`Name`,`Order`,`BookmarkedId`,`Count`,`NewCount`,`Extra2`) VALUES (?,?,?,?,?,?,?)";
            case 3:
                // The Orders column is filled from getOrder() at position 5 in z().
                return "INSERT INTO `StatusMessageSubCategory` (`Id`,`CategoryCode`,`SubCategoryCode`,`Name`,`Orders`,`ItemsCount`) VALUES (?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `BookmarkModel` (`Cat`,`MessageId`) VALUES (?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `UserPostModel` (`id`,`likes`,`shares`,`comments`,`msg`,`profile_url`,`img`,`imgH`,`imgW`,`display_name`,`email`,`create_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `SearchTrendModel` (`Title`) VALUES (?)";
        }
    }

    @Override // f2.j_2
    public final void z(l2.g_2 statement, Object entity) {
        switch (this.kind) {
            case 0:
                StatusMessage statusMessage = (StatusMessage) entity;
                statement.J(1, statusMessage.getId());
                statement.n(2, statusMessage.getText());
                statement.n(3, statusMessage.getCategoryCode());
                // Nullable columns go through v(index) when the value is null, instead of through
                // n() or J().
                if (statusMessage.getSubCategoryCode() == null) {
                    statement.v(4);
                } else {
                    statement.n(4, statusMessage.getSubCategoryCode());
                }
                Boolean isFavorite = statusMessage.getIsFavorite();
                Integer num = null;
                // A Boolean is stored as 1 or 0, and a null Boolean stays null. For example, TRUE
                // binds 1 at position 5, FALSE binds 0, and null goes through v(5).
                Integer favoriteValue = isFavorite == null ? null : Integer.valueOf(isFavorite.booleanValue() ? 1 : 0);
                if (favoriteValue == null) {
                    statement.v(5);
                } else {
                    statement.J(5, favoriteValue.intValue());
                }
                Boolean isBookmarked = statusMessage.getIsBookmarked();
                Integer bookmarkedValue = isBookmarked == null ? null : Integer.valueOf(isBookmarked.booleanValue() ? 1 : 0);
                if (bookmarkedValue == null) {
                    statement.v(6);
                } else {
                    statement.J(6, bookmarkedValue.intValue());
                }
                // num is reused here for IsNew and is set only when getIsNew() is non-null, so the
                // same three-way mapping applies at position 7.
                Boolean isNew = statusMessage.getIsNew();
                if (isNew != null) {
                    num = Integer.valueOf(isNew.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.v(7);
                } else {
                    statement.J(7, num.intValue());
                }
                String extra3 = statusMessage.getExtra3();
                if (extra3 == null) {
                    statement.v(8);
                } else {
                    statement.n(8, extra3);
                }
                String extra2 = statusMessage.getExtra2();
                if (extra2 == null) {
                    statement.v(9);
                    // Position 9 is the last placeholder, and each path returns right after
                    // binding it.
                    return;
                } else {
                    statement.n(9, extra2);
                    return;
                }
            case 1:
                bindCategory(statement, (StatusMessageCategory) entity);
                return;
            case 2:
                bindCategory(statement, (StatusMessageCategory) entity);
                return;
            case 3:
                StatusMessageSubCategory statusMessageSubCategory = (StatusMessageSubCategory) entity;
                statement.J(1, statusMessageSubCategory.getId());
                statement.n(2, statusMessageSubCategory.getCategoryCode());
                statement.n(3, statusMessageSubCategory.getSubCategoryCode());
                statement.n(4, statusMessageSubCategory.getName());
                statement.J(5, statusMessageSubCategory.getOrder());
                statement.J(6, statusMessageSubCategory.getItemsCount());
                return;
            case 4:
                BookmarkModel bookmarkModel = (BookmarkModel) entity;
                statement.n(1, bookmarkModel.getCat());
                statement.J(2, bookmarkModel.getMessageId());
                return;
            case 5:
                // Twelve values are bound in the same order as the UserPostModel column list, from
                // id through create_date.
                UserPostModel userPostModel = (UserPostModel) entity;
                statement.n(1, userPostModel.getId());
                statement.J(2, userPostModel.getLikes());
                statement.J(3, userPostModel.getShares());
                statement.J(4, userPostModel.getComments());
                statement.n(5, userPostModel.getMsg());
                statement.n(6, userPostModel.getProfile_url());
                statement.n(7, userPostModel.getImg());
                statement.J(8, userPostModel.getImgH());
                statement.J(9, userPostModel.getImgW());
                statement.n(10, userPostModel.getDisplay_name());
                statement.n(11, userPostModel.getEmail());
                statement.J(12, userPostModel.getCreate_date());
                return;
            default:
                // The default kind has a single Title placeholder.
                statement.n(1, ((SearchTrendModel) entity).getTitle());
                return;
        }
    }
}
