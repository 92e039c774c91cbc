// Stand-in for the IntelliJ Platform's AccessToken (host API): a section ended by close().
package com.intellij.openapi.application

abstract class AccessToken : AutoCloseable {
  abstract fun finish()

  override fun close() = finish()
}
