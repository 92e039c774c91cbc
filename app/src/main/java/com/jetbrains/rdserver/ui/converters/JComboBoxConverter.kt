/*
 * Converts a Swing JComboBox into a UI model control, choosing an editor combo box or a plain
 * combo box by whether the Swing box is editable. Both paths render each model item through the
 * box's own cell renderer and convert that component, then push selection changes from the model
 * back into the Swing selectedIndex between the optional before and after hooks in TrackOptions.
 * convert then copies the enabled state, tracks default and named properties, maps one property
 * onto validation states and may wrap the result in an empty border. A companion string table is
 * unpacked once at class load, and decodeString decodes and caches each entry on first use.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import javax.swing.JComboBox
import javax.swing.JList

internal class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The editable flag is read once here to pick which control type is built.
    val control: BeControlWithValidationOnProperty = if (component.isEditable) {
      getEditable(component, lifetime, trackOptions)
    }
    else {
      getNonEditable(component, lifetime, trackOptions)
    }

    control.enabled.set(component.isEnabled)

    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, control, lifetime)

    // Two decoded string values set error and warning and null sets passed; the when has no else,
    // so any other value leaves the current validation result unchanged.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
      component,
      decodeString(-2008516680 - 27910, -2008516680 - -637, 67527762253534L.toInt()),
      trackOptions,
      lifetime
    ) { propertyNewValue ->
      when (propertyNewValue) {
        decodeString(-288485070 - 597, -288485070 - -25841, 27899819070133L.toInt()) -> control.validationResult.set(
          ValidationResult(
            ValidationStates.validationError
          )
        )
        decodeString(-288485070 - 608, -288485070 - -26987, 27899819070133L.toInt()) -> control.validationResult.set(
          ValidationResult(
            ValidationStates.validationWarning
          )
        )
        null -> control.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }

    // The equals(true) == true chain treats a missing property or any value other than true as
    // false, so only an explicit true adds the empty border.
    if (component.getClientProperty(decodeString(-2008516680 - 27907, 2008516680 + 5771, 67527762253534L.toInt()))?.equals(true) == true) {
      return control.withBorder(BeEmptyBorder())
    }

    return control
  }

  private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    val values = convertEditableItems(component, trackOptions, lifetime)
    // The shown value comes from converting the Swing editor component, not from the converted
    // item list.
    val selectedModel = component.editor.editorComponent.toBeModel(trackOptions, lifetime)

    val control = BeEditorComboBox(selectedModel)
    control.values.addAll(values)
    control.validationStyle.set(ValidationStyle.Border)

    // Pushes each index change from the model into the Swing box, calling beforeModelChange and
    // afterModelChange around the assignment when they are set.
    control.selectedIndex.change.advise(lifetime) {
      trackOptions.beforeModelChange?.invoke()
      component.selectedIndex = it
      trackOptions.afterModelChange?.invoke()
    }

    return control
  }

  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    val values = convertNonEditableItems(component, trackOptions, lifetime)
    // Takes the converted item at the Swing selected index and falls back to the first item when
    // that index is -1 or out of range. For an empty model it renders a null value at index 0
    // through the renderer to get a placeholder control.
    val selectedModel = (values.getOrNull(component.selectedIndex) ?: values.firstOrNull()) ?: component.renderer.getListCellRendererComponent(
      JList(), null, 0, false, false).toBeModel(trackOptions, lifetime)

    // Unlike the editable path, this callback writes back to Swing only when modelChangeTrack is
    // on.
    val control = lifetime.combobox(values, selectedModel, "", { newValue ->
      if (trackOptions.modelChangeTrack) {
        trackOptions.beforeModelChange?.invoke()

        // A provider in TrackOptions may send the write to another combo box; if it returns null
        // or anything that is not a JComboBox, the source component is used.
        val modelChangeComponent = (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*>) ?: component
        // indexOf searches the converted item list, so a value not found gives -1, which clears
        // the Swing selection.
        modelChangeComponent.selectedIndex = values.indexOf(newValue).toInt()

        trackOptions.afterModelChange?.invoke()
      }
    }) { it }

    if (trackOptions.componentChangeTrack) {
      val dataListener = JComboBoxConverterGetNonEditableDataListenerClosure(control, this, component, trackOptions, lifetime)

      // bracketIfAlive adds the listener only while the lifetime is alive and removes it from the
      // same model when the lifetime ends.
      lifetime.bracketIfAlive(
        {
          component.model.addListDataListener(dataListener)
        },
        {
          component.model.removeListDataListener(dataListener)
        })
    }

    return control
  }

  /**
   * Visits indices 0 until size in model order and passes each element with its index to the
   * converter; an empty model yields an empty list.
   */
  private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
    val size = component.model.size

    return ArrayList<R>().apply {
      for (i in 0 until size) {
        val beControlItem = itemConverter(component.model.getElementAt(i), i)

        add(beControlItem)
      }
    }
  }

  private fun convertEditableItems(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> {
    return run {
      convertItems<BeControl>(component, { item, i ->
        val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
        listCellRendererComponent.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
      })
    }
  }

  /**
   * Does the same conversion as the editable path, but is internal rather than private, so code
   * elsewhere in the module can call it.
   */
  internal fun convertNonEditableItems(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> {
    return run {
      convertItems<BeControl>(component, { item, i ->
        val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
        listCellRendererComponent.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
      })
    }
  }

  private companion object {
    // Keys applied by character position when unpacking the packed string table
    private val CHUNK_KEYS = intArrayOf(11, 31, 67, 69, 34, 114, 3)

    // Offset table indexed by the low byte of an entry's first character
    private val OFFSETS = intArrayOf(
      152, 87, 7, 137, 174, 192, 81, 47, 96, 228,
      123, 207, 51, 170, 153, 235, 243, 23, 69, 221,
      78, 132, 66, 103, 172, 217, 254, 70, 110, 52,
      199, 189, 28, 18, 55, 130, 181, 145, 195, 107,
      251, 30, 17, 74, 222, 12, 93, 158, 143, 19,
      140, 82, 163, 164, 35, 168, 157, 116, 34, 239,
      119, 202, 210, 99, 39, 134, 183, 0, 218, 31,
      249, 56, 44, 113, 72, 80, 5, 54, 203, 60,
      15, 79, 133, 244, 85, 100, 131, 177, 118, 150,
      27, 252, 234, 215, 6, 127, 24, 2, 253, 180,
      59, 138, 233, 86, 201, 16, 167, 136, 242, 141,
      225, 91, 144, 165, 122, 248, 162, 92, 97, 231,
      206, 83, 209, 3, 223, 196, 33, 237, 101, 120,
      115, 245, 11, 232, 22, 247, 76, 106, 9, 102,
      208, 194, 77, 53, 155, 89, 98, 121, 104, 108,
      36, 176, 10, 20, 160, 125, 71, 236, 117, 230,
      58, 226, 45, 149, 240, 62, 40, 229, 111, 190,
      46, 124, 213, 68, 179, 84, 238, 250, 211, 224,
      13, 105, 48, 4, 178, 154, 65, 90, 241, 73,
      128, 14, 166, 50, 94, 41, 26, 171, 67, 1,
      63, 191, 173, 135, 64, 112, 32, 37, 185, 156,
      219, 204, 227, 216, 129, 126, 255, 169, 29, 57,
      220, 88, 109, 8, 49, 151, 198, 139, 182, 187,
      43, 186, 175, 184, 42, 214, 161, 61, 38, 21,
      142, 147, 212, 95, 188, 193, 159, 114, 148, 146,
      25, 75, 205, 200, 197, 246
    )

    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0

      // First segment: length-prefixed chunks unpacked with key 18
      var data = ""
      // The first chunk's length is fixed; after each chunk the next character gives the next
      // chunk's length, and the loop stops once the position reaches the end of the data.
      var chunkLength = 9
      var position = -1
      while (true) {
        position++
        strings[count++] = unpackChunk(data.substring(position, position + chunkLength), 18)
        position += chunkLength
        if (position >= data.length) break
        chunkLength = data[position].code
      }

      // Second segment: length-prefixed chunks unpacked with key 27
      data = ""
      chunkLength = 2
      position = -1
      while (true) {
        position++
        strings[count++] = unpackChunk(data.substring(position, position + chunkLength), 27)
        position += chunkLength
        if (position >= data.length) break
        chunkLength = data[position].code
      }

      // decodedStrings starts out all null and decodeString fills it one slot per table entry.
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    private fun unpackChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var j = 0
      do {
        // Each character is XORed with the segment key combined with a seven-entry cycle by
        // position, so the eighth character reuses the first character's key.
        chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
        j++
      } while (j < chars.size)
      return String(chars).intern()
    }

    // Decodes the string table entry selected by the given keys, caching the result
    fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of id, salt and a fixed constant XORed together, and it must
      // fall inside the 11 table slots.
      val index = (id xor salt xor 0x1c6f) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character selects an offset from OFFSETS, and that
        // offset is subtracted from both starting keys.
        val offset = OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even positions start from the low byte of seed xor salt and odd positions from the next
        // byte, each wrapped into 0..255; for example, a byte of 10 with an offset of 30 gives
        // -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and XORed with the character
            // just decoded, so each key depends on all earlier decoded characters at the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Once a slot is cached, later calls return it without decoding again, whatever seed they
        // pass.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
