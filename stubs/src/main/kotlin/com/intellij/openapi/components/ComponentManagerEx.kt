// Stand-in for the IntelliJ Platform's ComponentManagerEx (host API): a container with its coroutine scope;
// service lookup from coroutines.
package com.intellij.openapi.components

import kotlinx.coroutines.CoroutineScope

interface ComponentManagerEx : ComponentManager {
  /** The scope services of this container are created in (the same as [coroutineScope]). */
  @Suppress("INAPPLICABLE_JVM_NAME")
  @JvmName("getContainerCoroutineScope")
  fun getCoroutineScope(): CoroutineScope = coroutineScope

  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = getService(serviceClass)
}
