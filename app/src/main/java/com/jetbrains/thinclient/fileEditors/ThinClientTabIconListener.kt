package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.thinclient.connection.ProjectAllocator
import kotlinx.coroutines.CoroutineScope

// Each tab the client opens for a file of the backend's project gets its icon holder, kept on the file.
internal class ThinClientTabIconListener(private val project: Project, private val coroutineScope: CoroutineScope) : FileEditorManagerListener {
  override fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {
    if (ProjectAllocator.getInstance().syncerOf(project) == null) return // not a project a backend shares
    val composite = (source as? FileEditorManagerEx)?.getComposite(file) ?: return
    val holder = ThinClientTabIconHolder(composite, coroutineScope)
    file.putUserData(ThinClientTabIconHolder.KEY, holder)
    holder.trackLoading()
  }
}
