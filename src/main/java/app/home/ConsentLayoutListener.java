/*
 * Layout callback that calls HomeActivity.initializeMobileAds when the consent information allows
 * ad requests and AppPrefs reports ads as enabled.
 */
package app.home;

import android.view.ViewTreeObserver;

import com.dorbelio.msgar.activities.HomeActivity;

import ads.GoogleMobileAdsConsentManager;
import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.utils.AppPrefs;

/**
 * Starts the mobile ads once the layout is ready, if consent allows it.
 */
public final class ConsentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeActivity activity;

    public ConsentLayoutListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onGlobalLayout() {
        HomeActivity homeActivity = this.activity;
        GoogleMobileAdsConsentManager consentManager = homeActivity.consentManager;
        // An unset consent manager throws UninitializedPropertyAccessException; the throw null
        // after it is never reached.
        if (consentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        // Nothing here unregisters the listener, so this check runs again on each layout pass
        // while the listener stays attached.
        if (consentManager.consentInformation.canRequestAds() && AppPrefs.isAdsEnabled(homeActivity)) {
            homeActivity.initializeMobileAds();
        }
    }
}
