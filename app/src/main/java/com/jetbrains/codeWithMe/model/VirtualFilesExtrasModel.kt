package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal

/** One provider's data for one file, serialized as JSON. */
data class VirtualFileExtraDataHolder(val providerId: String, val fileId: RdFileId, val json: String)

/** The per-project part of a client's protocol that carries extra file data to the frontend. */
class VirtualFilesExtrasModel {
  val sendExtraData: Signal<VirtualFileExtraDataHolder> = Signal()
}

val Solution.virtualFilesExtrasModel: VirtualFilesExtrasModel get() = getOrCreateExtension("virtualFilesExtrasModel") { VirtualFilesExtrasModel() }
