// Small working replacement of the showcase/guide-view library (JitPack only, not served here).
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
