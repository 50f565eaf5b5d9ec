/*
 * Binds entity fields to update and delete statements for status messages, their categories and
 * subcategories, status groups and user posts. kind selects both the SQL text from createQuery and
 * the binding done in bind. For each kind, the bound values must match the query's placeholders in
 * number and order, with the id bound last for the WHERE clause.
 */
package app.data;

import com.dorbelio.msgar.data.StatusGroup;
import com.dorbelio.msgar.data.StatusMessageSubCategory;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.data.StatusMessage;
import com.dorbelio.msgar.data.StatusMessageCategory;

import dbaccess.DatabaseHandle;

import statements.SqlStatement;

public final class StatusMessageWriter extends dbaccess.EntityUpdateAdapter {
    /**
     * Chooses both the SQL and the binding. Kinds 0 to 5 each have their own statement, and any
     * other value shares the category binding with kind 1.
     */
    public final int kind;

    public StatusMessageWriter(DatabaseHandle databaseHandle, int kind) {
        super(databaseHandle, 0);
        this.kind = kind;
    }

    /**
     * Kind 0 binds all nine columns, then the id again at index 10. Nullable booleans become 1, 0
     * or SQL NULL; for example a TRUE isFavorite binds 1 at index 5, and a null isNew binds NULL
     * at index 7. Any other kind binds only the id at index 1, which fits kind 3's DELETE with its
     * single placeholder.
     */
    public final void bindStatusMessage(SqlStatement sqLiteStatement, StatusMessage statusMessage) {
        switch (this.kind) {
            case 0: {
                sqLiteStatement.bindLong(1, statusMessage.getId());
                sqLiteStatement.bindString(2, statusMessage.getText());
                sqLiteStatement.bindString(3, statusMessage.getCategoryCode());
                if (statusMessage.getSubCategoryCode() == null) {
                    sqLiteStatement.bindNull(4);
                } else {
                    sqLiteStatement.bindString(4, statusMessage.getSubCategoryCode());
                }
                Boolean bool = statusMessage.getIsFavorite();
                // isNew starts as null and is set only when getIsNew is non-null, so it needs no
                // else branch.
                Integer isNew = null;
                Integer favorite;
                if (bool == null) {
                    favorite = null;
                } else {
                    favorite = statusMessage.getIsFavorite().booleanValue() ? 1 : 0;
                }
                if (favorite == null) {
                    sqLiteStatement.bindNull(5);
                } else {
                    sqLiteStatement.bindLong(5, favorite.intValue());
                }
                Integer bookmarked;
                if (statusMessage.getIsBookmarked() == null) {
                    bookmarked = null;
                } else {
                    bookmarked = statusMessage.getIsBookmarked().booleanValue() ? 1 : 0;
                }
                if (bookmarked == null) {
                    sqLiteStatement.bindNull(6);
                } else {
                    sqLiteStatement.bindLong(6, bookmarked.intValue());
                }
                if (statusMessage.getIsNew() != null) {
                    isNew = statusMessage.getIsNew().booleanValue() ? 1 : 0;
                }
                if (isNew == null) {
                    sqLiteStatement.bindNull(7);
                } else {
                    sqLiteStatement.bindLong(7, isNew.intValue());
                }
                if (statusMessage.getExtra3() == null) {
                    sqLiteStatement.bindNull(8);
                } else {
                    sqLiteStatement.bindString(8, statusMessage.getExtra3());
                }
                if (statusMessage.getExtra2() == null) {
                    sqLiteStatement.bindNull(9);
                } else {
                    sqLiteStatement.bindString(9, statusMessage.getExtra2());
                }
                // The same id fills the WHERE placeholder, so a row is matched by the id passed
                // in, and the Id written in SET is that same value.
                sqLiteStatement.bindLong(10, statusMessage.getId());
                return;
            }
            default:
                sqLiteStatement.bindLong(1, statusMessage.getId());
                return;
        }
    }

    /**
     * Both branches bind the same eight values with the id last for WHERE, so kind 1 and the kinds
     * above 5 bind alike.
     */
    public final void bindCategory(SqlStatement sqLiteStatement, StatusMessageCategory statusMessageCategory) {
        switch (this.kind) {
            case 1:
                sqLiteStatement.bindString(1, statusMessageCategory.getId());
                sqLiteStatement.bindString(2, statusMessageCategory.getName());
                sqLiteStatement.bindLong(3, statusMessageCategory.getOrder());
                sqLiteStatement.bindLong(4, statusMessageCategory.getBookmarkedId());
                sqLiteStatement.bindLong(5, statusMessageCategory.getCount());
                sqLiteStatement.bindLong(6, statusMessageCategory.getNewCount());
                sqLiteStatement.bindString(7, statusMessageCategory.getExtra2());
                sqLiteStatement.bindString(8, statusMessageCategory.getId());
                return;
            default:
                sqLiteStatement.bindString(1, statusMessageCategory.getId());
                sqLiteStatement.bindString(2, statusMessageCategory.getName());
                sqLiteStatement.bindLong(3, statusMessageCategory.getOrder());
                sqLiteStatement.bindLong(4, statusMessageCategory.getBookmarkedId());
                sqLiteStatement.bindLong(5, statusMessageCategory.getCount());
                sqLiteStatement.bindLong(6, statusMessageCategory.getNewCount());
                sqLiteStatement.bindString(7, statusMessageCategory.getExtra2());
                sqLiteStatement.bindString(8, statusMessageCategory.getId());
                return;
        }
    }

    /**
     * Kind 0 uses UPDATE OR ABORT, which stops the statement on a constraint conflict. Kinds 1 and
     * 2 use plain UPDATE, which SQLite also treats as ABORT. Kind 5 writes only five category
     * columns and leaves BookmarkedId and Extra2 untouched. Kinds above 5 use OR IGNORE, which
     * skips a conflicting row and carries on.
     */
    @Override
    public final String createQuery() {
        int kind = this.kind;
        if (kind == 0) {
            return "UPDATE OR ABORT `StatusMessage` SET `Id` = ?,`Text` = ?,`CategoryCode` = ?,`SubCategoryCode` = ?,`IsFavorite` = ?,`IsBookmarked` = ?,`IsNew` = ?,`Extra3` = ?,`Extra2` = ? WHERE `Id` = ?";
        } else if (kind == 1) {
            return "UPDATE `StatusMessageCategory` SET `Id` = ?,`Name` = ?,`Order` = ?,`BookmarkedId` = ?,`Count` = ?,`NewCount` = ?,`Extra2` = ? WHERE `Id` = ?";
        } else if (kind == 2) {
            return "UPDATE `StatusMessageSubCategory` SET `Id` = ?,`CategoryCode` = ?,`SubCategoryCode` = ?,`Name` = ?,`Orders` = ?,`ItemsCount` = ? WHERE `Id` = ?";
        } else if (kind == 3) {
            return "DELETE FROM `StatusMessage` WHERE `Id` = ?";
        } else if (kind == 4) {
            return "DELETE FROM `UserPostModel` WHERE `id` = ?";
        } else if (kind == 5) {
            return "UPDATE OR ABORT `StatusMessageCategory` SET `Id` = ?,`Name` = ?,`Order` = ?,`Count` = ?,`NewCount` = ? WHERE `Id` = ?";
        } else {
            return "UPDATE OR IGNORE `StatusMessageCategory` SET `Id` = ?,`Name` = ?,`Order` = ?,`BookmarkedId` = ?,`Count` = ?,`NewCount` = ?,`Extra2` = ? WHERE `Id` = ?";
        }
    }

    /**
     * Dispatches on the same kind as createQuery. Kind 3 reuses bindStatusMessage, whose default
     * branch binds only the id for the DELETE.
     */
    @Override
    public final void bind(SqlStatement sqLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                bindStatusMessage(sqLiteStatement, (StatusMessage) obj);
                return;
            case 1:
                bindCategory(sqLiteStatement, (StatusMessageCategory) obj);
                return;
            case 2:
                // Six columns, then the id at 7 for WHERE.
                StatusMessageSubCategory statusMessageSubCategory = (StatusMessageSubCategory) obj;
                sqLiteStatement.bindLong(1, statusMessageSubCategory.getId());
                sqLiteStatement.bindString(2, statusMessageSubCategory.getCategoryCode());
                sqLiteStatement.bindString(3, statusMessageSubCategory.getSubCategoryCode());
                sqLiteStatement.bindString(4, statusMessageSubCategory.getName());
                sqLiteStatement.bindLong(5, statusMessageSubCategory.getOrder());
                sqLiteStatement.bindLong(6, statusMessageSubCategory.getItemsCount());
                sqLiteStatement.bindLong(7, statusMessageSubCategory.getId());
                return;
            case 3:
                bindStatusMessage(sqLiteStatement, (StatusMessage) obj);
                return;
            case 4:
                // UserPostModel's id is a String, so it is bound with bindString.
                sqLiteStatement.bindString(1, ((UserPostModel) obj).getId());
                return;
            case 5:
                // Fills kind 5's shorter category update: five columns, then the id at 6.
                StatusGroup statusGroup = (StatusGroup) obj;
                sqLiteStatement.bindString(1, statusGroup.getId());
                sqLiteStatement.bindString(2, statusGroup.getName());
                sqLiteStatement.bindLong(3, statusGroup.getOrder());
                sqLiteStatement.bindLong(4, statusGroup.getCount());
                sqLiteStatement.bindLong(5, statusGroup.getNewCount());
                sqLiteStatement.bindString(6, statusGroup.getId());
                return;
            default:
                bindCategory(sqLiteStatement, (StatusMessageCategory) obj);
                return;
        }
    }
}
