// Stand-in for JetBrains rd's action conversions (outside code): a Presentation as its wire model.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.PresentationModel

@Suppress("UNUSED_PARAMETER")
fun Presentation.toModel(action: AnAction): PresentationModel = PresentationModel(text, description, isVisible, isEnabled)
