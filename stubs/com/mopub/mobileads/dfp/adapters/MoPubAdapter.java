// Stand-in for the MoPub mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.mopub.mobileads.dfp.adapters;

public class MoPubAdapter {
}
