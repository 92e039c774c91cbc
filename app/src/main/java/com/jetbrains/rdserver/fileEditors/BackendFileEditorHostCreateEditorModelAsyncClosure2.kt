/*
 * Suspend closure that builds the model for one backend file editor. It picks the first registered
 * creator that accepts the file and provider, and builds the model under a write-intent read
 * action. It then attaches a synchronizer that ties the editor to that model for the editor's
 * lifetime, and returns the model paired with the editor id.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorIdAndModel
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope

internal class BackendFileEditorHostCreateEditorModelAsyncClosure2(
    private val fileEditorId: RdFileEditorId,
    private val host : BackendFileEditorHost,
    private val file: VirtualFile,
    private val provider: FileEditorProvider,
    private val editorLifetime: Lifetime,
    private val editorWithProvider: FileEditorWithProvider,
    private val fileEditor: FileEditor,
) : suspend (CoroutineScope) -> FileEditorIdAndModel {

    override suspend fun invoke(scope: CoroutineScope): FileEditorIdAndModel {
        val ep = BackendFileEditorModelCreator.EP
        // the first creator accepting this file and provider builds the model
        val creator = ep.findFirstSafe { it.accept(host.session, file, provider) }!!

        // Model creation and synchronizer registration share one action, so the synchronizer is
        // set before the model is returned.
        val model = writeIntentReadAction {
            val createdModel = creator.createModel(host.session, editorLifetime, editorWithProvider)

            BackendFileEditorHost.setSynchronizer(fileEditor,
                BackendFileEditorSynchronizer(host.session, fileEditor, fileEditorId, createdModel, editorLifetime))

            createdModel
        }
        return FileEditorIdAndModel(fileEditorId, model)
    }
}
