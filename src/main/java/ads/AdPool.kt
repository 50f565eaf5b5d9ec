package ads

import com.google.android.gms.ads.nativead.NativeAd

/** The native ads loaded for the lists, handed out in turn; no ad ever loads (stand-ins), so it stays empty. */
object AdPool {
    @JvmField val ads = ArrayList<NativeAd>()
    @JvmField var nextIndex = 0
}
