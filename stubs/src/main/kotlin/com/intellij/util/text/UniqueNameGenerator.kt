// Stand-in for the IntelliJ Platform's UniqueNameGenerator (host API): "name", then "name2", "name3", …
package com.intellij.util.text

class UniqueNameGenerator {
  private val used = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 2
    while (!used.add(candidate)) candidate = "$name${i++}"
    return candidate
  }
}
