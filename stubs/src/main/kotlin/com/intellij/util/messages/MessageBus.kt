// Stand-in for the IntelliJ Platform's message bus (host API): topics, subscriptions and publishers.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

open class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>) {
  constructor(listenerClass: Class<L>) : this(listenerClass.simpleName, listenerClass)

  companion object {
    @JvmStatic
    fun <L : Any> create(displayName: String, listenerClass: Class<L>): Topic<L> = Topic(displayName, listenerClass)
  }

  override fun toString() = displayName
}

interface SimpleMessageBusConnection : Disposable {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L)
}

interface MessageBusConnection : SimpleMessageBusConnection

class MessageBus {
  private class Subscription(val topic: Topic<*>, val handler: Any, val connection: MessageBusConnection?)

  private val subscriptions = CopyOnWriteArrayList<Subscription>()

  /** Listener classes declared by plugins (applicationListeners / projectListeners), by topic listener class name. */
  private val declared = HashMap<String, MutableList<Lazy<Any>>>()

  fun registerDeclaredListener(topicClassName: String, listener: Lazy<Any>) {
    synchronized(declared) { declared.getOrPut(topicClassName) { mutableListOf() }.add(listener) }
  }

  fun connect(): MessageBusConnection = Connection(null)

  fun connect(parentDisposable: Disposable): MessageBusConnection = Connection(parentDisposable)

  private inner class Connection(parent: Disposable?) : MessageBusConnection {
    init {
      if (parent != null) Disposer.register(parent, this)
    }

    override fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
      subscriptions.add(Subscription(topic, handler, this))
    }

    override fun dispose() {
      subscriptions.removeIf { it.connection === this }
    }
  }

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val handler = InvocationHandler { proxy, method, args ->
      if (method.declaringClass == Any::class.java) {
        return@InvocationHandler when (method.name) {
          "hashCode" -> System.identityHashCode(proxy)
          "equals" -> proxy === args?.get(0)
          else -> "publisher($topic)"
        }
      }
      val declaredListeners = synchronized(declared) { declared[topic.listenerClass.name].orEmpty().toList() }
      val targets = declaredListeners.map { it.value } + subscriptions.filter { it.topic === topic }.map { it.handler }
      for (target in targets) {
        try {
          method.invoke(target, *(args ?: emptyArray()))
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
      null
    }
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass), handler) as L
  }
}
