// Stand-in for the IntelliJ Platform's EditMemorySettingsService (host API): where memory settings are saved.
package com.intellij.diagnostic

import com.intellij.openapi.application.ApplicationManager
import java.nio.file.Path

interface EditMemorySettingsService {
  fun getUserOptionsFile(): Path?
  fun save(option: VMOptions.MemoryKind, value: Int)

  companion object {
    @JvmStatic
    fun getInstance(): EditMemorySettingsService =
      ApplicationManager.getApplication().getService(EditMemorySettingsService::class.java)
  }
}

/** The platform's default: the user .vmoptions file. */
open class EditMemorySettingsServiceImpl : EditMemorySettingsService {
  override fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    val file = getUserOptionsFile() ?: error("No user .vmoptions file (idea.config.path is not set)")
    VMOptions.setOption(file, option, value)
  }
}
