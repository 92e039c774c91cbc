// Stand-in for the IntelliJ Platform's LocalizationStateService (host API): the IDE's selected UI language.
package com.intellij.l10n

class LocalizationStateService private constructor() {
  @Volatile
  private var selectedLocale: String = "en"

  fun getSelectedLocale(): String = selectedLocale

  fun setSelectedLocale(locale: String) {
    selectedLocale = locale
  }

  companion object {
    private val instance = LocalizationStateService()

    @JvmStatic
    fun getInstance(): LocalizationStateService = instance
  }
}
