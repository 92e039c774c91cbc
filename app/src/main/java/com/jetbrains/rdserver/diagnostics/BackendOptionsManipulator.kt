package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.VMOptions
import java.nio.file.Files

/**
 * Memory settings of a remote-development backend. The backend is started with the bundled .vmoptions file
 * (there is no IDE frame to edit a user copy from), so its heap is edited there when that file can be written.
 */
internal object BackendOptionsManipulator {
  fun shouldEditBundledVmOptions(): Boolean {
    val file = VMOptions.getPlatformOptionsFile() ?: return false
    return if (Files.exists(file)) Files.isWritable(file) else file.parent?.let { Files.isWritable(it) } == true
  }

  /** Writes -Xmx[value]m into the bundled file; values under 256 MB are refused. */
  fun setXmxValue(value: Int) {
    require(value >= 256) { "Heap size $value MB is too small (at least 256 MB)" }
    val file = VMOptions.getPlatformOptionsFile() ?: error("The backend has no bundled .vmoptions file")
    VMOptions.setOption(file, VMOptions.MemoryKind.HEAP, value)
  }
}
