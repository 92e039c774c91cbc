package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/** How a distribution's client is to be started. */
@Serializable
data class Settings(
  val vmOptions: List<String> = emptyList(),
  val properties: Map<String, String> = emptyMap(),
)
