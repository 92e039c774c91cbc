package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/** A label of a distribution or product (written as a plain string). */
@Serializable
@JvmInline
value class Tag(val name: String)
