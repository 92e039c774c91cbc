package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.logger

private val logger = logger<BackendLanguageAndRegionSettingsListener>()
