/*
 * Holds one mutable Long per ad event, each starting at 0.
 */
package com.obriria.ads

class AFAdsActionTimeSaver {

    var request: Long = 0

    var load: Long = 0

    var showRequest: Long = 0

    var failed: Long = 0

    var click: Long = 0

    var show: Long = 0
}
