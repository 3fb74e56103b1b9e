// Stand-in for the Unity Ads mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.google.ads.mediation.unity;

public class UnityAdapter {
}
