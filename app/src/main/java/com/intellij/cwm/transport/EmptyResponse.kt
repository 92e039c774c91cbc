package com.intellij.cwm.transport

/** The answer of a call that returns nothing but its status. */
object EmptyResponse
