// Stand-in for JCEF's out-parameters IntRef and StringRef (outside code).
package org.cef.misc

class IntRef(private var value: Int = 0) {
  fun set(value: Int) { this.value = value }
  fun get(): Int = value
}

class StringRef(private var value: String? = null) {
  fun set(value: String?) { this.value = value }
  fun get(): String? = value
}
