// Stand-in for the rd IDE model's TextControlId (outside code): an editor's id on the wire.
package com.jetbrains.rd.ide.model

data class TextControlId(val value: String)
