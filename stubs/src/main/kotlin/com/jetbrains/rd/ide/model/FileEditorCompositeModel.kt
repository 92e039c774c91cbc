// Stand-in for the rd IDE model's FileEditorCompositeModel (outside code): a file's editors on the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class FileEditorCompositeModel(val fileUrl: String) {
  val editors: MutableList<FileEditorIdAndModel> = java.util.concurrent.CopyOnWriteArrayList()

  /** Set to ask the client to open (and maybe focus) the composite. */
  val openWithFocus: IProperty<OpenWithFocusRequest?> = Property(null)
}
