/*
 * Pairs each remote-config key string with a mutable global holding the last value copied in for
 * it. Every flag starts false, the interval starts at 0 and the text starts empty until something
 * assigns them.
 */
package config

/** The remote-config flags UpdateChecker copies in, with the keys they are read under. */
object Common {
    val sharedFlagKey = "shared_flag"
    val remoteFlagKey = "remote_flag"
    val openAppKey = "open_app"
    val featureFlagKey = "feature_flag"
    val toggleKey = "toggle"
    val storedFlagKey = "stored_flag"
    val switchKey = "switch"
    val usaKey = "usa"
    val nativeAdsInterval = "native_ads_interval"
    val adsfreetext_proscreen = "adsfreetext_proscreen"

    var sharedFlag = false
    var remoteFlag = false
    var openApp = false
    var featureFlag = false
    var toggle = false
    var storedFlag = false
    var switch = false
    var usa = false
    var nativeAdsIntervalValue = 0
    var adsFreeTextProScreen = ""

    /**
     * These are computed getters, so each read returns the current var and follows later
     * assignments.
     */
    val isFirebaseBooleanA get() = sharedFlag
    val isFirebaseBooleanB get() = remoteFlag
    val isFirebaseBooleanC get() = featureFlag
    val isFirebaseBooleanD get() = toggle
}
