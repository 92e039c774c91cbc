package com.jetbrains.codeWithMe.protocol

/** An opaque name of a client or a user account as the lobby knows it. */
data class Moniker(val value: String) {
  init {
    require(value.isNotBlank()) { "A moniker can't be blank" }
  }
}
