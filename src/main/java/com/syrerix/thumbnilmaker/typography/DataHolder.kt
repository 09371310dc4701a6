/*
 * Process-wide mutable singleton state: app configuration, screen and editor sizes that stay 0
 * until assigned, and a default eraser.
 */
package com.syrerix.thumbnilmaker.typography

import com.syrerix.thumbnilmaker.typography.model.Eraser
import com.lannevan.typoramatextart.typography.model.AppConfigurations

object DataHolder {
    var appConfigurations =
        AppConfigurations()

    var screenWidth = 0
    var screenHeight = 0

    val DEFAULT_ERASER =
        Eraser(10, 255)
    var editorWidth: Int = 0
    var editorHeight: Int = 0
}
