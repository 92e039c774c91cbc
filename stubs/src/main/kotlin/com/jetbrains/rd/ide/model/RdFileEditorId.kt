// Stand-in for the rd IDE model's RdFileEditorId (outside code): a file editor's id on the wire.
package com.jetbrains.rd.ide.model

data class RdFileEditorId(val value: String)
