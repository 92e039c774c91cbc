/*
 * Measures character advance widths for three font kinds and publishes them to a remote control
 * session, so the other side can lay out text with the same widths under the current antialiasing,
 * fractional-metrics and monitor-scale settings. initialize ties display, look-and-feel, editor
 * colour and registry changes to a full recomputation, getTextRenderingProperties, whose result is
 * set on the session when a registry flag is on. onMisSizedTextRendering turns one Graphics2D
 * state into a FontMetricsKey, batches keys within one EDT event, and later sends only keys that
 * have not been published yet. Both paths share sentMetricsKeys: a full update resets it to
 * exactly the keys it published. Registry keys, font names and log texts come from a string table
 * read through decryptString.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt
import sun.java2d.SunGraphicsEnvironment

/**
 * Holds the monitor-scale property and the two key sets that the full-update path and the
 * on-demand path share; all measuring goes through captureMetrics.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {

  /**
   * Provides getMetrics and codePointWidth, the only measuring calls used in captureMetrics.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  /**
   * The cast throws ClassCastException if the local graphics environment is not a
   * SunGraphicsEnvironment; it is only read for screenDevices.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  /**
   * Distinct, sorted horizontal scale factors of all screens. It is reactive: initialize advises
   * it, so assigning a new list reruns the full update, and each entry later yields its own set of
   * captures.
   */
  private val monitorScales = Property(listOf<Double>())

  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 127963742811589L

    // Does nothing unless the registry flag, read with a default of false, is on. Otherwise it
    // rebuilds every metric and publishes it, then replaces sentMetricsKeys with exactly those
    // keys, so later on-demand requests for them are skipped while any other key can still be
    // sent.
    fun updateFontMetrics() {
      val registryKey = 74887538907010L
      if (Registry.`is`(decryptString(-489153240 - -21680, -489153240 - -15994, registryKey.toInt()), false)) {
        val textRenderingProperties = getTextRenderingProperties()
        session.textRenderingProperties.set(textRenderingProperties)
        sentMetricsKeys.clear()
        textRenderingProperties.fontMetrics.forEach { sentMetricsKeys.add(it.key) }
      }
    }

    // The message bus connection and both registry listeners are registered against this
    // disposable, so they end with the lifetime.
    val disposable = lifetime.createNestedDisposable()

    // Display changes may arrive off the EDT; the scale recompute, and through monitorScales the
    // full update, is moved onto it.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
    }

    // Scales are filled before the advise call, so the full update works from real screen scales
    // and not from the empty initial list.
    updateMonitorScales()
    monitorScales.advise(lifetime) { updateFontMetrics() }
    val connection = ApplicationManager.getApplication().messageBus.connect(disposable)
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics() })
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics() })
    // Changing either of these two registry values reruns the full update on the EDT; the
    // disposable removes the listeners.
    Registry.get(decryptString(512745840 + (-3527).toChar().code, 512745840 + (-23909).toChar().code, stringKey.toInt()))
      .addListener(object: RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          AppUIUtil.invokeOnEdt { updateFontMetrics() }
        }
      }, disposable)
    Registry.get(decryptString(512745840 + (-3528).toChar().code, -512745840 + -(-7454).toChar().code, stringKey.toInt()))
      .addListener(object: RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          AppUIUtil.invokeOnEdt { updateFontMetrics() }
        }
      }, disposable)
  }

  /**
   * Example: two screens at 2.0 and one at 1.0 give [1.0, 2.0]; the duplicate 2.0 is dropped, so
   * that scale is measured only once.
   */
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map {
      it.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  /**
   * Keys whose metrics the other side already has. It is insertion-ordered and is written by both
   * updateFontMetrics and sendMetricsIfNotYet.
   */
  private val sentMetricsKeys: MutableSet<FontMetricsKey> = LinkedHashSet()

  /**
   * Keys collected during the current event and waiting for the deferred send; while it is empty,
   * no send is pending.
   */
  private val scheduledMetricsKeys: MutableSet<FontMetricsKey> = LinkedHashSet()

  /**
   * Called with a Graphics2D whose text rendered at the wrong size. It returns early when the
   * registry flag is off, when the font family is null, or when the family matches none of the
   * three table names, so only UI, editor and monospaced fonts are reported.
   */
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 90502695436799L
    if (!Registry.`is`(decryptString(855362820 + (-9588).toChar().code, 855362820 + (-14331).toChar().code, stringKey.toInt()), false))
      return

    val font = g.font
    val fontType = when (font.family ?: return) {
      decryptString(855362820 + (-9559).toChar().code, 855493890 - (-3716).toChar().code, stringKey.toInt()) -> FontType.Editor
      decryptString(855362820 + (-9558).toChar().code, -855493890 - -(-9966).toChar().code, stringKey.toInt()) -> FontType.Monospaced
      decryptString(855362820 + (-9557).toChar().code, 855493890 - (-5778).toChar().code, stringKey.toInt()) -> FontType.UI
      else -> return
    }
    val fontStyle = font.style
    val fontSize = font.size2D

    // The scale and both hints are converted the same way captureMetrics converts them when it
    // builds its own key, so a request can equal a key that was already published.
    val scaleX = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    val antialiasingRaw = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)
    val antialiasing = antialiasingRaw.textAntiAliasingHintToLx()
    val fractionalMetricsRaw = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)
    val fractionalMetrics = fractionalMetricsRaw.fractionalMetricsEnabled()

    val metricsKey = FontMetricsKey(fontType, fontStyle, fontSize, scaleX, antialiasing, fractionalMetrics)
    // Handle possible duplicates within a single EDT event
    val scheduleSending = scheduledMetricsKeys.isEmpty()
    // scheduleSending is read before the add, so only the first new key added to an empty set
    // posts a send; later keys in the same event just join the set, and duplicates make add return
    // false. Example: keys A, A, B in one event cause one invokeLater, which sends {A, B}.
    if (scheduledMetricsKeys.add(metricsKey) && scheduleSending) {
      // The runnable sends from the live set and clears it afterwards, which lets the next request
      // post a new send.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Adds each key to sentMetricsKeys; a key that is already there is logged at debug level and
   * skipped. For each new key it rebuilds the font, a uniform scale transform and AWT hints from
   * the key, then measures it. All new metrics go out in one additionalFontMetrics event, and no
   * event fires when nothing is new.
   */
  private fun sendMetricsIfNotYet(
    controlSession: RemoteControlSession,
    metricsKeys: Collection<FontMetricsKey>
  ) {
    val stringKey = 23902917161682L
    val metrics = mutableListOf<FontMetrics>()
    for (metricsKey in metricsKeys) {
      if (!sentMetricsKeys.add(metricsKey)) {
        logger.debug {
          decryptString(-1424206620 - -(-16474).toChar().code, -1424075550 + -(-676).toChar().code, stringKey.toInt()) +
          metricsKey +
          decryptString(-1424206620 - -(-16473).toChar().code, -1424075550 + -(-4566).toChar().code, stringKey.toInt())
        }
        continue
      }

      // UI and monospaced fonts are derived from UIManager defaults with the key's style and size.
      // Editor fonts come from FontFamilyService, using a family name from the table and the
      // sub-families of the current global scheme.
      val font = when (metricsKey.fontType) {
        FontType.UI -> {
          val font = UIManager.getFont(decryptString(-1424206620 - -(-16477).toChar().code, -1424075550 + -(-747).toChar().code, stringKey.toInt()))
          font.deriveFont(metricsKey.style, metricsKey.fontSize)
        }
        FontType.Editor -> {
          val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
          val fontFamily = decryptString(-1424206620 - -(-16484).toChar().code, -1424075550 + -(-5065).toChar().code, stringKey.toInt())
          FontFamilyService.getFont(
            fontFamily,
            fontPreferences.regularSubFamily,
            fontPreferences.boldSubFamily,
            metricsKey.style,
            metricsKey.fontSize
          )
        }
        FontType.Monospaced -> {
          val font = UIManager.getFont(decryptString(-1424206620 - -(-16480).toChar().code, 1424206620 - (-8729).toChar().code, stringKey.toInt()))
          font.deriveFont(metricsKey.style, metricsKey.fontSize)
        }
      }
      // Example: a monitorScale of 1.5 gives scale(1.5, 1.5); captureMetrics reads scaleX back
      // into the returned key.
      val monitorScale = metricsKey.monitorScale.toDouble()
      val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
      val antialiasingHint = metricsKey.antiAliasing.toAwtHint()
      val fractionalMetricsHint = metricsKey.fractionalMetrics.fractionalMetricsAwtHint()

      metrics.add(captureMetrics(
        metricsKey.fontType, font, metricsKey.style, metricsKey.fontSize,
        transform, antialiasingHint, fractionalMetricsHint,
      ))
      logger.info(decryptString(-1424206620 - -(-16479).toChar().code, 1424206620 - (-16662).toChar().code, stringKey.toInt()) + metricsKey)
    }
    if (metrics.isNotEmpty())
      controlSession.additionalFontMetrics.fire(metrics)
  }

  /**
   * Example: a base of 13 gives 14.3, which rounds to 14; a base of 12 gives 13.2, which rounds to
   * 13.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (baseUiFontSize * 1.1f).roundToInt().toFloat()

  /**
   * With a base of 13 this yields (14 plain), (13 bold), (13 plain), (12 plain), (11 plain) and (9
   * plain). Sizes are not clamped, so a base below 4 produces sizes of zero or less.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // Try to sync only what's typically used,
    // not all possible permutations of font styles and sizes
    return listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      baseUiFontSize - 1 to Font.PLAIN,
      baseUiFontSize - 2 to Font.PLAIN,
      baseUiFontSize - 4 to Font.PLAIN,
    )
  }

  /**
   * Builds a FontRenderContext from the transform and hints, then records the widths of code
   * points 0 to 127 as a 128-entry float array, plus one Chinese and one Korean sample width. The
   * key is rebuilt from transform.scaleX and the converted hints, not taken from the caller.
   */
  private fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float,
                             transform: AffineTransform, antialiasingHint: Any, fractionalMetricsHint: Any): FontMetrics {
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val metrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    val advances = (0..127).map { codePoint ->
      fontMetricsAccessor.codePointWidth(metrics, codePoint)
    }.toFloatArray()

    // Editor fonts are measured through their fallback font for the CJK samples
    val primaryFont = if (fontType == FontType.Editor)
      UIUtil.getFontWithFallback(font)
    else
      font
    val primaryFontMetrics = fontMetricsAccessor.getMetrics(primaryFont, fontRenderContext)
    // 一 (Chinese sample)
    val primaryCodePointWidthChinese = fontMetricsAccessor.codePointWidth(primaryFontMetrics, 0x4e00)
    // 가 (Korean sample)
    val primaryCodePointWidthKorean = fontMetricsAccessor.codePointWidth(primaryFontMetrics, 0xac00)

    // For the pure scale transforms built in this class, scaleX equals the monitor scale the
    // caller used.
    return FontMetrics(
      FontMetricsKey(
        fontType, fontStyle, fontSize,
        transform.scaleX.toFloat(),
        antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetricsHint.fractionalMetricsEnabled()
      ),
      CharacterAdvances(
        advances,
        primaryCodePointWidthChinese,
        primaryCodePointWidthKorean
      )
    )
  }

  /**
   * Reads UI and editor antialiasing and fractional-metrics hints, logs them with the current
   * scales, and measures each font kind only if the current font matches the name expected from
   * the table. A kind that does not match adds an empty list.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 124631654724372L
    val uiAntialiasing = AntialiasingType.getKeyForCurrentScope(false)
    val uiFractionalMetrics = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAntialiasing = AntialiasingType.getKeyForCurrentScope(true)
    val editorFractionalMetrics = UISettings.getEditorFractionalMetricsHint()
    val monitorScales = this.monitorScales.value

    val uiAntialiasingMode = uiAntialiasing.textAntiAliasingHintToLx()
    val uiFractionalMetricsEnabled = uiFractionalMetrics.fractionalMetricsEnabled()
    val editorAntialiasingMode = editorAntialiasing.textAntiAliasingHintToLx()
    val editorFractionalMetricsEnabled = editorFractionalMetrics.fractionalMetricsEnabled()

    logger.info(decryptString(-293727870 - -997, -293727870 - -5768, stringKey.toInt()) + uiAntialiasingMode +
                decryptString(-293727870 - -990, 293727870 - 4057, stringKey.toInt()) + uiFractionalMetricsEnabled +
                decryptString(-293727870 - -991, 293727870 - 18513, stringKey.toInt()) + editorAntialiasingMode +
                decryptString(-293727870 - -992, 293727870 - 22577, stringKey.toInt()) + editorFractionalMetricsEnabled +
                decryptString(-293727870 - -993, -293727870 - -21741, stringKey.toInt()) + monitorScales)

    // For each monitor scale it makes 1 to 3 captures. Monospaced uses only the UI hints, so it
    // gets 1. UI gets a second capture, with editor fractional metrics, when the fractional hints
    // differ. Editor gets (editor AA, editor FM), then (UI AA, UI FM) when either hint differs,
    // and also (UI AA, editor FM) when both differ. Inside this local function,
    // this.captureMetrics resolves to the seven-parameter member, not to the local function
    // itself.
    fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> {
      return monitorScales.fold(mutableListOf<FontMetrics>()) { acc, monitorScale ->
        val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
        val antialiasingHint = if (fontType == FontType.Editor) editorAntialiasing else uiAntialiasing
        val fractionalMetricsHint =
          if (fontType == FontType.Editor) editorFractionalMetrics else uiFractionalMetrics

        acc.add(this.captureMetrics(
          fontType, font, fontStyle, fontSize,
          transform, antialiasingHint, fractionalMetricsHint,
        ))
        // Also capture the combinations with the other hints when editor and UI hints differ
        if ((fontType != FontType.Monospaced && editorFractionalMetrics != uiFractionalMetrics) ||
            (fontType == FontType.Editor && editorAntialiasing != uiAntialiasing)) {
          acc.add(this.captureMetrics(
            fontType, font, fontStyle, fontSize,
            transform, uiAntialiasing,
            if (fontType == FontType.Editor) uiFractionalMetrics else editorFractionalMetrics,
          ))
        }
        if (fontType == FontType.Editor && editorAntialiasing != uiAntialiasing &&
            editorFractionalMetrics != uiFractionalMetrics) {
          acc.add(this.captureMetrics(
            fontType, font, fontStyle, fontSize,
            transform, uiAntialiasing, editorFractionalMetrics,
          ))
        }
        acc
      }
    }

    // UI metrics cover six size and style variants, each multiplied by the scales and by one or
    // two hint combinations.
    val labelFont = UIManager.getFont(decryptString(-293727870 - -1002, 293727870 - 3795, stringKey.toInt()))
    val uiMetrics = if (labelFont.name == decryptString(-293727870 - -1003, 293727870 - 5697, stringKey.toInt())) {
      typicallyUsedFontVariants(labelFont.size2D).flatMap { (fontSize, fontStyle) ->
        captureMetrics(FontType.UI, labelFont.deriveFont(fontStyle, fontSize), fontStyle, fontSize)
      }.also {
        logger.info(decryptString(-293727870 - -1004, -293727870 - -19409, stringKey.toInt()) + labelFont.name +
                    decryptString(-293727870 - -1005, 293727870 - 4321, stringKey.toInt()) +
                    it.map { it.key.fontSize }.distinct())
      }
    } else {
      logger.info(decryptString(-293727870 - -998, 293727870 - 27561, stringKey.toInt()))
      emptyList<FontMetrics>()
    }

    val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val fontFamily = fontPreferences.fontFamily

    // A set removes repeated sizes: an editor size of 13 with a label size of 13 gives {13, 14},
    // so there are 2 sizes times 4 styles, or 8 fonts, each multiplied by the scales and by up to
    // three hint combinations.
    val editorMetrics = if (fontFamily == decryptString(-293727870 - -1001, 293727870 - 12619, stringKey.toInt())) {
      val fontSizes = setOf(
        fontPreferences.getSize2D(fontFamily),
        // UI font size
        labelFont.size2D,
        // AI panel default font size
        aiPanelDefaultFontSize(labelFont.size2D),
      )
      val regularSubFamily = fontPreferences.regularSubFamily
      val boldSubFamily = fontPreferences.boldSubFamily
      fontSizes.flatMap { fontSize ->
        // All styles: plain, bold, italic, bold italic
        (0..3).flatMap { fontStyle ->
          val font = FontFamilyService.getFont(
            fontFamily,
            regularSubFamily,
            boldSubFamily,
            fontStyle,
            fontSize
          )
          captureMetrics(FontType.Editor, font, fontStyle, fontSize)
        }
      }.also {
        logger.info(decryptString(-293727870 - -1011, 293727870 - 14974, stringKey.toInt()) + fontFamily +
                    decryptString(-293727870 - -1012, 293727870 - 20948, stringKey.toInt()) + fontSizes)
      }
    } else {
      logger.info(decryptString(-293727870 - -1013, 293727870 - 26294, stringKey.toInt()))
      emptyList<FontMetrics>()
    }

    val monoFont = UIManager.getFont(decryptString(-293727870 - -1006, -293727870 - -3382, stringKey.toInt()))
    val monoFontStyle = 0 // Font.PLAIN
    val monoFontSize = monoFont.size2D

    // The monospaced font is measured at one size only and in the plain style.
    val monoFontMetrics = if (monoFont.name == decryptString(-293727870 - -1007, 293727870 - 4618, stringKey.toInt())) {
      captureMetrics(FontType.Monospaced, monoFont, monoFontStyle, monoFontSize).also {
        logger.info(decryptString(-293727870 - -1008, 293727870 - 13797, stringKey.toInt()) + monoFontSize)
      }
    } else {
      logger.info(decryptString(-293727870 - -1009, 293727870 + 1181, stringKey.toInt()))
      emptyList<FontMetrics>()
    }

    // Metrics are concatenated in UI, editor and monospaced order; updateFontMetrics records every
    // key in this list as sent.
    return RemoteTextRenderingProperties(
      uiAntialiasingMode, uiFractionalMetricsEnabled,
      editorAntialiasingMode, editorFractionalMetricsEnabled,
      uiMetrics + editorMetrics + monoFontMetrics
    )
  }

  /**
   * Holds the 45-slot string table and the lazy decode cache behind every decryptString call in
   * the class.
   */
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the string table: each chunk is XOR-masked and prefixed by the length of the next one
    init {
      // The first pass starts with a chunk length taken from a character literal and a mask of 18.
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 'F'.code
      var position = -1
      var mask = 18
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the mask combined with a seven-value key that cycles by
          // index.
          val xorKey = when (index % 7) {
            0 -> 49
            1 -> 117
            2 -> 99
            3 -> 101
            4 -> 93
            5 -> 27
            else -> 76
          }
          chars[index] = (chars[index].code xor (mask xor xorKey)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // While position is still inside data, the character there gives the next chunk length.
        // Otherwise the loop switches to a second pass with a chunk length of 2, a mask of 83 and
        // lastBlock set, and the next time data runs out the loop ends.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        mask = 83
        lastBlock = true
      }
      encryptedStrings = strings
      // The cache has the same 45 slots and is filled one entry at a time on first use.
      decryptedStrings = arrayOfNulls(45)
    }

    // Decodes a table entry once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined values select the slot; a slot outside 0 to 44 throws
      // ArrayIndexOutOfBoundsException.
      val slot = (index xor key xor 0xffffe670.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first character picks an offset from a fixed 256-entry table; the
        // else branch covers byte 255.
        val offset = when (chars[0].code and 0xff) {
          0 -> 139; 1 -> 138; 2 -> 241; 3 -> 196; 4 -> 99; 5 -> 73; 6 -> 94; 7 -> 233
          8 -> 118; 9 -> 235; 10 -> 124; 11 -> 176; 12 -> 3; 13 -> 47; 14 -> 92; 15 -> 48
          16 -> 112; 17 -> 195; 18 -> 149; 19 -> 16; 20 -> 102; 21 -> 192; 22 -> 162; 23 -> 105
          24 -> 30; 25 -> 141; 26 -> 208; 27 -> 135; 28 -> 145; 29 -> 66; 30 -> 142; 31 -> 0
          32 -> 27; 33 -> 46; 34 -> 22; 35 -> 183; 36 -> 253; 37 -> 211; 38 -> 107; 39 -> 29
          40 -> 245; 41 -> 214; 42 -> 129; 43 -> 140; 44 -> 155; 45 -> 88; 46 -> 148; 47 -> 89
          48 -> 95; 49 -> 25; 50 -> 213; 51 -> 108; 52 -> 97; 53 -> 13; 54 -> 115; 55 -> 62
          56 -> 69; 57 -> 180; 58 -> 34; 59 -> 23; 60 -> 227; 61 -> 86; 62 -> 212; 63 -> 121
          64 -> 202; 65 -> 78; 66 -> 185; 67 -> 39; 68 -> 218; 69 -> 53; 70 -> 72; 71 -> 75
          72 -> 247; 73 -> 210; 74 -> 103; 75 -> 179; 76 -> 168; 77 -> 11; 78 -> 184; 79 -> 114
          80 -> 7; 81 -> 91; 82 -> 143; 83 -> 122; 84 -> 96; 85 -> 15; 86 -> 58; 87 -> 79
          88 -> 203; 89 -> 17; 90 -> 226; 91 -> 35; 92 -> 193; 93 -> 21; 94 -> 167; 95 -> 249
          96 -> 147; 97 -> 156; 98 -> 157; 99 -> 215; 100 -> 252; 101 -> 1; 102 -> 40; 103 -> 175
          104 -> 169; 105 -> 240; 106 -> 217; 107 -> 90; 108 -> 70; 109 -> 131; 110 -> 238; 111 -> 152
          112 -> 20; 113 -> 224; 114 -> 126; 115 -> 161; 116 -> 71; 117 -> 117; 118 -> 127; 119 -> 74
          120 -> 77; 121 -> 36; 122 -> 5; 123 -> 191; 124 -> 151; 125 -> 237; 126 -> 239; 127 -> 10
          128 -> 231; 129 -> 221; 130 -> 32; 131 -> 216; 132 -> 134; 133 -> 163; 134 -> 172; 135 -> 56
          136 -> 28; 137 -> 54; 138 -> 65; 139 -> 243; 140 -> 171; 141 -> 51; 142 -> 197; 143 -> 49
          144 -> 186; 145 -> 81; 146 -> 242; 147 -> 220; 148 -> 209; 149 -> 181; 150 -> 225; 151 -> 60
          152 -> 110; 153 -> 119; 154 -> 137; 155 -> 111; 156 -> 67; 157 -> 120; 158 -> 76; 159 -> 200
          160 -> 116; 161 -> 24; 162 -> 189; 163 -> 33; 164 -> 206; 165 -> 246; 166 -> 93; 167 -> 158
          168 -> 204; 169 -> 87; 170 -> 178; 171 -> 248; 172 -> 57; 173 -> 18; 174 -> 130; 175 -> 236
          176 -> 230; 177 -> 232; 178 -> 61; 179 -> 174; 180 -> 182; 181 -> 44; 182 -> 125; 183 -> 113
          184 -> 198; 185 -> 42; 186 -> 59; 187 -> 8; 188 -> 4; 189 -> 52; 190 -> 63; 191 -> 31
          192 -> 201; 193 -> 170; 194 -> 234; 195 -> 83; 196 -> 6; 197 -> 84; 198 -> 26; 199 -> 244
          200 -> 123; 201 -> 133; 202 -> 229; 203 -> 164; 204 -> 255; 205 -> 38; 206 -> 159; 207 -> 12
          208 -> 106; 209 -> 153; 210 -> 50; 211 -> 190; 212 -> 80; 213 -> 132; 214 -> 85; 215 -> 205
          216 -> 104; 217 -> 222; 218 -> 136; 219 -> 150; 220 -> 165; 221 -> 144; 222 -> 82; 223 -> 109
          224 -> 128; 225 -> 9; 226 -> 41; 227 -> 68; 228 -> 2; 229 -> 14; 230 -> 98; 231 -> 146
          232 -> 173; 233 -> 19; 234 -> 177; 235 -> 101; 236 -> 199; 237 -> 64; 238 -> 194; 239 -> 187
          240 -> 55; 241 -> 207; 242 -> 37; 243 -> 43; 244 -> 254; 245 -> 251; 246 -> 160; 247 -> 188
          248 -> 154; 249 -> 228; 250 -> 223; 251 -> 45; 252 -> 166; 253 -> 219; 254 -> 250
          else -> 100
        }
        // The even-position key is the low byte of seed xor key minus the offset, and the
        // odd-position key is the second byte minus the offset, each wrapped into 0 to 255.
        // Example: a low byte of 10 with an offset of 30 gives -20, which becomes 236.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // Each character is XORed with the key for its parity. That key is then rotated right by 3
        // within 8 bits and XORed with the just-decoded character, so each character depends on
        // all earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The result is interned and cached, so later calls for the same slot skip decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
