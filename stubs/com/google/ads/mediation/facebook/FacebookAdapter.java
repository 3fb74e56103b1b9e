// Stand-in for the Facebook mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
