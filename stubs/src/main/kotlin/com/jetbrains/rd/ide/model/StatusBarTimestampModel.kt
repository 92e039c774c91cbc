// Stand-in for the rd IDE model's StatusBarTimestampModel (outside code): the status bar of a client's action.
package com.jetbrains.rd.ide.model

data class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?)
