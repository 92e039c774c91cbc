// Stand-in for the rd IDE model's FileEditorCompositeModel (outside code): a file's editors on the client, kept by
// the project's file editor host model.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

class FileEditorCompositeModel(val fileUrl: String) {
  val editors: MutableList<FileEditorIdAndModel> = java.util.concurrent.CopyOnWriteArrayList()

  /** Set to ask the client to open (and maybe focus) the composite. */
  val openWithFocus: IProperty<OpenWithFocusRequest?> = Property(null)
}

class FileEditorHostModel {
  /** The composites the backend has opened for the client, by file URL. */
  val composites: ViewableMap<String, FileEditorCompositeModel> = ViewableMap()
}

val Solution.fileEditorHostModel: FileEditorHostModel get() = getOrCreateExtension("fileEditorHostModel") { FileEditorHostModel() }
