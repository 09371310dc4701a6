/*
 * Lists the rating states a user can give and maps them to and from the integers kept in
 * preferences.
 */
package com.lannevan.typoramatextart.typography.model

enum class RatingType {
    NONE, POSITIVE, NEGATIVE;

    companion object {
        @JvmStatic
        fun fromInt(x: Int): RatingType? = when (x) {
            0 -> NONE
            1 -> POSITIVE
            2 -> NEGATIVE
            else -> null
        }

        @JvmStatic
        fun toInt(ratingType: RatingType): Int = when (ratingType) {
            NONE -> 0
            POSITIVE -> 1
            NEGATIVE -> 2
        }
    }
}
