// Plain stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): no adapters.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
