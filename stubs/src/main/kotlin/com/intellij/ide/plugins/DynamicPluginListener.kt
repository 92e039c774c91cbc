// Stand-in for the IntelliJ Platform's DynamicPluginListener (host API): told when plugins load and unload.
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}
  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField
    val TOPIC: Topic<DynamicPluginListener> = Topic(DynamicPluginListener::class.java)
  }
}
