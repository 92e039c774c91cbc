package com.intellij.platform.split.connection.property

/** The connections' state property: the same class as [ClientCounterProperty]. */
typealias ConnectionStateProperty = ClientCounterProperty

