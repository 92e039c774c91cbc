package com.jetbrains.codeWithMe.model

/** The project fingerprints a backend has recorded. */
data class FingerprintsData(val fingerprints: List<String>)
