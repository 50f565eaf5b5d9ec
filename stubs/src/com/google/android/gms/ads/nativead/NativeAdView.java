// Stand-in for AdMob's native ad view (play-services-ads is a service): a plain frame that keeps
// the asset views the list's ad row hands it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, mediaView, callToActionView, iconView, adChoicesView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View view) { mediaView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdChoicesView() { return adChoicesView; }
    public void setAdChoicesView(View view) { adChoicesView = view; }

    public void setNativeAd(NativeAd ad) {
    }
}
