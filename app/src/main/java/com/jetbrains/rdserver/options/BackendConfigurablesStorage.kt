package com.jetbrains.rdserver.options

import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.rd.platform.getRdProjectId

/** The backend's settings pages a client's settings dialog shows: the application's, and the project's if there is one. */
internal class BackendConfigurablesStorage(private val project: Project?) {
  private class Entry(val info: ConfigurableInfo, val configurable: Configurable)

  private val entries: List<Entry> by lazy {
    val points = listOf("com.intellij.applicationConfigurable" to null) +
                 if (project != null) listOf("com.intellij.projectConfigurable" to project) else emptyList()
    points.flatMap { (point, owner) ->
      ExtensionsArea.beans(point).mapNotNull { bean ->
        val configurable = bean.instance as? Configurable ?: return@mapNotNull null
        val attributes = bean.attributes
        Entry(ConfigurableInfo(
          id = attributes["id"] ?: configurable.javaClass.name,
          displayName = attributes["displayName"] ?: configurable.getDisplayName(),
          parentId = attributes["parentId"],
          weight = attributes["groupWeight"]?.toIntOrNull() ?: 0,
          projectId = owner?.getRdProjectId(),
          isTopComponentProvider = configurable is Configurable.TopComponentProvider,
          className = configurable.javaClass.name,
        ), configurable)
      }
    }
  }

  val configurables: List<Configurable> get() = entries.map { it.configurable }

  fun getConfigurablesInfos(): List<ConfigurableInfo> = entries.map { it.info }

  /** The pages by parent: top-level pages form the group named by the dialog, the others their parent's. */
  fun getGroupInfos(): List<ConfigurableGroupInfo> =
    entries.groupBy { it.info.parentId }.map { (parentId, children) ->
      val parent = entries.firstOrNull { it.info.id == parentId }
      ConfigurableGroupInfo(parent?.info?.displayName ?: "", children.map { it.info.id })
    }

  fun getConfigurable(id: String): Configurable? = entries.firstOrNull { it.info.id == id }?.configurable
}

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
