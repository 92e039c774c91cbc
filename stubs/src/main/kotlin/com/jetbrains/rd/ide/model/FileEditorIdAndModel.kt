// Stand-in for the rd IDE model's FileEditorIdAndModel (outside code): a file editor's id with its model.
package com.jetbrains.rd.ide.model

data class FileEditorIdAndModel(val id: RdFileEditorId, val model: FileEditorModel)
