package com.jetbrains.codeWithMe.model

/** A line of a file as a client knows it. */
data class SourcePositionModel(val fileUrl: String, val line: Int)
