// Stand-in for the IntelliJ Platform's Registry (host API): named settings with defaults, overridable by system
// properties, with change listeners.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}

class RegistryValue internal constructor(val key: String) {
  @Volatile
  private var value: String? = System.getProperty(key)
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String = value ?: ""
  fun asBoolean(): Boolean = value.toBoolean()
  fun asInteger(): Int = value?.toIntOrNull() ?: 0
  fun isChangedFromDefault(): Boolean = value != null

  /** The value as a colour (`#rrggbb` or `r,g,b`), [default] when it isn't one. */
  fun asColor(default: java.awt.Color?): java.awt.Color? {
    val text = value?.trim() ?: return default
    return runCatching {
      if (text.startsWith("#")) java.awt.Color(text.substring(1).toInt(16))
      else text.split(',').map { it.trim().toInt() }.let { java.awt.Color(it[0], it[1], it[2]) }
    }.getOrDefault(default)
  }

  internal fun valueOr(default: String): String = value ?: default

  fun setValue(newValue: String) {
    value = newValue
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun setValue(newValue: Boolean) = setValue(newValue.toString())
  fun setValue(newValue: Int) = setValue(newValue.toString())

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners.add(listener)
    Disposer.register(parentDisposable) { listeners.remove(listener) }
  }

  override fun toString() = "$key=${asString()}"
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic
  fun get(key: String): RegistryValue = values.computeIfAbsent(key) { RegistryValue(it) }

  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = get(key).valueOr(defaultValue.toString()).toBoolean()

  @JvmStatic
  fun intValue(key: String): Int = get(key).asInteger()

  @JvmStatic
  fun intValue(key: String, defaultValue: Int): Int = get(key).valueOr(defaultValue.toString()).toIntOrNull() ?: defaultValue

  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    intValue(key, defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic
  fun stringValue(key: String): String = get(key).asString()
}
