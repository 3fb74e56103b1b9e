/*
 * Defines named sets of ad IDs that AFAdsConfigParser writes over a parsed configuration in debug
 * mode. Each set uses the same ID for both the phone and tablet fields. Each constant holds one
 * application ID and one unit ID per ad format.
 */
package com.obriria.ads

/**
 * Only application is non-null; a null banner, interstitial or rewarded value is copied into the
 * configuration as null. The properties are var, so a change affects every later use of that
 * constant in the process.
 */
enum class TestMediation(var application: String, var banner: String?, var interstitial: String?, var rewarded: String?) {
    ALL("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    AdMob("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    AdMobTest("ca-app-pub-3940256099942544~3347511713",
            "ca-app-pub-3940256099942544/6300978111",
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/5224354917"),

    /**
     * MoPub, Smaato, AOL, Fyber and MyTarget have no rewarded ID, so in debug rewardedVideoId and
     * rewardedVideoIdTablet become null.
     */
    MoPub("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            null),

    Smaato("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            null),

    Facebook("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    /**
     * Unity, Vungle, AppLovin, AdColony and IronSource have no banner ID, so in debug both banner
     * ID fields become null.
     */
    Unity("ca-app-pub-0000000000000000~0000000000",
            null,
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    Vungle("ca-app-pub-0000000000000000~0000000000",
            null,
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    AppLovin("ca-app-pub-0000000000000000~0000000000",
            null,
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    AdColony("ca-app-pub-0000000000000000~0000000000",
            null,
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    IronSource("ca-app-pub-0000000000000000~0000000000",
            null,
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000"),

    AOL("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            null),

    Fyber("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            null),

    MyTarget("ca-app-pub-0000000000000000~0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            "ca-app-pub-0000000000000000/0000000000",
            null),
}
