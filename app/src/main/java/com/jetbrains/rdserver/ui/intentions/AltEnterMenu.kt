/*
 * Builds the remote popup-menu model for one editor's Alt+Enter intention list and answers the
 * client's execute, preview and submenu-expand requests against it. createModel turns each
 * supported cached intention into a model item, giving each item and each nested option action a
 * fresh id from a shared counter and recording it in this instance's maps. The execute and preview
 * handlers registered on the model later look actions up by those ids. Both handlers stop early
 * once the lifetime, project or editor is gone, and they read the PSI file only inside a read
 * action with committed documents.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper

import javax.swing.Icon

class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
  /**
   * Holds only top-level items built from CachedIntentions, because fixOffset and optionActions
   * are needed later. actionsById also holds nested children and submenu entries. Neither map is
   * ever cleared, so every id handed out by this instance stays resolvable.
   */
  private val itemsById = LinkedHashMap<Int, IntentionActionWithTextCaching>()
  private val actionsById = LinkedHashMap<Int, IntentionAction>()

  /**
   * Ids are assigned depth-first: with the counter at 10, a first item with two option actions
   * gets 11, its children 12 and 13, and the next item 14. Items and handlers are all set before
   * isPrepared, so the client sees a complete model.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(
      emptyList(),
      RdDefaultPopupWindowContext(),
      null,
      true,
      true
    )

    // Fills both id maps before any handler is wired, so a request can never arrive for an id that
    // is not yet recorded.
    val convertItems = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(convertItems, 0, 0))
    model.executeItem.setSuspendPreserveClientId(::executeItem)
    model.previewItem.setSuspendPreserveClientId(::previewItem)

    // Only ids found in itemsById can be expanded. A nested child's id lives only in actionsById,
    // so expanding it logs and leaves the request's submenu unset.
    model.expandSubmenu.viewNotNull(lifetime) { subMenuLifetime, expandSubmenuRequest ->
      val stringKey = 133879942586258L.toInt()
      val expandedItemId = expandSubmenuRequest.expandedItem
      val expandedItem = itemsById[expandedItemId]
      if (expandedItem == null) {
        LOG.debug(decryptString(1517004180 + 6224, 1517004180 + 17246, stringKey) + expandedItemId)
      } else {
        LOG.debug(decryptString(1517004180 + 6246, 1517004180 + 445, stringKey) + expandedItemId)
        val submenu = RdPopupSubmenuModel(null, true, true)
        // Converting optionActions again creates new ids, distinct from the ones already sent as
        // this item's children. The submenu wires only executeItem, not preview.
        submenu.items.set(RdPopupMenuModelItems(convertItems(expandedItem.optionActions, session), 0, 0))
        submenu.executeItem.setSuspendPreserveClientId(::executeItem)
        submenu.isPrepared.set(true)
        expandSubmenuRequest.submenu.set(submenu)
      }
    }

    model.isPrepared.set(true)
    return model
  }

  private fun convertItems(cachedIntentionsMap: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    // Keeps the order of allActions. getKind checks the category lists in a fixed order, so an
    // action found in both errorFixes and intentions is reported as ErrorFix.
    return cachedIntentionsMap.allActions.asSequence().filter { isSupported(it.action, session) }.map {
      convertItem(it, cachedIntentionsMap.getIcon(it), getKind(cachedIntentionsMap, it), session)
    }.toList()
  }

  private fun getKind(map: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    return when (action) {
      in map.errorFixes -> RdPopupMenuItemKind.ErrorFix
      in map.inspectionFixes -> RdPopupMenuItemKind.InspectionFix
      in map.intentions -> RdPopupMenuItemKind.Intention
      in map.gutters -> RdPopupMenuItemKind.Gutter
      in map.notifications -> RdPopupMenuItemKind.Notification
      else -> RdPopupMenuItemKind.Other
    }
  }

  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    // Unwrapping a delegate exposes the wrapped action's priority. An action that is not a
    // PriorityAction yields null, which leaves the item's priority unset.
    val unwrapped = IntentionActionDelegate.unwrap(intention)
    return when ((unwrapped as? PriorityAction)?.priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
      null -> null
    }
  }

  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // The counter is shared by all instances through the companion, so ids do not collide between
    // menus.
    val itemId = idCounter.incrementAndGet()
    itemsById[itemId] = item
    val intention = item.action
    actionsById[itemId] = intention
    val children = item.optionActions

    return doConvertItem(intention, itemId, icon, children, kind, session)
  }


  /**
   * Only AnAction instances can carry an ActionManager id, and getId may still be null for an
   * action that is not registered.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    if (intention is AnAction) {
      return ActionManager.getInstance().getId(intention)
    }
    return null
  }

  /**
   * Each child is converted with an empty child list, so nesting stops one level below a top-level
   * item.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions.asSequence().filter { isSupported(it, session) }.map {
      convertItem(
        intention = it,
        children = emptyList(),
        session = session
      )
    }.toList()
  }

  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    // A controller session sees every action; other sessions never see RunInspectionIntention.
    return projectSession.isController || action !is RunInspectionIntention
  }

  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    // Nested actions have no cached icon, so the icon comes from Iconable with flags 0, or is null
    // for other actions. The kind is always Other.
    val icon: Icon? = (intention as? Iconable)?.getIcon(0)
    val itemId = idCounter.incrementAndGet()
    actionsById[itemId] = intention
    return doConvertItem(intention, itemId, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // Customization properties are sent only for CustomizableIntentionAction; every other action
    // gets null.
    val properties = if (intention is CustomizableIntentionAction) {
      RdCustomizableIntentionActionProperties(
        intention.isShowIcon,
        intention.isSelectable,
        intention.isShowSubmenu,
        intention.tooltipText
      )
    } else null

    // Only the first string form of the shortcut set is shown. The has-children flag and the
    // nested item list both come from children, and converting that list registers each child's
    // id.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText(),
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      properties,
    )
  }

  /**
   * Returns true for an unknown id or once the lifetime, project or editor is gone. Returns false
   * when the action is not usable in the current dumb-mode context or no PSI file is found.
   * Otherwise it returns the outcome of the invoked block. Hints are hidden before any check, so
   * they disappear even when nothing runs.
   */
  private suspend fun executeItem(lifetime: Lifetime, targetItemId: Int): Boolean {
    val intention: IntentionAction = actionsById[targetItemId] ?: return true
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intention)) return false
    // Waiting for committed documents makes the PSI file match the editor text the action will
    // work on.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false

    return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(intention)) {
      // The non-cancelable section keeps a cancellation from interrupting chooseActionAndInvoke
      // partway through.
      Cancellation.withNonCancelableSection().use {
        val text = intention.text
        ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, intention, text)
      }
    }
  }

  /**
   * Mirrors the checks in executeItem but returns null on every path that cannot produce a
   * preview.
   */
  private suspend fun previewItem(lifetime: Lifetime, targetItemId: Int): RdIntentionPreviewInfo? {
    val intention: IntentionAction = actionsById[targetItemId] ?: return null
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intention)) return null
    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val stringKey = 102104011895548L.toInt()
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Falls back to -1 when the id belongs only to actionsById, as a nested child's does.
      val fixRange = itemsById[targetItemId]?.let { it.fixOffset } ?: -1
      val info: IntentionPreviewInfo =
        IntentionPreviewComputable(session.project, intention, file, editor, fixRange).call()
      // When the conversion yields null, a trace entry records the preview info's class and value
      // before null is returned.
      val rdPreviewInfo = info.toRd()
      if (rdPreviewInfo == null && LOG.isTraceEnabled) {
        LOG.trace(decryptString(-245625180 - 15900, 245625180 + 12233, stringKey) + info.javaClass.simpleName +
                  decryptString(-245625180 - 15899, 245625180 + 28821, stringKey) + info)
      }

      rdPreviewInfo
    }
  }

  private companion object {
    private val LOG = com.intellij.openapi.diagnostic.logger<AltEnterMenu>()
    /**
     * Lives in the companion, so one sequence serves every AltEnterMenu in the process, and ids
     * start from 1.
     */
    private val idCounter = java.util.concurrent.atomic.AtomicInteger()
    private val XOR_KEY = intArrayOf(120, 87, 89, 20, 77, 91, 56)

    private val SUBSTITUTION = intArrayOf(
      182, 181, 139, 192, 106, 3, 126, 4, 93, 239,
      217, 43, 20, 154, 11, 109, 116, 142, 111, 168,
      72, 186, 1, 68, 144, 147, 137, 16, 156, 13,
      27, 228, 203, 140, 57, 117, 208, 39, 105, 136,
      190, 188, 146, 25, 31, 99, 100, 193, 149, 180,
      225, 135, 115, 237, 97, 63, 128, 5, 165, 122,
      78, 94, 253, 54, 76, 130, 159, 232, 230, 198,
      46, 189, 69, 18, 88, 242, 0, 171, 234, 91,
      37, 83, 209, 199, 227, 207, 35, 197, 92, 65,
      212, 98, 196, 32, 254, 249, 247, 200, 236, 127,
      245, 42, 113, 15, 24, 229, 119, 235, 90, 243,
      101, 64, 55, 169, 114, 23, 167, 184, 233, 148,
      150, 153, 40, 252, 231, 29, 60, 9, 240, 177,
      108, 163, 45, 222, 103, 14, 10, 250, 67, 226,
      219, 138, 47, 224, 87, 44, 202, 152, 211, 86,
      244, 173, 246, 221, 82, 131, 50, 84, 151, 161,
      251, 132, 22, 8, 213, 205, 38, 157, 71, 73,
      34, 17, 81, 74, 158, 41, 102, 66, 255, 187,
      110, 220, 79, 7, 28, 89, 141, 70, 191, 241,
      49, 166, 80, 48, 238, 185, 183, 77, 143, 112,
      104, 194, 75, 172, 170, 118, 59, 129, 36, 179,
      164, 223, 123, 19, 6, 95, 162, 107, 134, 51,
      195, 204, 30, 248, 125, 174, 62, 215, 53, 178,
      175, 124, 216, 160, 52, 210, 214, 120, 85, 96,
      176, 145, 155, 201, 12, 33, 133, 206, 2, 26,
      21, 58, 121, 61, 218, 56
    )

    /**
     * Built once when the companion initializes, before any call to decryptString.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    private val decodedStrings = arrayOfNulls<String>(20)

    // Splits the length-prefixed chunks into the encoded string table
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(20)
      var count = 0
      for ((data, firstLength, mask) in listOf(Triple("", 7, 110), Triple("", 31, 75))) {
        var position = 0
        var length = firstLength
        while (true) {
          val chars = data.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            // Each character is XORed with the chunk's mask combined with a key entry that cycles
            // every seven positions.
            chars[i] = (chars[i].code xor (mask xor XOR_KEY[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          // The character right after a chunk gives the length of the next chunk, and position
          // then skips past it.
          length = data[position].code
          position++
        }
      }
      return strings
    }

    // Decodes one entry of the string table and caches the result
    private fun decryptString(selector: Int, seed: Int, methodKey: Int): String {
      // The index is reduced to 16 bits, and a decoded entry is cached so each index is decoded
      // only once.
      val index = (selector xor methodKey xor 0x2266) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor methodKey
      // Two running keys handle even and odd positions separately; adding 256 brings a negative
      // result back into 0..255.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key is rotated within eight bits and mixed with the character just decoded, so
          // every character depends on the earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
