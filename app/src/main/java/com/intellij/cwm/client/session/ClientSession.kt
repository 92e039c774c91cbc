package com.intellij.cwm.client.session

import com.intellij.codeWithMe.ClientId

/** A Code With Me participant's session, by the participant's client id. */
interface ClientSession {
  val clientId: ClientId
}
