// Stand-in for the IntelliJ Platform's Update (host API): a queued task; equal identities replace each other.
package com.intellij.util.ui.update

abstract class Update(private val identity: Any) : Runnable {
  /** Whether this update makes [update] unnecessary. */
  open fun canEat(update: Update): Boolean = false

  override fun equals(other: Any?): Boolean = other is Update && other.javaClass == javaClass && other.identity == identity

  override fun hashCode(): Int = identity.hashCode()
}
