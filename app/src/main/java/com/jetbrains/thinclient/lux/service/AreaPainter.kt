/*
 * Collects the on-screen regions of two kinds of marked controls, LuxFrontendPanel instances and
 * components recognised by isBeControl, while a caller walks a component hierarchy, and then fills
 * them with translucent colours taken from the registry. Each call to handleComponent adds
 * rectangles to, or cuts them out of, two accumulated Areas and an outline path, all in
 * drawComponent's coordinate space. Lists, trees and tables with no marked ancestor are examined
 * through their cell renderers instead. paint only reads the accumulated shapes, so it must follow
 * the walk, and nothing here ever resets them.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.ide.y.s
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.Shape
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * drawComponent fixes the coordinate space of every stored shape, and g is the only target that
 * paint writes to.
 */
internal class AreaPainter(
    val drawComponent: Component,
    val g: Graphics2D,
) {
    /**
     * Union of BeControl regions, minus any Lux or unmarked regions nested directly inside them.
     */
    private val beControlShape = Area()
    private val luxControlShape = Area()
    /**
     * Outlines of Lux controls that sit directly inside a BeControl, stroked opaque by paint.
     */
    private val beControlLine = GeneralPath()

    /**
     * The first element of parents is skipped, so the nearest marked ancestor is searched for from
     * the second element on; parent is null when none is found.
     */
    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
        val isBeControl = isBeControl(component)
        val isLuxControl = isLuxControl(component)
        val isParentBeControl = isBeControl(parent)
        val isParentLuxControl = isLuxControl(parent)

        // Only the outermost control of a run of same-kind controls is recorded.
        if (isBeControl && isParentBeControl) return
        if (isLuxControl && isParentLuxControl) return

        if (isBeControl) {
            val bounds = visibleBounds(component, drawComponent)
            beControlShape.add(Area(bounds))
            // The inner BeControl is removed from the Lux area so that the overlap shows a single
            // colour.
            if (isParentLuxControl) {
                luxControlShape.subtract(Area(bounds))
            }
        } else if (isLuxControl) {
            val bounds = visibleBounds(component, drawComponent)
            luxControlShape.add(Area(bounds))
            if (isParentBeControl) {
                // connect=false keeps each rectangle a separate subpath instead of joining it to
                // the previous outline.
                beControlLine.append(bounds, false)
                beControlShape.subtract(Area(bounds))
            }
        } else if (isParentLuxControl) {
            val bounds = visibleBounds(component, drawComponent)
            luxControlShape.subtract(Area(bounds))
            beControlShape.subtract(Area(bounds))
        } else if (!isParentBeControl) handleRenderersIfNeeded(component)
    }

    /**
     * The registry flag is read on every call. When it is off, each loop stops after its first
     * row, so one cell decides the colour of the whole component; for example, a 3x2 table calls
     * handleRenderer for (0,0) and (0,1) only.
     */
    fun handleRenderersIfNeeded(component: JComponent) {
        val preciseHighlighting = Registry.get(decryptString(-1683450469, 1683448821, -1683431975)).asBoolean()

        when (component) {
            is JTree -> {
                val rowCount = component.rowCount
                for (row in 0 until rowCount) {
                    val value = component.getPathForRow(row).lastPathComponent
                    // The renderer is requested unselected, not expanded, as a leaf and without
                    // focus, for the row's last path element.
                    val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(
                        component, value,
                        false, false, true, row, false
                    )
                    val bounds = component.getRowBounds(row)
                    // Giving the renderer its row bounds lets handleRenderer lay it out and offset
                    // it into the tree's coordinates.
                    rendererComponent.bounds = bounds
                    handleRenderer(component, rendererComponent, value, preciseHighlighting)
                    if (!preciseHighlighting) break
                }
            }

            is JTable -> {
                val rowCount = component.rowCount
                for (row in 0 until rowCount) {
                    val colCount = component.columnCount
                    for (col in 0 until colCount) {
                        val value = component.getValueAt(row, col)
                        val rendererComponent = component.getCellRenderer(row, col)
                            .getTableCellRendererComponent(component, value, false, false, row, col)
                        // includeSpacing=false gives the cell rectangle without the intercell gap.
                        val bounds = component.getCellRect(row, col, false)
                        rendererComponent.setBounds(bounds)
                        handleRenderer(component, rendererComponent, value, preciseHighlighting)
                    }
                    if (!preciseHighlighting) break
                }
            }

            is JList<*> -> {
                val rowCount = component.model.size
                for (row in 0 until rowCount) {
                    val value = component.model.getElementAt(row)
                    // The element type of the list is unknown, so the renderer is treated as
                    // accepting Any?.
                    @Suppress("UNCHECKED_CAST")
                    val rendererComponent = (component.cellRenderer as ListCellRenderer<Any?>)
                        .getListCellRendererComponent(component, value, row, false, false)
                    val bounds = component.getCellBounds(row, row)
                    rendererComponent.setBounds(bounds)
                    handleRenderer(component, rendererComponent, value, preciseHighlighting)
                    if (!preciseHighlighting) break
                }
            }
        }
    }

    /**
     * Adds the regions of marked controls found inside one configured renderer. In precise mode
     * each control's own rectangle is used; otherwise the whole visible component is coloured
     * according to the first marked control or the cell value.
     */
    fun handleRenderer(
        component: JComponent,
        rendererComponent: Component,
        nodeValue: Any?,
        preciseHighlighting: Boolean,
    ) {
        var i = LuxHighlighterService.getFlowCounter()
        // Lazy pre-order walk of the renderer tree that keeps only visible, marked components.
        val nested = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal()
            .filter { it.isVisible }
            .filter { isLuxControl(it) || isBeControl(it) }
        // A cell value that is itself a BeControl always takes the coarse path, which marks the
        // whole component.
        if (preciseHighlighting && !isBeControlData(nodeValue)) {
            // The renderer is not laid out by any visible parent, so its children need explicit
            // layout before their sizes can be used.
            UIUtil.layoutRecursively(rendererComponent)

            val visibleRect = rendererComponent.bounds.intersection(component.visibleRect)
            // The renderer's bounds are in the component's coordinates, so an empty intersection
            // means the cell is scrolled out of view.
            if (visibleRect.isEmpty) return

            for (control in nested) {
                val shape = when {
                    isBeControl(control) -> beControlShape
                    isLuxControl(control) -> luxControlShape
                    else -> continue
                }
                // A control rectangle is mapped into renderer coordinates and clipped to the
                // renderer's size. It is then shifted by the renderer's position and converted to
                // drawComponent; for example, a 10x10 control at (5,2) in a renderer at (0,40)
                // becomes (5,42,10,10) in the list.
                val bounds = SwingUtilities.convertRectangle(control, Rectangle(control.size), rendererComponent)
                    .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
                if (bounds.isEmpty) continue
                bounds.x += rendererComponent.x
                bounds.y += rendererComponent.y
                val bounds2 = SwingUtilities.convertRectangle(component, bounds, drawComponent)
                shape.add(Area(bounds2))
            }
        } else {
            val bounds = visibleBounds(component, drawComponent)
            // JBIterable.first() yields null when nothing matched, in which case neither branch
            // adds anything unless the value is a BeControl.
            val highlight = nested.first()
            if (isBeControl(highlight) || isBeControlData(nodeValue)) {
                beControlShape.add(Area(bounds))
            }
            else if (isLuxControl(highlight)) {
                luxControlShape.add(Area(bounds))
            }
        }

        // The counter read at the start is stored back plus one only when this condition holds.
        if (s.y() != null) LuxHighlighterService.setFlowCounter(++i)
    }

    /**
     * visibleRect is in the component's own coordinates, so the result is only the unclipped part,
     * expressed in drawComponent's space.
     */
    private fun visibleBounds(highlight: JComponent, drawComponent: Component): Rectangle {
        return SwingUtilities.convertRectangle(highlight, highlight.visibleRect, drawComponent)
    }

    /**
     * Each kind's colour is built from a colour key and an alpha key in the registry.
     */
    fun paint() {
        val luxColor = getColor(
            Registry.get(decryptString(-1194806685, 1194805248, -1194788308)),
            Registry.get(decryptString(-1194806688, 1194788333, -1194788308))
        )
        val beControlColor = getColor(
            Registry.get(decryptString(-1194806687, 1194809877, -1194788308)),
            Registry.get(decryptString(-1194806682, 1194805504, -1194788308))
        )

        if (!luxControlShape.isEmpty) {
            g.color = luxColor
            g.fill(luxControlShape)
        }

        // BeControl is filled after Lux, so any remaining overlap shows the BeControl colour on
        // top.
        if (!beControlShape.isEmpty) {
            g.color = beControlColor
            g.fill(beControlShape)
        }

        // The outlines reuse the BeControl colour at full alpha so that they stand out against the
        // translucent fill.
        g.color = UIUtil.toAlpha(beControlColor, 0xff)
        g.draw(beControlLine)
    }

    /**
     * A component counts as a BeControl when it carries a non-null client property under the
     * decoded key, or when it is a BeControlsAccessibleJPanel; null gives false.
     */
    private fun isBeControl(component: Component?): Boolean {
        if (component is JComponent &&
            component.getClientProperty(decryptString(-1865944215, -1865945990, -1865958622)) != null) return true
        return component is BeControlsAccessibleJPanel
    }

    private fun isLuxControl(component: Component?): Boolean {
        return (component is LuxFrontendPanel)
    }

    private fun isBeControlData(data: Any?): Boolean {
        return data is BeControl
    }

    /**
     * asColor falls back to JBColor.MAGENTA when the registry value is not a usable colour, and
     * the alpha comes from the integer value of the second key.
     */
    private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
        val color1 = color.asColor(JBColor.MAGENTA)!!
        return UIUtil.toAlpha(color1, alpha.asInteger())
    }

    companion object {
        /**
         * Seven masks, cycled by character position j % 7 while the blocks are unpacked.
         */
        private val segmentMasks = intArrayOf(90, 37, 88, 8, 105, 101, 8)

        /**
         * 256 entries, indexed by the low byte of a stored string's first character, so any
         * character code maps into range.
         */
        private val keyTable = intArrayOf(
            132, 151, 235, 252, 150, 87, 49, 71, 223, 13,
            232, 133, 45, 178, 107, 34, 203, 91, 73, 81,
            76, 37, 167, 55, 39, 217, 182, 42, 255, 241,
            80, 163, 147, 193, 216, 211, 36, 121, 196, 16,
            155, 29, 124, 199, 111, 222, 128, 79, 26, 117,
            137, 185, 95, 233, 246, 74, 21, 32, 244, 38,
            202, 120, 210, 156, 123, 194, 134, 239, 41, 67,
            96, 68, 20, 230, 47, 40, 174, 4, 251, 108,
            177, 247, 154, 237, 119, 146, 179, 25, 143, 110,
            93, 214, 180, 243, 126, 186, 225, 54, 82, 109,
            172, 187, 212, 58, 115, 148, 56, 249, 10, 35,
            7, 204, 250, 61, 59, 200, 94, 50, 159, 98,
            72, 70, 224, 66, 131, 84, 2, 57, 149, 116,
            207, 14, 18, 208, 64, 195, 157, 103, 144, 86,
            220, 92, 190, 176, 85, 240, 90, 53, 218, 22,
            88, 24, 198, 197, 105, 5, 170, 114, 51, 11,
            102, 253, 99, 89, 78, 188, 164, 234, 12, 106,
            158, 238, 254, 161, 6, 112, 213, 228, 219, 19,
            236, 136, 44, 77, 63, 3, 169, 83, 139, 166,
            209, 221, 17, 201, 140, 189, 165, 125, 52, 192,
            48, 100, 0, 138, 229, 65, 75, 60, 30, 15,
            46, 231, 145, 171, 122, 191, 43, 206, 173, 101,
            183, 245, 9, 153, 129, 205, 162, 33, 97, 226,
            62, 118, 130, 27, 168, 184, 141, 31, 227, 113,
            142, 23, 152, 181, 160, 28, 248, 104, 242, 175,
            8, 215, 127, 69, 1, 135
        )

        private val encryptedStrings: Array<String?>
        /**
         * Decode cache parallel to encryptedStrings; a slot stays null until its string is first
         * requested.
         */
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(15)
            var count = 0
            // Each block is a run of segments; every segment after the first is preceded by its length
            for ((packed, firstLength, key) in listOf(Triple("", 13, 50), Triple("", 17, 107))) {
                var length = firstLength
                var pos = -1
                while (true) {
                    // pos starts at -1, so the first segment begins at 0; for later segments this
                    // step skips the length character.
                    pos++
                    val chars = packed.substring(pos, pos + length).toCharArray()
                    for (j in chars.indices) {
                        chars[j] = (chars[j].code xor (key xor segmentMasks[j % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    pos += length
                    if (pos >= packed.length) break
                    // The character just past a segment holds the length of the next one.
                    length = packed[pos].code
                }
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(15)
        }

        /**
         * Maps the arguments to a slot and decodes that slot once, caching the result. Even and
         * odd positions use separate running keys, taken from the low and second bytes of key xor
         * seed minus the table shift.
         */
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            // The result must land in 0..14, the slots filled by init.
            val index = (id xor seed xor 0x4846) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val shift = keyTable[chars[0].code and 0xff]
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                // Wraps into 0..255; a low byte of 10 with a shift of 30 gives -20, then 236.
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // An 8-bit rotate right by 3, mixed with the decoded character, so each
                        // key depends on every earlier character at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
