/*
 * Holds one distribution's description for kotlinx.serialization: code, name, client and JRE URLs
 * and versions, artifacts, tags, and an optional digest and signature. Properties without
 * defaults, even nullable ones, must appear in decoded input.
 */
package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/**
 * The generated serializer still reads and writes jreUrl and jreVersion; their ERROR-level
 * deprecation only stops Kotlin code from referencing them.
 */
@Serializable
data class DistributionInfo(
  val code: String,
  val name: String,

  val client: Artifact? = null,
  val jre: Artifact? = null,
  val clientUrl: String,
  @Deprecated(
    message = "Do not use, only compatibleClientUrl defines a unique ID for client",
    level = DeprecationLevel.ERROR
  )
  val jreUrl: String,
  val clientVersion: String?,
  @Deprecated(
    message = "Do not use, only compatibleJreUrl defines a unique ID for jre",
    level = DeprecationLevel.ERROR
  )
  val jreVersion: String?,
  val extra: Extra? = null,
  val artifacts: List<Artifact>,
  val runtime: Artifact? = null,
  val settings: Settings? = null,
  val tags: Set<Tag>,
  val digest: String? = null,
  val signature: String? = null,
  val update: Artifact? = null,
)
