package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

// What is dragged onto the client's project view.
sealed class ThinClientDndAttachedObject {
  // Nodes of the view itself, by their backend ids.
  class ProjectViewItems(val ids: List<Int>) : ThinClientDndAttachedObject()

  // Files from the client's own file system.
  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}
