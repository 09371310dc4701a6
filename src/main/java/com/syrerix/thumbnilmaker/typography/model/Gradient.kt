/*
 * Mutable data class holding start and end color strings and a float angle.
 */
package com.syrerix.thumbnilmaker.typography.model

data class Gradient(
    var startColor: String, var endColor: String, var angle: Float
)
