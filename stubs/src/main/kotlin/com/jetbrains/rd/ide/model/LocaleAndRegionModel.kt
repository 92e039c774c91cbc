// Stand-in for the rd IDE model's LocaleAndRegionModel (outside code): a language tag and a region code.
package com.jetbrains.rd.ide.model

data class LocaleAndRegionModel(val locale: String, val region: String)
