package com.intellij.platform.split.connection.network.turn.attribute

import com.intellij.platform.split.connection.network.turn.TurnError
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.NonceAttribute
import org.ice4j.attribute.RealmAttribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message

/** Reads the TURN attributes out of a server's message; a missing required attribute is a [TurnError]. */
object TurnAttributeCollector {
  /** The allocation lifetime in seconds. */
  fun getLifetime(message: Message): Int =
    (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime
    ?: throw TurnError("No LIFETIME in ${message.name}")

  fun getMappedAddress(message: Message): TransportAddress =
    (message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute)?.getAddress(message.transactionID)
    ?: throw TurnError("No XOR-MAPPED-ADDRESS in ${message.name}")

  fun getRelayedAddress(message: Message): TransportAddress =
    (message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute)?.getAddress(message.transactionID)
    ?: throw TurnError("No XOR-RELAYED-ADDRESS in ${message.name}")

  fun getErrorCode(message: Message): Int? =
    (message.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.errorCode?.code

  fun getRealm(message: Message): ByteArray? = (message.getAttribute(Attribute.REALM) as? RealmAttribute)?.realm

  fun getNonce(message: Message): ByteArray? = (message.getAttribute(Attribute.NONCE) as? NonceAttribute)?.nonce
}
