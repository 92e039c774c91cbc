// Stand-in for the rd IDE model's PresentationModel (outside code): an action's presentation on the wire.
package com.jetbrains.rd.ide.model

data class PresentationModel(val text: String?, val description: String?, val isVisible: Boolean, val isEnabled: Boolean)
