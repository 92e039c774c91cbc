// Stand-in for the IntelliJ Platform's extension points (host API): extensions declared in plugin.xml,
// registered by the host, created lazily once.
package com.intellij.openapi.extensions

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One declared extension: its attributes in plugin.xml and the object the host creates for it. */
class ExtensionBean(val attributes: Map<String, String>, create: () -> Any) {
  val instance: Any by lazy(create)
}

object ExtensionsArea {
  private val points = ConcurrentHashMap<String, MutableList<ExtensionBean>>()

  fun register(pointName: String, bean: ExtensionBean) {
    points.computeIfAbsent(pointName) { CopyOnWriteArrayList() }.add(bean)
  }

  fun beans(pointName: String): List<ExtensionBean> = points[pointName].orEmpty()
}

class ExtensionPointName<T : Any>(val name: String) {
  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }

  /** The extensions; as in the platform, one whose class fails to load or create is logged and left out. */
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T>
    get() = ExtensionsArea.beans(name).mapNotNull { bean ->
      try {
        bean.instance as T
      }
      catch (e: LinkageError) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java)
          .error("Cannot create extension of $name: ${bean.attributes}", e)
        null
      }
    }

  fun getExtensions(): List<T> = extensionList

  /** The extensions for [areaInstance] (a project); the stand-in area is application-wide. */
  @Suppress("UNUSED_PARAMETER")
  fun getExtensions(areaInstance: Any?): List<T> = extensionList

  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        consumer(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
  }

  /** The first extension matching [predicate]; an extension that throws is logged and skipped. */
  fun findFirstSafe(predicate: (T) -> Boolean): T? {
    for (extension in extensionList) {
      try {
        if (predicate(extension)) return extension
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
    return null
  }
}
