// Stand-in for the rd IDE model's ActionRegistrationModel (outside code): an action as the client registers it.
package com.jetbrains.rd.ide.model

data class ActionRegistrationModel(val id: String, val isGroup: Boolean, val isSeparator: Boolean = false)
