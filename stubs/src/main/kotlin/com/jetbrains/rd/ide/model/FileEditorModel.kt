// Stand-in for the rd IDE model's FileEditorModel (outside code): the client-side model of one file editor.
package com.jetbrains.rd.ide.model

open class FileEditorModel(val editorTypeId: String, val fileUrl: String)
