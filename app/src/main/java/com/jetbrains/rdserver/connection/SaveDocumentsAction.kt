/*
 * Saves all modified documents to disk from a suspending caller.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileDocumentManager

internal class SaveDocumentsAction {
    suspend fun saveAllDocuments() {
        // Saving writes documents, so it runs as a write action on the EDT while the caller
        // suspends.
        edtWriteAction {
            FileDocumentManager.getInstance().saveAllDocuments()
        }
    }
}
