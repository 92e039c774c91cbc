// Stand-in for the IntelliJ Platform's ComponentManager and service lookup (host API).
package com.intellij.openapi.components

import com.intellij.openapi.Disposable
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.CoroutineScope

interface ComponentManager : Disposable {
  fun <T : Any> getService(serviceClass: Class<T>): T
  fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T?
  val messageBus: MessageBus
  val isDisposed: Boolean
  /** The scope services of this container are created in; cancelled on dispose. */
  val coroutineScope: CoroutineScope
}

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)

inline fun <reified T : Any> ComponentManager.serviceIfCreated(): T? = getServiceIfCreated(T::class.java)

inline fun <reified T : Any> service(): T =
  com.intellij.openapi.application.ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> serviceOrNull(): T? =
  com.intellij.openapi.application.ApplicationManager.getApplication().getServiceIfCreated(T::class.java)
    ?: runCatching { service<T>() }.getOrNull()

suspend inline fun <reified T : Any> serviceAsync(): T = service<T>()

suspend inline fun <reified T : Any> ComponentManager.serviceAsync(): T = getService(T::class.java)
