// Stand-in for the IntelliJ Platform's remote-behaviour markers of actions (host API): where an action runs in
// split mode, and the id under which frontend and backend copies of an action are merged.
package com.intellij.openapi.actionSystem.remoting

enum class ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendThenBackend, Duplicated }

interface ActionWithMergeId {
  val mergeId: String
}
