package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

// A remote page with local pages added under it: the remote page's content, applied and reset together.
class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  private val children = mutableListOf(child)

  override fun getId(): String = remote.getId()

  override fun getParentId(): String? = remote.getParentId()

  override fun getDisplayName(): String = remote.getDisplayName()

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) children.add(configurable)
    return this
  }

  override fun createComponent(): JComponent? = remote.createComponent()

  override fun isModified(): Boolean = remote.isModified() || children.any { it.isModified() }

  override fun apply() {
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
