/*
 * Declares a file-level logger keyed to the backend language and region settings listener class.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.logger

internal val logger = logger<BackendLanguageAndRegionSettingsListener>()
