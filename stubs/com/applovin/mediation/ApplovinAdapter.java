// Stand-in for the AppLovin mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.applovin.mediation;

public class ApplovinAdapter {
}
