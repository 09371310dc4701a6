/*
 * Holds app settings; interstitial, 3 by default, is the cycle length used by the interstitial ad
 * counter.
 */
package com.lannevan.typoramatextart.typography.model

data class AppConfigurations(
    val interstitial: Int = 3
)
