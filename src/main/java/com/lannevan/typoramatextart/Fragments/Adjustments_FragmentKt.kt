/*
 * Sets the JVM class name for this file and defines two private argument key strings.
 */
@file:JvmName("Adjustments_FragmentKt")

package com.lannevan.typoramatextart.Fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
