package com.dorbelio.msgar.data;

import java.util.List;

/**
 * The list row that holds a native ad; getGenreIds always returns null rather than an empty list.
 */
public final class AdSlot implements ListItem {
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
