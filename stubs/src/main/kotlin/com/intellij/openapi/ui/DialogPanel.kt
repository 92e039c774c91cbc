// Stand-in for the IntelliJ Platform's DialogPanel (host API): a panel whose bound inputs are validated and
// applied to their properties.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  internal val appliers = ArrayList<() -> Unit>()
  internal val validators = ArrayList<() -> ValidationInfo?>()

  fun registerApply(apply: () -> Unit) { appliers.add(apply) }

  fun registerValidation(validate: () -> ValidationInfo?) { validators.add(validate) }

  /** What the inputs don't accept. */
  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  fun apply() = appliers.forEach { it() }
}
