// Stand-in for the IntelliJ Platform's service container (host API): services registered by class name
// (from plugin.xml) or light services (@Service), created lazily once, disposed with their container.
package com.intellij.serviceContainer

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.Service
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.ConcurrentHashMap

abstract class ComponentManagerImpl(private val parent: ComponentManagerImpl?) : UserDataHolderBase(), ComponentManagerEx {
  private val registered = ConcurrentHashMap<String, String>()
  private val instances = ConcurrentHashMap<String, Any>()
  private var disposed = false

  override val messageBus: MessageBus = MessageBus()
  override val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())

  override val isDisposed: Boolean get() = disposed

  /** Registers [implementation] (a class name) as the service for [serviceInterface] (a class name). */
  fun registerService(serviceInterface: String, implementation: String) {
    registered[serviceInterface] = implementation
  }

  /** Puts a ready instance in place of a service, as the host does for its own services. */
  fun <T : Any> registerServiceInstance(serviceInterface: Class<T>, instance: T) {
    instances[serviceInterface.name] = instance
  }

  override fun <T : Any> getServiceIfCreated(serviceClass: Class<T>): T? = serviceClass.cast(instances[serviceClass.name])

  override fun <T : Any> getService(serviceClass: Class<T>): T {
    instances[serviceClass.name]?.let { return serviceClass.cast(it) }
    val implName = registered[serviceClass.name]
      ?: if (serviceClass.isAnnotationPresent(Service::class.java)) serviceClass.name else null
    if (implName == null) {
      if (parent != null) return parent.getService(serviceClass)
      throw IllegalStateException("No service registered for ${serviceClass.name}")
    }
    synchronized(this) {
      instances[serviceClass.name]?.let { return serviceClass.cast(it) }
      val instance = instantiate(Class.forName(implName, true, serviceClass.classLoader))
      instances[serviceClass.name] = instance
      if (instance is Disposable) Disposer.register(this, instance)
      return serviceClass.cast(instance)
    }
  }

  /** Creates a class the way the container does: with (container, scope), (container), (scope) or no arguments. */
  fun instantiate(cls: Class<*>): Any {
    val ctors = cls.declaredConstructors.sortedByDescending { it.parameterCount }
    for (ctor in ctors) {
      val args = ctor.parameterTypes.map { type ->
        when {
          type.isInstance(this) -> this
          type == CoroutineScope::class.java -> coroutineScope
          else -> return@map null
        }
      }
      if (args.any { it == null }) continue
      ctor.isAccessible = true
      return ctor.newInstance(*args.toTypedArray())
    }
    cls.declaredFields.firstOrNull { it.name == "INSTANCE" }?.let { return it.get(null) }
    throw IllegalStateException("Cannot create ${cls.name}")
  }

  override fun dispose() {
    if (disposed) return
    disposed = true
    coroutineScope.cancel()
  }
}
