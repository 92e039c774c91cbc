package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/** A downloadable part of a distribution (client, runtime, update) and how to check it. */
@Serializable
data class Artifact(
  val url: String,
  val size: Long? = null,
  val checksum: String? = null,
  val signature: String? = null,
)
