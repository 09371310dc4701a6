/*
 * The tools the style-text tool list can offer: only text.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.tools

enum class ToolType {
    TEXT
}
