/*
 * Builds a scrollable tab for tuning a connection: an enable checkbox with a reset link, ping rows
 * with editable delays, transport and wire state rows with drop buttons, and a list of numeric
 * configuration fields. getControl gets the model from the subclass, starts its proxy-state
 * subscription and wire stats updater, and keeps it in a field that every panel builder reads
 * through model. The panels must therefore be built while that lifetime is alive. Visibility,
 * panel expansion and the reset link follow reactive model properties, and expansion changes are
 * written back into componentState. UI texts come from a table in the companion object that is
 * decoded on first use and cached.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import org.jetbrains.annotations.ApiStatus
import kotlin.time.DurationUnit

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Names of componentState properties that requireReset skips when comparing against defaults, so
   * a change to any of them alone never shows the reset link.
   */
  private val propertiesExpandState = arrayOf(
    decodeString(1485940590 - 22024, 1485940590 - 16295, 116236185836351L.toInt()),
    decodeString(1485940590 - 22023, -1485940590 + 27983, 116236185836351L.toInt()),
    decodeString(1485940590 - 22026, -1485940590 + 36889, 116236185836351L.toInt()),
    decodeString(1485940590 - 22025, -1485940590 + 13393, 116236185836351L.toInt()),
  )

  /**
   * Availability depends only on the application-level ConnectionConfigurationWidgetService.
   */
  override fun isAvailable(project: Project): Boolean = service<ConnectionConfigurationWidgetService>().isAvailable

  /**
   * Supplies the model for one getControl call; it is created under the given lifetime and dropped
   * when that lifetime ends.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Invoked by the button in the transport row, with the project that was passed to getControl.
   */
  abstract fun dropTransport(project: Project)

  /**
   * Invoked by the button in the wire row, with the project that was passed to getControl.
   */
  abstract fun dropWire(project: Project)

  /**
   * Set only between the opening and closing actions of the bracket in getControl; it is null
   * before the first build and after the lifetime terminates.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Throws rather than returning null, so any builder or callback that runs outside the bracket
   * fails at once.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() = _model ?: error(decodeString(1535878260 - 61816, 1535747190 + 58037, 119345792088237L.toInt()))

  /**
   * The bracket has to run before scrollablePanel, because every panel builder below reads model
   * and would throw if it were still null.
   */
  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // bracketIfAlive runs the first block only on a live lifetime and the second block at
    // termination, so the subscription, the updater and the stored model all share one lifetime.
    lifetime.bracketIfAlive({
                              val model = getModel(lifetime, project)
                              model.subscribeOnProxyState(lifetime)
                              model.startWireStatsUpdater(lifetime)
                              _model = model
                            }, {
                              _model = null
                            })
    return scrollablePanel(verticalScrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanel = verticalGrid {
        enableTogglePanel(this, lifetime)
      }
      val disabledTextPanel = verticalGrid {
        disabledTextPanel(this)
      }
      val connectionPanel = verticalGrid {
        pingPanel(this, lifetime)
        connectionStatePanel(this, lifetime, project)
        connectionConfigPanel(this, lifetime)
        addAdditionalPanels(this, lifetime, project)
      }

      // Three cases: null or false shows the disabled text and hides the connection panel, and
      // true does the reverse, so an unset value counts as disabled.
      model.enabledProperty.advise(lifetime) { enable ->
        disabledTextPanel.setVisibility(enable == null || enable == false)
        connectionPanel.setVisibility(enable == true)
      }

      // These rows only place the panels built above, in order from top to bottom: toggle,
      // disabled text, connection panel.
      verticalGrid {
        row { enableTogglePanel }
        row { disabledTextPanel }
        row { connectionPanel }
      }.withMargin(left = 15, top = 20, right = 20, bottom = 20)
    }
  }

  /**
   * Subclass hook, called last inside the connection panel grid, so extra panels appear below the
   * configuration panel and are shown and hidden with it.
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

  private fun enableTogglePanel(verticalGrid: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGrid.row {
      verticalGrid(decodeString(1622515530 - 28195, -1622515530 + 31200, 36169542105959L.toInt())) {
        // The checkbox and the reset link share one row of the grid, with the link in the next
        // cell.
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
          checkbox(PlatformSplitBundle.message(decodeString(1052754240 - 23636, 1052754240 - 34417, 123047570779823L.toInt())),
                   model.enabledProperty, lifetime)
        }
        existingRowChild(BeSizingType.Fit, 1, stretch = false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * Returns false while the service is disabled, whatever the state. Otherwise it returns true
   * once any componentState property outside propertiesExpandState differs from its default.
   */
  private fun requireReset(): Boolean {
    val widgetService = service<ConnectionConfigurationWidgetService>()
    if (!widgetService.isEnabled) {
      return false
    }
    return !model.componentState.isEqualToDefault { property -> property.name !in propertiesExpandState }
  }

  /**
   * The filter accepts everything by default; if no property passes the filter, all returns true
   * and no reset is needed.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    return __getProperties().filter(filter).all { it.isEqualToDefault() }
  }

  /**
   * Shown only while enabledProperty is null or false, as set up in getControl.
   */
  private fun disabledTextPanel(verticalGrid: VerticalGridBuilder) {
    verticalGrid.row {
      label(PlatformSplitBundle.message(decodeString(714462570 + 52850, 714462570 + 46687, 29193607244184L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Link visibility is recomputed from several sources, and whichever callback fires last decides
   * the current state.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    return link(PlatformSplitBundle.message(decodeString(-1208989680 - 20610, 1208989680 + 35840, 14906622459334L.toInt())), lifetime) {
      model.resetConfiguration()
    }.also { resetLink ->
      model.enabledProperty.advise(lifetime) { enable ->
        resetLink.setVisibility(enable == true && requireReset())
      }
      // An empty delay text also shows the link, whatever requireReset returns; the same rule
      // applies to the UI ping delay below.
      model.delayPingDirectProperty.subscribeOnChange(lifetime) {
        resetLink.setVisibility(it.value.isEmpty() || requireReset())
      }
      model.delayPingUiProperty.subscribeOnChange(lifetime) {
        resetLink.setVisibility(it.value.isEmpty() || requireReset())
      }
      // Every configuration field re-evaluates requireReset on change, so editing a value back to
      // its default hides the link again.
      for (property in model.connectionConfigProperties) {
        property.subscribeOnChange(lifetime) {
          resetLink.setVisibility(requireReset())
        }
      }
      // Sets the initial visibility from requireReset alone, before any of the subscriptions above
      // has fired.
      resetLink.setVisibility(requireReset())
    }
  }

  /**
   * The collapsible panel opens with the stored pingPanelExpanded flag and writes each toggle
   * back, so the next build starts from the last state.
   */
  private fun pingPanel(verticalGrid: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGrid.row {
      verticalGrid(decodeString(2029881090 - 29663, 2029881090 - 20150, 35353905682778L.toInt())) {
        createPingRow(this, lifetime, PingKind.DIRECT)
        createPingRow(this, lifetime, PingKind.UI)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decodeString(2029881090 - 29664, -2029881090 + 16713, 35353905682778L.toInt())),
                           model.componentState.pingPanelExpanded).also {
        it.isExpanded.advise(lifetime) { expanded ->
          model.componentState.pingPanelExpanded = expanded
        }
      }
    }
  }

  /**
   * Adds one row of five cells: a description label, the live ping value, a fixed label, the delay
   * text box with validation, and the duration unit combo box.
   */
  private fun createPingRow(spanGrid: SpanGridBuilder, lifetime: Lifetime, kind: PingKind) {
    val pingProperty = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }
    val delayProperty = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }

    // Text that does not parse as a Long, for example "5s", is cleared before the text box binds,
    // while "120" is kept.
    if (delayProperty.value.value.toLongOrNull() == null) {
      delayProperty.value.set("")
    }

    spanGrid.newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(kind.description).withSubItemMargin()
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(pingProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE).withMinSize(width = 50).withMargin(left = 20)
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decodeString(-491119290 + 37584, 491119290 - 47416, 343106321005L.toInt()))).withMargin(left = 25)
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(delayProperty.value, lifetime)
        .withValidationRule(lifetime, ConnectionConfigInternalWidgetTabCreatePingRowClosure4x1(this)).withMargin(left = 5)
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      durationUnitComboBox(lifetime, delayProperty)
    }
  }

  /**
   * Uses the same collapsible pattern as pingPanel, with its state kept in
   * connectionStatePanelExpanded; it holds the transport and wire rows.
   */
  private fun connectionStatePanel(verticalGrid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
    verticalGrid.row {
      verticalGrid(decodeString(1057997040 - 26280, -1057997040 + 30492, 131731999887410L.toInt())) {
        transportPanel(this, lifetime, project)
        wirePanel(this, lifetime, project)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decodeString(1057997040 - 26273, -1057997040 + 43022, 131731999887410L.toInt())),
                           model.componentState.connectionStatePanelExpanded).also {
        it.isExpanded.advise(lifetime) { expanded ->
          model.componentState.connectionStatePanelExpanded = expanded
        }
      }
    }
  }

  /**
   * The transport row has a label, the live speed state in monospace and a button that calls
   * dropTransport.
   */
  private fun transportPanel(spanGrid: SpanGridBuilder, lifetime: Lifetime, project: Project) {
    spanGrid.newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decodeString(1270330440 + 39985, -1270330440 - 35391, 24272130546181L.toInt()))).withSubItemMargin()
    }
    // Fill sizing lets this cell take the spare width; the wire row uses Fit for its state label
    // instead.
    spanGrid.existingRowChild(BeSizingType.Fill, 1, stretch = false) {
      label(model.transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decodeString(1062584490 + 4312, -1062584490 - 7420, 34317851270141L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Mirrors transportPanel, but shows wireConnectionStateProperty and its button calls dropWire.
   */
  private fun wirePanel(spanGrid: SpanGridBuilder, lifetime: Lifetime, project: Project) {
    spanGrid.newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decodeString(1321709880 + 43984, 1321709880 + 20925, 71091620419446L.toInt()))).withSubItemMargin()
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decodeString(818138940 + 63702, -818270010 + 61544, 64476867232355L.toInt())), lifetime) {
        dropWire(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Uses the same collapsible pattern again, with its state kept in connectionConfigPanelExpanded.
   */
  private fun connectionConfigPanel(verticalGrid: VerticalGridBuilder, lifetime: Lifetime) {
    verticalGrid.row {
      verticalGrid(decodeString(-1334030460 - 59691, 1334030460 + 56820, 82930189413417L.toInt())) {
        connectionControlPanel(this, lifetime)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decodeString(-1334030460 - 59690, -1334030460 - 53420, 82930189413417L.toInt())),
                           model.componentState.connectionConfigPanelExpanded).also {
        it.isExpanded.advise(lifetime) { expanded ->
          model.componentState.connectionConfigPanelExpanded = expanded
        }
      }
    }
  }

  private fun connectionControlPanel(spanGrid: SpanGridBuilder, lifetime: Lifetime) {
    spanGrid.connectionConfigPanel(lifetime)
  }

  /**
   * Adds one row per entry of connectionConfigProperties, in list order; createResetButton
   * subscribes to this same list.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    for (property in model.connectionConfigProperties) {
      addConnectionConfigProperty(this, lifetime, property)
    }
  }

  /**
   * The row holds a name label and a text box, then either a unit combo box or a suffix label,
   * depending on the property's subtype.
   */
  private fun addConnectionConfigProperty(spanGrid: SpanGridBuilder, lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    spanGrid.newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(property.name).withSubItemMargin()
    }
    // Same normalisation as the ping rows: "42" is kept, while "abc" becomes an empty string
    // before binding.
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, ConnectionConfigInternalWidgetTabAddConnectionConfigPropertyClosure2x1(this))
        .withMargin(left = 10)
    }
    // The trailing control is built before it is placed in a cell. Any subtype other than the two
    // handled here raises an error during the build, so a new subtype needs its own branch.
    val control = when (property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, property)
      }
      is ConnectionConfigIntProperty -> {
        // The suffix is wrapped in a new Property, so the label shows the value read at build time
        // and does not follow later changes.
        label(Property(property.suffix), lifetime)
      }

      else -> error(decodeString(-1934199990 + 58903, 1934199990 - 63082, 132695375418154L.toInt()))
    }
    spanGrid.existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      control.withMargin(left = 5)
    }
  }

  /**
   * Parses the text as an Int: null gives the first error, a negative number the second, and
   * anything else passes. For example, "-3" fails as negative and "0" passes. "3000000000" is
   * outside Int range, so toIntOrNull returns null and it fails as not a number.
   */
  internal fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val int = valueString.toIntOrNull()
    when {
      int == null ->
        return ValidationCheckResult(decodeString(-39976350 + 821, -39976350 + 26302, 73813267992541L.toInt()))
      int < 0 ->
        return ValidationCheckResult(decodeString(-39976350 + 814, -39976350 + 14535, 73813267992541L.toInt()))
    }
    return ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  /**
   * The combo box is bound to property.unit, offers durationUnitValues, and renders each option
   * through shorten.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl = with(this) {
    combobox(property.unit, lifetime, ConnectionConfigInternalWidgetModel.durationUnitValues) { unit ->
      label(shorten(unit))
    }.withMargin(left = 5).withMaxSize(width = 150)
  }

  protected fun BeControl.withSubItemMargin(): BeControl {
    return withMargin(left = SUB_ITEM_MARGIN_LEFT)
  }

  /**
   * Only MILLISECONDS gets replacement text; any other unit, such as SECONDS, shows its enum name.
   */
  @NlsSafe
  private fun shorten(unit: DurationUnit): String {
    return if (unit == DurationUnit.MILLISECONDS) decodeString(-549838650 + 15083, 549838650 - 12374, 46879018193406L.toInt()) else unit.name
  }

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    /**
     * The disabled label is indented 7 more than sub-items, that is 27.
     */
    private const val DISABLED_LABEL_MARGIN_LEFT = SUB_ITEM_MARGIN_LEFT + 7

    // Per-character xor values used when unpacking the string table
    private val CHUNK_KEYS = intArrayOf(33, 61, 7, 53, 11, 19, 45)

    // Substitution table indexed by the low byte of the first encoded character
    private val SUBSTITUTION_TABLE = intArrayOf(
      203, 6, 27, 96, 176, 67, 47, 60, 188, 54,
      119, 11, 81, 152, 90, 216, 224, 253, 49, 114,
      167, 140, 12, 143, 209, 121, 129, 126, 183, 41,
      101, 2, 150, 148, 100, 197, 199, 240, 175, 168,
      139, 22, 202, 72, 107, 117, 182, 221, 122, 44,
      16, 62, 78, 211, 177, 243, 227, 103, 215, 137,
      29, 219, 57, 206, 238, 104, 180, 157, 161, 50,
      178, 190, 64, 232, 52, 15, 239, 233, 247, 236,
      42, 191, 86, 214, 115, 79, 245, 250, 193, 164,
      23, 37, 9, 241, 174, 55, 249, 75, 51, 5,
      13, 17, 21, 43, 145, 229, 189, 151, 208, 102,
      92, 234, 124, 252, 48, 138, 116, 146, 4, 217,
      108, 133, 222, 53, 105, 212, 68, 192, 71, 7,
      226, 130, 34, 135, 158, 32, 25, 33, 235, 127,
      56, 159, 70, 98, 80, 106, 84, 85, 141, 69,
      173, 18, 136, 1, 36, 200, 118, 31, 93, 8,
      46, 165, 20, 83, 125, 231, 74, 255, 248, 194,
      89, 99, 63, 131, 142, 73, 0, 160, 187, 171,
      95, 77, 223, 244, 172, 91, 163, 156, 30, 162,
      166, 10, 76, 210, 3, 181, 169, 110, 201, 179,
      38, 254, 40, 225, 153, 59, 220, 113, 112, 205,
      19, 66, 186, 128, 97, 204, 144, 149, 237, 123,
      39, 185, 230, 35, 195, 82, 120, 246, 198, 26,
      132, 88, 184, 207, 14, 228, 154, 45, 28, 242,
      61, 65, 134, 196, 109, 213, 58, 155, 111, 24,
      147, 87, 94, 170, 218, 251,
    )

    /**
     * Both arrays have 44 slots: the first is filled once in init, and the second caches decoded
     * results by the same slot.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Unpacks two blocks of chunks into strings, one string per chunk, and stores them in order.
     */
    init {
      val strings = arrayOfNulls<String>(44)
      var count = 0
      // Two packed blocks: each chunk is prefixed by its length character
      var data = ""
      var dataLength = data.length
      // The first chunk's length is fixed here; every later length is read from the data itself.
      var chunkLength = 17
      var offset = -1
      var base = 92
      var lastBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is xored with base xor CHUNK_KEYS[index % 7], so the keys repeat every
          // seven characters; for example, index 8 uses CHUNK_KEYS[1].
          chars[index] = (chars[index].code xor (base xor CHUNK_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // The character right after a chunk holds the next chunk's length, and the offset++ at the
        // top of the loop steps past it.
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // Stops after the second block has been consumed.
        if (lastBlock) {
          break
        }
        // Switches to the second block, which has its own first-chunk length and base.
        data = ""
        dataLength = data.length
        chunkLength = 'I'.code
        offset = -1
        base = 67
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(44)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot comes from xoring index and key with a fixed constant, masked to 16 bits; it must
      // fall below 44, or the array access throws.
      val slot = (index xor key xor 0x4a59) and 0xffff
      // Decoding happens only on the first request for a slot; later calls return the cached
      // string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is looked up in SUBSTITUTION_TABLE by the low byte of the first encoded
        // character.
        val shift = SUBSTITUTION_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Two running keys come from the low and second bytes of seed xor key, each reduced by
        // shift and wrapped into 0..255; for example, byte 10 with shift 30 gives 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even positions use evenKey and odd positions use oddKey, so the two halves of the string
        // are decoded independently.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits, so 1 becomes 32, and is then xored with
            // the character just decoded. Each key therefore depends on every earlier character of
            // the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      // Returns the cached, interned string for the slot.
      return decodedStrings[slot]!!
    }
  }
}
