// Stand-in for rd platform's language split helper (host API): which content modules of a plugin run on the
// frontend, the backend or both, and the extensions they declare; the stand-in knows the modules the host
// registered for a plugin id.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.concurrent.ConcurrentHashMap

class RdLanguageSplitHelper(private val side: Companion.ModuleType) {
  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.FE, ModuleType.BE, ModuleType.COMMON)),
    }

    enum class Severity { INFO, WARNING, ERROR }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val isAllowed: Boolean,
      val severity: Severity,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val type: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)

    private val registered = ConcurrentHashMap<Pair<String, ModuleType>, ModulesInfo>()

    /** What the plugin loader knows of a plugin's modules on one side (the host registers it). */
    @JvmStatic
    fun registerModules(pluginId: String, side: ModuleType, info: ModulesInfo) {
      registered[pluginId to side] = info
    }

    internal fun modulesOf(pluginId: String, side: ModuleType): ModulesInfo =
      registered[pluginId to side] ?: ModulesInfo(emptyList(), emptyList())
  }

  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): ModulesInfo = modulesOf(descriptor.pluginId.idString, side)
}

/** The backend's side of the language split, asked over RPC. */
class RdLanguageSplitRpc private constructor() {
  companion object {
    private val instance = RdLanguageSplitRpc()

    @JvmStatic
    fun getInstance(): RdLanguageSplitRpc = instance
  }

  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    RdLanguageSplitHelper.modulesOf(backendPluginId, RdLanguageSplitHelper.Companion.ModuleType.BE)
}
