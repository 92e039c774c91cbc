// Stand-in for the rd IDE model's console-filter models (outside code): a client's console text is filtered by
// the backend into highlights and hyperlinks, and a clicked hyperlink is navigated to on the backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val layer: Int, val greedyToLeft: Boolean, val greedyToRight: Boolean)

sealed class FilterHighlighterModelBase {
  abstract val id: Long
  abstract val start: Int
  abstract val end: Int
}

data class FilterHighlighterModel(
  val attributesKey: TextAttributesKeyModel,
  override val id: Long,
  val properties: HighlighterProperties,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  val attributesKey: TextAttributesKeyModel,
  override val id: Long,
  val properties: HighlighterProperties,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val applyFilter = RdEndpoint<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate: ISignal<FilterNavigationContext> = Signal()
}

val Solution.filterProviderModel: FilterProviderModel get() = getOrCreateExtension("filterProviderModel") { FilterProviderModel() }
