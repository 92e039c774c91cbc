package com.jetbrains.rdserver.options

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor

/** Plugins bring and take settings pages: the client's session is renewed when they load or unload. */
internal class BackendRemoteSettingsHostBindClosure1x2(private val host: BackendRemoteSettingsHost) : DynamicPluginListener {
  override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
    host.requestRefresh()
  }

  override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
    host.requestRefresh()
  }
}
