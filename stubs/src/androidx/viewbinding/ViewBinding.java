// Small working replacement of androidx.databinding:viewbinding (Google's repository only, not served here),
// which the colour picker's dialog (com.github.skydoves:colorpickerview) is built against.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
