// Stand-in for the IntelliJ Platform's ActionRemoteBehaviorSpecification (host API): where a split-mode action runs.
package com.intellij.openapi.actionSystem.remoting

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior? get() = null

  /** The action is updated and performed on the frontend. */
  interface Frontend : ActionRemoteBehaviorSpecification {
    override val behavior: ActionRemoteBehavior? get() = ActionRemoteBehavior.FrontendOnly
  }
}
