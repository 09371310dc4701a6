/*
 * Mutable data class pairing an integer radius with an integer intesity.
 */
package com.syrerix.thumbnilmaker.typography.model

data class Eraser(
var radius: Int, var intesity: Int
)
