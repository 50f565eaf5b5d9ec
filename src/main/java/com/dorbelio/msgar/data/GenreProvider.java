package com.dorbelio.msgar.data;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Serializable, so every implementation must keep all its fields serializable.
 */
public interface GenreProvider extends Serializable {
    public List<Integer> getGenreIds();
}
