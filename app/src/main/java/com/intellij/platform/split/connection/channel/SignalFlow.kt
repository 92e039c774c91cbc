package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.flow.MutableSharedFlow

/** A named flow the transport publishes frames or errors to. */
internal class SignalFlow<T>(val name: String, val flow: MutableSharedFlow<T>)
