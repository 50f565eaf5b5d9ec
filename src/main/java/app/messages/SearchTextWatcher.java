package app.messages;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.dorbelio.msgar.frg.SearchMessagesFragment;

/**
 * Watches the search input. Only onTextChanged does anything, and it reads the input's current
 * text rather than its charSequence argument.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final TextInputEditText input;
    public final SearchMessagesFragment fragment;

    public SearchTextWatcher(TextInputEditText input, SearchMessagesFragment fragment) {
        this.input = input;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CharSequence text = this.input.getText();
        Boolean isBlank = null;
        if (text != null) {
            // Only length 0 counts as empty, so text made only of spaces is not treated as blank.
            isBlank = Boolean.valueOf(text.length() == 0);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(isBlank);
        if (isBlank.booleanValue()) {
            boolean recent = this.fragment.isRecent;
        }
    }
}
