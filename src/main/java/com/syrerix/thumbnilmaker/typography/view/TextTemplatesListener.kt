/*
 * Callback through which TextTemplatesView reports the template picked from its list.
 */
package com.syrerix.thumbnilmaker.typography.view

import com.syrerix.thumbnilmaker.typography.model.TextTemplate

interface TextTemplatesListener {
    fun onTextTemplateSelected(template: TextTemplate)
}
