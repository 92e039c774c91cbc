// Stand-in for the IntelliJ Platform's Key (host API): a typed key for user data.
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  companion object {
    @JvmStatic
    fun <T> create(name: String): Key<T> = Key(name)
  }

  fun get(holder: UserDataHolder?): T? = holder?.getUserData(this)

  fun set(holder: UserDataHolder?, value: T?) {
    holder?.putUserData(this, value)
  }

  override fun toString() = name
}
