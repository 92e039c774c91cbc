package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/** A part of a product, with its own version and download. */
@Serializable
data class Component(
  val id: String,
  val version: String,
  val url: String? = null,
  val checksum: String? = null,
)
