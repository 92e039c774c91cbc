// Stand-in for the IntelliJ Platform's BaseState (host API): persistent state made of stored properties with defaults.
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties

  protected fun <T> property(defaultValue: T): PropertyDelegateProvider<BaseState, StoredProperty<T>> =
    PropertyDelegateProvider { _, property ->
      @Suppress("UNCHECKED_CAST")
      StoredProperty(property.name, defaultValue).also { properties.add(it as StoredProperty<Any>) }
    }
}

class StoredProperty<T>(val name: String, private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  private var value: T = defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  fun isEqualToDefault(): Boolean = value == defaultValue
}
