// Stand-in for JetBrains rd's RName (outside code that can't be had): an entity's dotted location name.
package com.jetbrains.rd.util.string

class RName(val parent: RName?, val localName: String) {
  fun sub(localName: String): RName = RName(this, localName)

  override fun toString(): String = if (parent == null || parent.localName.isEmpty()) localName else "$parent.$localName"

  companion object {
    val Empty = RName(null, "")
  }
}
