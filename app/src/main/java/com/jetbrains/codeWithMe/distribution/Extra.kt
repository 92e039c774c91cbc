package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/** Further named values a distribution carries. */
@Serializable
data class Extra(val properties: Map<String, String> = emptyMap())
