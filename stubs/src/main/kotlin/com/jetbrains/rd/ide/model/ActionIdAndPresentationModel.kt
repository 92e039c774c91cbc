// Stand-in for the rd IDE model's ActionIdAndPresentationModel (outside code).
package com.jetbrains.rd.ide.model

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)
