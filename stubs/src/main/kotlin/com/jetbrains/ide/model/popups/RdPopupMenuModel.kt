// Stand-in for the rd popups model (outside code): a popup menu the backend fills and a client shows.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

data class RdCustomizableIntentionActionProperties(val showIcon: Boolean, val selectable: Boolean, val showSubmenu: Boolean, val tooltip: String?)

/** What a menu item's preview shows. */
sealed class RdIntentionPreviewInfo {
  class Html(val content: String) : RdIntentionPreviewInfo()
  class Diff(val fileName: String, val originalText: String, val modifiedText: String) : RdIntentionPreviewInfo()
}

class RdDefaultPopupWindowContext

data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RichTextModel,
  val shortcutText: RichTextModel?,
  val actionId: String?,
  val description: String?,
  val tooltip: String?,
  val isSeparator: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isSelected: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customizableProperties: RdCustomizableIntentionActionProperties?,
)

data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollIndex: Int)

class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean) {
  val items: IProperty<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val isPrepared: IProperty<Boolean> = Property(false)
}

/** A client's request to open an item's submenu; the backend answers by setting [submenu]. */
class RdPopupExpandSubmenuRequest(val expandedItem: Int) {
  val submenu: IProperty<RdPopupSubmenuModel?> = Property(null)
}

class RdPopupMenuModel(
  val initialItems: List<RdPopupMenuModelItem>,
  val windowContext: RdDefaultPopupWindowContext,
  val title: String?,
  val isSpeedSearchEnabled: Boolean,
  val closeOnExecute: Boolean,
) {
  val items: IProperty<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val previewItem: RdCall<Int, RdIntentionPreviewInfo?> = RdCall()
  val expandSubmenu: IProperty<RdPopupExpandSubmenuRequest?> = Property(null)
  val isPrepared: IProperty<Boolean> = Property(false)
}
