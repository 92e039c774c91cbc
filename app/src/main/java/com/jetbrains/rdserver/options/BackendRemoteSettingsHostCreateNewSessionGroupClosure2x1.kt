package com.jetbrains.rdserver.options

import com.intellij.openapi.options.ConfigurableGroup
import com.jetbrains.rdserver.SplitBackendBundle

/** All the backend's pages of a settings session, as one group. */
internal class BackendRemoteSettingsHostCreateNewSessionGroupClosure2x1(storage: BackendConfigurablesStorage) :
  ConfigurableGroup(SplitBackendBundle.message("remote.settings.group"), storage.configurables)
