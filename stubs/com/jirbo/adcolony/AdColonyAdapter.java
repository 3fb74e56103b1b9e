// Stand-in for the AdColony mediation adapter of Google Mobile Ads (not served): analytics/AFMediation.kt reads only its class name.
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
