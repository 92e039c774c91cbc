// Stand-in for the IntelliJ Platform's Key and UserDataHolder (host API).
package com.intellij.openapi.util

import java.util.concurrent.ConcurrentHashMap

open class Key<T>(private val name: String) {
  companion object {
    @JvmStatic
    fun <T> create(name: String): Key<T> = Key(name)
  }

  override fun toString() = name
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val data = ConcurrentHashMap<Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = data[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) data.remove(key) else data[key] = value
  }
}
