/*
 * Describes one product build as a data class that kotlinx.serialization can encode and decode.
 */
package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/**
 * Reading platform or jreUrl from Kotlin source fails to compile because of the error-level
 * deprecation, yet both stay constructor properties in the serialized form, while components,
 * checksum and signature fall back to null when absent.
 */
@Serializable
data class ProductInfo(val id: String,
                       val version: String,
                       @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
                       val platform: String,
                       val url: String?,
                       @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
                       val jreUrl: String?,
                       val tags: Set<Tag>,
                       val components: List<Component>? = null,
                       val checksum: String? = null,
                       val signature: String? = null)
