// Stand-in for the IntelliJ Platform's Disposable (host API).
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
