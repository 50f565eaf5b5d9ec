/*
 * Immutable value holder that pairs a message's numeric id and text with the code and title of its
 * category. Every field is set once by the constructor and read through getters, and the class is
 * Java-serializable.
 */
package com.dorbelio.msgar.data;

import java.io.Serializable;

public final class CategorizedMessage implements Serializable {
    private final int id;
    private final String text;

    private final String categoryCode;
    private final String categoryTitle;

    public CategorizedMessage(int id, String text, String categoryCode, String categoryTitle) {
        this.id = id;
        this.text = text;
        this.categoryCode = categoryCode;
        this.categoryTitle = categoryTitle;
    }

    public final String getCategoryCode() {
        return this.categoryCode;
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final int getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }
}
