/*
 * Turns the caches of an action update session into the lists the frontend model needs: action
 * presentations, group children and inline actions, each keyed by a string action id.
 * dumpUpdateSessionCaches walks every cache entry through onCacheVisited, which fills shared lists
 * and maps. It then resolves, in parallel coroutines, presentations for groups that only had
 * children cached. When a target group is given, checkResultForTargetGroup logs an error if
 * nothing was produced or if some child groups have no cached children. The string helpers below
 * supply the cache keys, log texts and the wrapper-group key at runtime.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal val LOG = logger<BackendAsyncActionHost>()

/**
 * Returns presentations, group children and inline actions, in that order. Every list is filled
 * only by this call, so the results reflect the update session's caches as they stand when
 * visited.
 */
internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // The id holder is the last fallback when an action has neither a provider id nor a merge id.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)

  // Ids that already got a presentation; groups missing from this set are the ones resolved
  // concurrently below.
  val knownPresentations = HashSet<String>()
  // Maps a group id to the group action, so later steps can go from a children entry back to its
  // action.
  val remoteActionById = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()
  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    onCacheVisited(session, dynamicIdsHolder, presentationResult, knownPresentations, inlineActions, childrenResult, remoteActionById,
                   converter, options, action, key, value)
  }

  // coroutineScope returns only after every async job ends; each job gets the id map, one children
  // entry and the update session, and its results are appended to presentationResult.
  coroutineScope {
    // groups whose children were cached without a presentation are resolved concurrently
    childrenResult.filter { it.id !in knownPresentations }
      .map { remoteAction ->
        async(block = BackendAsyncActionUpdateHostDumpUpdateSessionCachesClosure3x2x1(remoteActionById, remoteAction, updateSession))
      }
      .awaitAll()
      .toCollection(presentationResult)
  }

  // Without a target group, no consistency check is made.
  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, remoteActionById)
  }

  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  // Both lists empty means the walk found nothing at all; the error names the group class and its
  // id, and the per-child check is skipped.
  if (presentations.isEmpty() && children.isEmpty()) {
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decodeString(1448585640 - 13895, -1448585640 + 35239, 25149879936125L.toInt()) + targetGroup.javaClass.name +
              decodeString(1448585640 - 13890, -1448585640 + 19494, 25149879936125L.toInt()) + id)
    return
  }
  // A composite wrapper is checked through its wrapped actions; any other group is checked alone.
  val actions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
  // Collects ids of the groups, among those actions, that have no children entry, joined into one
  // string.
  val failedChildren = actions.asSequence()
    .filterIsInstance<ActionGroup>()
    .mapNotNull { group -> newGroupIdOrNull(session, childrenMap, group) }
    .joinToString(separator = decodeString(1448585640 - 13892, -1448585640 + 28379, 25149879936125L.toInt()))
  if (failedChildren.isNotEmpty()) {
    LOG.error(decodeString(1448585640 - 13891, -1448585640 + 18118, 25149879936125L.toInt()) + failedChildren)
  }
}

private fun onCacheVisited(
  session: ClientAppSession,
  dynamicIdsHolder: DynamicActionsIdHolder,
  presentationResult: ArrayList<ActionIdAndPresentationModel>,
  presentationSet: HashSet<String>,
  inlineActions: ArrayList<GroupIdAndChildrenModel>,
  childrenResult: ArrayList<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  action: AnAction,
  key: String,
  value: Any,
) {
  // Separators, empty actions, composite wrappers and frontend-only actions never reach the
  // results.
  if (action is Separator) return
  if (action is EmptyAction) return
  if (action is CompositeIdWrapperGroup) return
  if (action is ActionRemoteBehaviorSpecification && action.behavior == ActionRemoteBehavior.FrontendOnly) return

  // Id order is provider id, then merge id, then an id from the holder, so the same action gets
  // the same id across cache entries.
  val actionId = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)
  when (key) {
    // This branch handles entries whose value is a Presentation.
    decodeString(-958121700 - 18530, 958121700 + 20046, 95031404554158L.toInt()) -> {
      val presentation = value as Presentation
      val presentationModel = presentation.toModel(action)
      presentationResult.add(ActionIdAndPresentationModel(actionId, presentationModel))
      presentationSet.add(actionId)
      // With no inline actions property, only the presentation is recorded.
      val inline = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) ?: return

      // Inline actions the converter cannot model are dropped instead of failing the whole entry.
      val resultInline = inline.mapNotNull { action ->
        converter.createModel(action, options) ?: return@mapNotNull null
      }

      inlineActions.add(GroupIdAndChildrenModel(actionId, resultInline))
    }
    // This branch handles entries whose value is a list of child actions.
    decodeString(-958121700 - 18527, 958121700 + 18035, 95031404554158L.toInt()) -> {
      // Frontend-only children are removed before conversion, like frontend-only actions above.
      val actions = @Suppress("UNCHECKED_CAST") (value as List<AnAction>)
        .filter { (it as? ActionRemoteBehaviorSpecification)?.behavior != ActionRemoteBehavior.FrontendOnly }

      val childrenIds = actions.mapNotNull { child -> converter.createModel(child, options) ?: return@mapNotNull null }
      childrenResult.add(GroupIdAndChildrenModel(actionId, childrenIds))
      // Recording the group here is what lets newGroupIdOrNull treat it as resolved.
      childrenMap[actionId] = action
    }
  }
}

/**
 * Returns the group's id when no children were cached for it, and null when they were, so
 * mapNotNull keeps only the missing ones.
 */
private fun newGroupIdOrNull(session: ClientAppSession, childrenMap: HashMap<String, AnAction>, group: ActionGroup): String? {
  val id = BackendActionIdProvider.getId(group, session)
  return if (childrenMap[id] == null) id else null
}

// Strings are kept encoded and decoded lazily on first use.
private fun decodeString(index: Int, key: Int, seed: Int): String {
  // The slot must fall inside the 17-entry arrays below; index, seed and the constant are combined
  // so that it does.
  val slot = (index xor seed xor -26849) and 0xFFFF
  // Each slot is decoded at most once; later calls return the cached string.
  if (decodedStrings[slot] == null) {
    val chars = encodedStrings[slot]!!.toCharArray()
    // The low byte of the first character picks a shift from keyTable.
    val shift = keyTable[chars[0].code and 0xFF]
    val mixed = key xor seed
    // The low byte of key xor seed gives the even-position key and the next byte gives the
    // odd-position key, each minus the shift and wrapped into 0..255.
    var evenKey = (mixed and 0xFF) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xFFFF) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each character its key rotates right by three within eight bits and is mixed with
        // the output char; for key 1 the rotation gives 32, which is then xored with that char's
        // code.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xFF
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xFF
      }
    }
    // Interning lets equal decoded strings share one instance.
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}

// Splits a packed string into length-prefixed chunks and unmasks each of them.
private fun unpackChunks(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
  // Writes start at target[start] and the return value is the next free slot, so calls can be
  // chained.
  var count = start
  var pos = 0
  var length = firstLength
  while (true) {
    val chars = packed.substring(pos, pos + length).toCharArray()
    for (i in chars.indices) {
      // Each character is xored with key combined with a mask that repeats every seven characters.
      chars[i] = (chars[i].code xor (key xor chunkMask[i % 7])).toChar()
    }
    target[count++] = String(chars).intern()
    pos += length
    if (pos >= packed.length) {
      return count
    }
    // Every chunk after the first is preceded by one character whose code is its length.
    length = packed[pos].code
    pos++
  }
}

private fun unpackStrings(): Array<String?> {
  // The size matches decodedStrings, since both are indexed by the same slot.
  val result = arrayOfNulls<String>(17)
  val count = unpackChunks("", 'W'.code, 111, result, 0)
  // The second call continues at the slot where the first call stopped.
  unpackChunks("", 0x1a, 53, result, count)
  return result
}

/**
 * Declared before encodedStrings, because unpackStrings reads it while encodedStrings is being
 * initialized.
 */
private val chunkMask = intArrayOf(85, 93, 55, 95, 118, 127, 31)
private val encodedStrings: Array<String?> = unpackStrings()
/**
 * Cache of decoded strings, indexed like encodedStrings.
 */
private val decodedStrings = arrayOfNulls<String>(17)
/**
 * Indexed by a byte value masked to 0..255.
 */
private val keyTable = intArrayOf(
  6, 241, 124, 97, 129, 252, 120, 63, 150, 88, 87, 238, 66, 207, 188, 48, 147, 206,
  127, 67, 33, 202, 191, 19, 211, 30, 102, 104, 247, 197, 20, 4, 133, 189, 81, 73, 56,
  162, 26, 219, 78, 96, 172, 51, 25, 176, 71, 167, 195, 223, 75, 85, 173, 107, 230, 24,
  190, 98, 57, 210, 44, 100, 27, 194, 9, 192, 29, 82, 140, 236, 55, 168, 86, 249, 22,
  94, 237, 5, 246, 235, 50, 232, 181, 231, 215, 36, 153, 52, 156, 250, 15, 23, 166, 1,
  79, 240, 106, 184, 8, 253, 137, 144, 139, 165, 39, 119, 105, 103, 101, 135, 38, 182,
  255, 205, 80, 216, 169, 227, 70, 114, 109, 220, 203, 221, 118, 69, 117, 10, 224, 2,
  145, 64, 149, 35, 148, 185, 229, 40, 146, 199, 213, 179, 226, 170, 228, 122, 91, 17,
  132, 47, 121, 151, 21, 142, 209, 59, 128, 65, 7, 198, 164, 112, 108, 111, 34, 60, 72,
  136, 37, 14, 177, 233, 212, 159, 171, 13, 32, 234, 138, 214, 239, 43, 180, 251, 28,
  68, 152, 217, 134, 0, 11, 222, 201, 89, 157, 161, 12, 115, 16, 45, 93, 54, 130, 116,
  76, 131, 200, 125, 113, 123, 163, 183, 196, 77, 208, 3, 186, 143, 42, 187, 225, 178,
  53, 154, 254, 18, 155, 193, 31, 61, 46, 248, 62, 74, 41, 160, 141, 218, 245, 244, 92,
  243, 49, 174, 84, 242, 99, 83, 110, 175, 90, 158, 95, 204, 126, 58,
)
/**
 * Initialized last, because decodeString needs all the tables above to be set up first.
 */
internal val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>(decodeString(-1072021530 - -4800, 1072021530 + 482, 58567246071222L.toInt()))
