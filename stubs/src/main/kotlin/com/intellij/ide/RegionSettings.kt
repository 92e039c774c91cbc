// Stand-in for the IntelliJ Platform's RegionSettings and Region (host API): the region the IDE serves.
package com.intellij.ide

enum class Region(val externalName: String) {
  NOT_SET("not_set"), AMERICA("america"), EUROPE("europe"), ASIA("asia"), CHINA("china");

  companion object {
    @JvmStatic
    fun fromExternalForm(value: String?): Region? = entries.firstOrNull { it.externalName.equals(value, ignoreCase = true) }
  }
}

object RegionSettings {
  @Volatile
  private var region: Region = Region.NOT_SET

  @JvmStatic
  fun getRegion(): Region = region

  @JvmStatic
  fun setRegion(value: Region) {
    region = value
  }
}
