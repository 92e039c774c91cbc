// Stand-in for the rd IDE model's Code With Me active-clients model (outside code): the clients working in a project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.ViewableList

class CwmActiveClientsModel {
  /** Client id values of the clients currently active in the project. */
  val activeClients: ViewableList<String> = ViewableList()
}

val Solution.cwmActiveClientsModel: CwmActiveClientsModel
  get() = getOrCreateExtension("cwmActiveClientsModel") { CwmActiveClientsModel() }
