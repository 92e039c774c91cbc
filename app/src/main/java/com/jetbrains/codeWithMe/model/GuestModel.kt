package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal

// A client server a guest started: its id, the proxy address and port the host reaches it through, the participant
// and the password it accepts.
data class ClientServerReport(val clientServerId: Long, val tnsConnectionString: String, val tnsPort: Int, val user: RdUserModel, val password: String)

// What a guest tells the host in a project: the client servers it starts.
class GuestModel {
  val clientServer: Signal<ClientServerReport> = Signal()
}

fun Solution.getGuestModel(): GuestModel = getOrCreateExtension("guestModel") { GuestModel() }
