package com.dorbelio.msgar.data;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the mixed message, category, post and ad lists. Extends Serializable, so every implementation must keep all its fields serializable.
 */
public interface ListItem extends Serializable {
    public List<Integer> getGenreIds();
}
