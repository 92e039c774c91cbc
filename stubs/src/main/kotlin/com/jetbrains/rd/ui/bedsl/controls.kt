// Stand-in for JetBrains' bedsl buttons and links (host API).
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

class BeButton(val text: String, val action: () -> Unit) : BeControl()

fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeControl = BeButton(text, action)

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(text, action)

/** A link that opens [url] in the browser. */
fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink(text) { com.intellij.ide.BrowserUtil.browse(url) }
