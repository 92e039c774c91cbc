// Stand-in for the IntelliJ Platform's ComponentManagerEx (host API): service lookup from coroutines.
package com.intellij.openapi.components

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = getService(serviceClass)
}
