// Stand-in for the ironSource mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.google.ads.mediation.ironsource;

public class IronSourceAdapter {
}
