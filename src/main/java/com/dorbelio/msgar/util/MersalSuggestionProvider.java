package com.dorbelio.msgar.util;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Authority must match the manifest entry; mode 1 is DATABASE_MODE_QUERIES.
 */
public final class MersalSuggestionProvider extends SearchRecentSuggestionsProvider {
    public MersalSuggestionProvider() {
        setupSuggestions("com.dorbelio.msgar.MersalSuggestionProvider", 1);
    }
}
