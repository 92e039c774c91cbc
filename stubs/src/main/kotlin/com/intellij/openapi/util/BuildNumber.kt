// Stand-in for the IntelliJ Platform's BuildNumber (host API): a build like "IU-253.1234".
package com.intellij.openapi.util

data class BuildNumber(val productCode: String, val components: List<Int>) {
  companion object {
    @JvmStatic
    fun fromString(version: String): BuildNumber {
      val code = version.substringBefore('-', "")
      val numbers = version.substringAfter('-').split('.').mapNotNull { it.toIntOrNull() }
      return BuildNumber(code, numbers)
    }
  }

  override fun toString() = (if (productCode.isEmpty()) "" else "$productCode-") + components.joinToString(".")
}
