/*
 * Maps the canonical class name of a mediation adapter to a short network label, and returns the
 * input unchanged when no case matches.
 */
package com.obriria.analytics

import com.applovin.mediation.ApplovinAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.ironsource.IronSourceAdapter
import com.google.ads.mediation.ironsource.IronSourceRewardedAdapter
import com.google.ads.mediation.mytarget.MyTargetAdapter
import com.google.ads.mediation.mytarget.MyTargetRewardedAdapter
import com.google.ads.mediation.unity.UnityAdapter
import com.jirbo.adcolony.AdColonyAdapter
import com.mopub.mobileads.dfp.adapters.MoPubAdapter

object AFMediation {

    /**
     *Get mediation network name by adapter canonicalName.
     */
    fun getName(name: String): String {
        // Cases are compared by string equality. Most keys come from the adapter classes'
        // canonicalName, but the Smaato and AOL adapters are matched by literal strings. For
        // example, the Facebook adapter's canonical name gives "Facebook", while an unlisted name
        // such as "a.B" comes back as "a.B".
        return when (name) {
            FacebookAdapter::class.java.canonicalName -> "Facebook"
            "com.smaato.soma.MediationAdapter.AdMobMediationAdapter",
            "com.smaato.soma.MediationAdapter.InterstitialAdMobMediationAdapter",
            "com.smaato.soma.MediationAdapter.MultiFormatInterstitialAdMobMediationAdapter",
            "com.smaato.soma.MediationAdapter.VideoAdMobMediationAdapter" -> "Smaato"
            MoPubAdapter::class.java.canonicalName -> "MoPub"
            AdMobAdapter::class.java.canonicalName -> "AdMob"
            UnityAdapter::class.java.canonicalName -> "Unity"
            // The standard and rewarded IronSource adapters share one label, and so do the two
            // MyTarget adapters below.
            IronSourceAdapter::class.java.canonicalName,
            IronSourceRewardedAdapter::class.java.canonicalName -> "IronSource"
            ApplovinAdapter::class.java.canonicalName -> "AppLovin"
            AdColonyAdapter::class.java.canonicalName -> "AdColony"
            MyTargetAdapter::class.java.canonicalName,
            MyTargetRewardedAdapter::class.java.canonicalName -> "MyTarget"
            "com.google.ads.mediation.nexage.NexageAdapter",
            "com.google.ads.mediation.millennial.MillennialAdapter" -> "AOL"
            else -> name
        }
    }
}
