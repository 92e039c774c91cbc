package com.intellij.cwm.licensing

/**
 * The licences that unlock Code With Me sessions, by product code: the `cwm.license.entries` property (comma
 * separated) or else the Code With Me products.
 */
object LicenseSource {
  private const val ENTRIES_PROPERTY = "cwm.license.entries"
  private val DEFAULT_ENTRIES = listOf("PCWMP", "PCWMB")

  fun loadEntries(): List<String> =
    System.getProperty(ENTRIES_PROPERTY)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: DEFAULT_ENTRIES
}
