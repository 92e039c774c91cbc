// Stand-in for JetBrains' BeLink UI model (host API): a clickable text.
package com.jetbrains.ide.model.uiautomation

open class BeLink(val text: String, val action: () -> Unit) : BeControl()
