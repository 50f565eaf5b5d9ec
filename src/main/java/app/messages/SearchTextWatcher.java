/*
 * Text watcher bound to one search input and its fragment. On each text change it checks whether
 * the input is now empty and, if so, reads the fragment's isRecent flag.
 */
package app.messages;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.dorbelio.msgar.frg.SearchMessagesFragment;

/**
 * Watches the search input. Only onTextChanged does anything, and it reads the input's current
 * text rather than the text passed to it.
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
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the input's current text rather than s, so the check reflects the field at the
        // moment of the call.
        CharSequence text = this.input.getText();
        Boolean isEmpty = null;
        if (text != null) {
            isEmpty = Boolean.valueOf(text.length() == 0);
        }
        // If the input returns null text, isEmpty stays null and checkNotNull throws
        // NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNull(isEmpty);
        // isRecent is read only when the text is empty; with text such as "ab" the method returns
        // after this check.
        if (isEmpty.booleanValue()) {
            boolean recent = this.fragment.isRecent;
        }
    }
}
