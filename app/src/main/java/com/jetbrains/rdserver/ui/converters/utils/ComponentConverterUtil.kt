/*
 * Translates Swing component state into properties of BeControl models, and helps drive those
 * components from the model side. The conversion helpers copy visibility, enabled, focus and
 * tooltip state. They turn borders and insets into margins or titled borders and copy explicitly
 * set sizes, each returning a control so calls can be chained. Border and size conversion depend
 * on the BeConversionContext passed in. Text helpers strip mnemonic markers and record the
 * mnemonic position on the control before setting label or rich text. The remaining helpers
 * dispatch a synthetic left click through the IDE event queue and decide whether a component sits
 * in a modal or modal-like window.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import kotlin.text.startsWith
import org.jetbrains.annotations.Nls

internal object ComponentConverterUtil {
  /**
   * Copies the component's state at call time only. Visibility goes through getControlVisibility,
   * so the caller chooses how a hidden component is represented, Hidden by default.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    this.visible.set((component.getControlVisibility(invisibleState)))
    this.enabled.set(component.isEnabled)
    this.focusable.set(component.isFocusable)
    this.tooltip.set(component.toolTipText)
  }

   /**
    * Only the component's own isVisible flag is read, not its ancestors', so a visible child of a
    * hidden panel still yields Visible.
    */
   fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
     return when {
         !this.isVisible -> invisibleState
         else -> ControlVisibility.Visible
     }
   }

  /**
   * True only when all four sides are exactly zero; negative insets count as non-empty.
   */
  fun Insets.isEmpty(): Boolean = this.left == 0 && this.top == 0 && this.right == 0 && this.bottom == 0

  /**
   * All-zero insets return the same control with no margin added. JBInsets values are run through
   * BeUtil.descale before building the margin, while plain Insets are used unchanged.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) return this
    val margin = if (insets is JBInsets)
      BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
    else
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)

    return withMargin(margin)
  }

  /**
   * Unlike withMargin, this neither descales nor skips empty insets; the four values are copied as
   * they are.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  /**
   * Builds a new BeLabel, constructed with false, whose text is the receiver string.
   */
  fun String.toBeLabel(): BeLabel {
    val thiss = this
    return BeLabel(false).also {
      it.text.set(thiss)
    }
  }

  /**
   * Borders are left out for toolbars and editor components in every context, for trees only
   * inside a scroll pane, and for hidden components only in a tree grid.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when {
      this is ActionToolbar -> true
      this is EditorComponentImpl -> true
      this is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      !this.isVisible && conversionContext == BeConversionContext.TREE_GRID -> true
      else -> false
    }
  }

  /**
   * Excluded components and components with a null border return the control unchanged. A titled
   * border becomes a BeTitledBorder from its title, inner left inset and outer insets. Status bar
   * widget borders, matched by name, are dropped. Any other border becomes a margin from its
   * insets for this component, which withMargin skips when they are all zero.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    return if (component.doNotConvertBorder(conversionContext))
      this
    else {
      when (val border = component.border ?: return this) {
        is IdeaTitledBorder -> this.withBorder(BeTitledBorder(
          border.title,
          border.insideInsets.left,
          border.outsideInsets.toBeMargin(),
        ))
        is NamedBorder -> when (border.name) {
          JBUI.CurrentTheme.StatusBar.Widget.borderName(), JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> this
          else -> this.withMargin(border.getBorderInsets(component))
        }
        else -> this.withMargin(border.getBorderInsets(component))
      }
    }
  }

  /**
   * Only popup and tree grid contexts get size constraints. Each of preferred, maximum and minimum
   * size is copied only if it was explicitly set and both sides are positive; for example, a
   * preferred size set to 200x0 is skipped.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext) : BeControl {
    if (!conversionContext.shouldConvertSizeConstraints()) return this

    var result = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }

    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }

    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }

    return result
  }

  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return when(this) {
      BeConversionContext.POPUP -> true
      BeConversionContext.TREE_GRID -> true
      else -> false
    }
  }

  /**
   * Both width and height must be strictly positive.
   */
  private fun Dimension.isNotEmpty(): Boolean = this.width > 0 && this.height > 0

  /**
   * Sets the text of a [BeLabel] or a [BeRichText].
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    // Mnemonic processing runs for every text type, so shortcutIndex is updated even when the
    // receiver is neither rich text nor a label and the text is discarded. Rich text keeps the
    // foreground only when it did not come from the look and feel.
    val linkText = processMnemonic(text, mnemonicIndex)
    when (this) {
      is BeRichText -> this.text.set(linkText.toRichText(currentForeground.getCustomForeground()))
      is BeLabel -> this.text.set(linkText)
      else -> { /* Do nothing */ }
    }
  }

  /**
   * Null text is treated as an empty string. A non-negative mnemonicIndex from the caller takes
   * precedence over the one found in the text. For reference-marked text, shortcutIndex is left
   * untouched.
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    val textWithoutReference = text.orEmpty()

    // Text with this prefix is passed on without mnemonic processing.
    if (textWithoutReference.startsWith(REFERENCE_MARK_START, ignoreCase = true))
      return textWithoutReference

    val index = if (mnemonicIndex >= 0) mnemonicIndex else UIUtil.getDisplayMnemonicIndex(textWithoutReference)
    // Remove the mnemonic marker characters: the index, given or found, points into the text without them.
    val displayedText = UIUtil.removeMnemonic(textWithoutReference)
    this.shortcutIndex.set(index)
    return displayedText
  }

  /**
   * Falls back to dataId as a string when controlId is empty, and to an empty string when dataId
   * has no value.
   */
  internal fun BeControl.getControlOrDataId(): String {
    val controlId = controlId.value
    return if (controlId.isNotEmpty()) controlId else dataId.valueOrNull?.toString() ?: ""
  }

  /**
   * Keeps only colors that were not provided by the look and feel.
   */
  internal fun Color?.getCustomForeground(): Color? {
    // A null color stays null.
    return if (this is UIResource) null else this
  }

  /**
   * Clicks the centre of the given bounds, or point 0,0 when bounds is null. Coordinates are in
   * this component's space, as MouseEvent expects.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val clickPoint = bounds?.getCenter() ?: Point()
    val invocationArguments = ArgPacker.noArgs()
    // Resolves a method through ArgPacker and invokes it statically with no arguments; the Long it
    // returns becomes the event time.
    val timestampMethod = ArgPacker.resolveMethod(-7394569685552141275L, 1203843733741L)
    val timestamp = try {
      timestampMethod.invoke(null, *invocationArguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Unwrapping means callers see the invoked method's own exception rather than the reflection
      // wrapper.
      throw e.targetException
    }
    // A left button press carrying the button-1 down modifier, not a popup trigger, with the
    // requested click count.
    val syntheticEvent = ClickListener.SyntheticClickEvent(
      this,
      timestamp,
      InputEvent.BUTTON1_DOWN_MASK,
      clickPoint.x,
      clickPoint.y,
      clickCount,
      false,
      MouseEvent.BUTTON1
    )
    // The event is dispatched directly through the IDE event queue rather than posted to it.
    val eventQueue = IdeEventQueue.getInstance()
    eventQueue.dispatchEvent(syntheticEvent)
  }

  /**
   * Checks in order. A null component or one with no window ancestor gives false. A modal dialog
   * anywhere in the owner chain gives true. Otherwise the root pane is checked for a settings-host
   * flag equal to exactly true, then for any non-null modal-like key. Only RootPaneContainer
   * windows can match the two client properties.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    val componentWindow: Window = SwingUtilities.getWindowAncestor(component) ?: return false
    if (isWindowOrItsAncestorModal(componentWindow)) {
      return true
    }
    if ((componentWindow as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }
    if ((componentWindow as? RootPaneContainer)?.rootPane?.getClientProperty(BEDSL_MODAL_WINDOW_LIKE_KEY) != null) {
      return true
    }
    return false
  }

  /**
   * Recurses up the owner chain, so a non-modal window owned by a modal dialog returns true. The
   * walk ends with false at a window that has no owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    return when {
      window is Dialog && window.isModal -> true
      else -> window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
    }
  }
}
