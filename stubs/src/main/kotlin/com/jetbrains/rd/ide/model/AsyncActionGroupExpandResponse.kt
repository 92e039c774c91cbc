// Stand-in for the rd IDE model's AsyncActionGroupExpandResponse (outside code): the presentations and children
// the backend computed while expanding a group.
package com.jetbrains.rd.ide.model

data class AsyncActionGroupExpandResponse(
  val presentations: List<ActionIdAndPresentationModel>,
  val children: List<GroupIdAndChildrenModel>,
)
