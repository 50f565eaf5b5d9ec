/*
 * DiffUtil callback for SubCatData option lists. It decides which entries are the same option and
 * whether they changed, so list updates touch only the affected rows.
 */
package com.dorbelio.msgar.data;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class CategoryOptionDiffCallback extends DiffUtil.ItemCallback<SubCatData> {
    @Override
    public boolean areItemsTheSame(SubCatData oldItem, SubCatData newItem) {
        // Identity rests on the subcategory code alone, and Objects.equals lets two null codes
        // match.
        return Objects.equals(oldItem.getSubCategoryCode(), newItem.getSubCategoryCode());
    }

    @Override
    public boolean areContentsTheSame(SubCatData oldItem, SubCatData newItem) {
        return Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getCategoryCode(), newItem.getCategoryCode())
                && oldItem.getSelected() == newItem.getSelected();
    }

    @Nullable
    @Override
    public Object getChangePayload(SubCatData oldItem, SubCatData newItem) {
        // Only a flip of the selected flag yields a payload, the new item, so the row can update
        // just its selection. A change to the name or category code returns null, which means a
        // full rebind.
        if (oldItem.getSelected() != newItem.getSelected()) {
            return newItem;
        }

        return null;
    }

}
