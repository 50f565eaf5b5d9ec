package com.dorbelio.msgar.data;

import java.util.List;

/**
 * GenreProvider without genres; getGenreIds always returns null rather than an empty list.
 */
public final class NoGenreProvider implements GenreProvider {
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
