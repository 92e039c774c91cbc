package com.jetbrains.rdserver.options

import kotlinx.coroutines.CoroutineScope

/** On the EDT when the host binds: puts the first settings session in the model. */
internal class BackendRemoteSettingsHostBindClosure1x1(private val host: BackendRemoteSettingsHost) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    host.requestRefresh()
  }
}
