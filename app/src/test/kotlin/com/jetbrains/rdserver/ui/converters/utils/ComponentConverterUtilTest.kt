package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.getControlOrDataId
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.initDefaultProperties
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.sendSyntheticClick
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.setTextFrom
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.withBorder
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.withSizeConstraints
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Color
import java.awt.Dimension
import java.awt.Insets
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTree
import javax.swing.border.EmptyBorder

class ComponentConverterUtilTest {
  @Test
  fun `a component's state, borders and text become the control's`() {
    val label = JLabel("Port").apply { isVisible = false; isEnabled = false; toolTipText = "the port"; border = EmptyBorder(1, 2, 3, 4) }
    val control = BeLabel()
    control.initDefaultProperties(label, ControlVisibility.Collapsed)
    assertEquals(ControlVisibility.Collapsed, control.visible.value)
    assertFalse(control.enabled.value)
    assertEquals("the port", control.tooltip.value)

    assertEquals(BeMargin(2, 1, 4, 3), control.withBorder(label, BeConversionContext.DEFAULT).margin)

    val titled = BeControl().withBorder(JPanel().apply { border = IdeaTitledBorder("Network", JBInsets(0, 12, 0, 0), Insets(8, 0, 4, 0)) },
                                        BeConversionContext.DEFAULT).border as BeTitledBorder
    assertEquals("Network", titled.title)
    assertEquals(12, titled.titleIndent)
    assertEquals(BeMargin(0, 8, 0, 4), titled.margin)

    val text = BeLabel()
    text.setTextFrom("Local ${UIUtil.MNEMONIC}port", Color.RED)
    assertEquals("Local port", text.text.value) // the marker is found, and goes
    assertEquals(6, text.shortcutIndex.value)
    text.setTextFrom("Remote ${UIUtil.MNEMONIC}port", mnemonicIndex = 7)
    assertEquals("Remote port", text.text.value) // an explicit index: the marker goes
    assertEquals(7, text.shortcutIndex.value)
    text.setTextFrom("<html>Use <b>Alt</b>", mnemonicIndex = 2)
    assertEquals("<html>Use <b>Alt</b>", text.text.value)
  }

  @Test
  fun `borders, sizes and ids are converted only where they mean something`() {
    val widget = JPanel().apply { border = NamedBorder(JBUI.CurrentTheme.StatusBar.Widget.borderName(), Insets(5, 5, 5, 5)) }
    assertEquals(BeMargin(), BeControl().withBorder(widget, BeConversionContext.DEFAULT).margin)
    val tree = JTree().apply { border = EmptyBorder(9, 9, 9, 9) }
    assertEquals(BeMargin(), BeControl().withBorder(tree, BeConversionContext.SCROLL_PANE).margin)

    val sized = JPanel().apply { preferredSize = Dimension(300, 200); maximumSize = Dimension(0, 10) }
    assertNull(BeControl().withSizeConstraints(sized, BeConversionContext.DEFAULT).preferredSize)
    val popup = BeControl().withSizeConstraints(sized, BeConversionContext.POPUP)
    assertEquals(Dimension(300, 200), popup.preferredSize)
    assertNull(popup.maxSize)

    val control = BeControl()
    assertEquals("", control.getControlOrDataId())
    control.dataId.set("Settings.Port")
    assertEquals("Settings.Port", control.getControlOrDataId())
    control.controlId.set("portField")
    assertEquals("portField", control.getControlOrDataId())
  }

  /** The synthetic click's timestamp comes through the reflection runtime, whose string table is empty. */
  @Test
  fun `a synthetic click fails when the reflection runtime loads`() {
    val failure = assertThrows<LinkageError> { JPanel().sendSyntheticClick(1, null) }
    println("sendSyntheticClick: $failure")
  }
}
