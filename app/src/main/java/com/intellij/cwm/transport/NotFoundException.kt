package com.intellij.cwm.transport

import java.io.IOException

/** The lobby doesn't know what a call refers to (HTTP 404), e.g. an ended session. */
class NotFoundException(message: String, cause: Throwable) : IOException(message, cause)
