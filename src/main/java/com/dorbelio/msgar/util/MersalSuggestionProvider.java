/*
 * Keeps recent search queries for suggestions under a fixed authority string, recording only the
 * query text with no second line.
 */
package com.dorbelio.msgar.util;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Authority must match the manifest entry.
 */
public final class MersalSuggestionProvider extends SearchRecentSuggestionsProvider {
    public MersalSuggestionProvider() {
        setupSuggestions("com.dorbelio.msgar.MersalSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
