package com.obriria.billing.configuration

/**
 * Deferred links configuration.
 *
 *
 * @property defLinksList is the HashMap filled with custom deserializer
 *
 */
class AFDefLinksConfiguration {
    var defLinksList: HashMap<String, AFDefferedLink> = HashMap()

    /**
     * Method to select correct link from [defLinksList] using
     * [currentDefLink], falling back to the "Defaults" entry.
     *
     * @param currentDefLink current deferredLink I.e. "SomethingLooksLikeIt_170"
     *
     * @return monetization configuration key or null
     *
     */
    fun getMonetizationConfig(currentDefLink: String): String? {
        // An empty map returns null before "Defaults" is ever looked up.
        return if (defLinksList.isNotEmpty())
            try {
                // getValue throws NoSuchElementException for an unknown link, which the catch
                // turns into the "Defaults" value. A present entry with a null key also falls
                // back. Either fallback requires a "Defaults" entry, or !! throws. Example:
                // {"Defaults": key "a"} with "X_170" gives "a".
                defLinksList.getValue(currentDefLink).monetizationConfigurationKey ?: defLinksList["Defaults"]!!.monetizationConfigurationKey
            } catch (error: NoSuchElementException) {
                defLinksList["Defaults"]!!.monetizationConfigurationKey
            }
        else
            null
    }

    /**
     * Method to select correct link from [defLinksList] using
     * [currentDefLink], falling back to the "Defaults" entry.
     *
     * @param currentDefLink current deferredLink I.e. "SomethingLooksLikeIt_170"
     *
     * @return rating configuration key or null
     *
     */
    fun getRatingConfig(currentDefLink: String): String? {
        return if (defLinksList.isNotEmpty())
            try {
                // Same lookup rules as getMonetizationConfig.
                defLinksList.getValue(currentDefLink).ratingConfig ?: defLinksList["Defaults"]!!.ratingConfig
            } catch (error: NoSuchElementException) {
                defLinksList["Defaults"]!!.ratingConfig
            }
        else
            null
    }

    /**
     * Same lookup rules as getMonetizationConfig, applied to profileInfoScreenConfig.
     */
    fun getInfoScreenConfig(currentDefLink: String): String? {
        return if (defLinksList.isNotEmpty())
            try {
                defLinksList.getValue(currentDefLink).profileInfoScreenConfig ?: defLinksList["Defaults"]!!.profileInfoScreenConfig
            } catch (error: NoSuchElementException) {
                defLinksList["Defaults"]!!.profileInfoScreenConfig
            }
        else
            null
    }
}
