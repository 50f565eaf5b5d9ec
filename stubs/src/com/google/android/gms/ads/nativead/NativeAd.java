// Stand-in for AdMob's native ad (play-services-ads is a service): only the members the list's ad
// row reads. No ad ever loads, so no instance is made.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
