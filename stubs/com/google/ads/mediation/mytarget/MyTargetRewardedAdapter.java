// Stand-in for the myTarget (rewarded) mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.google.ads.mediation.mytarget;

public class MyTargetRewardedAdapter {
}
