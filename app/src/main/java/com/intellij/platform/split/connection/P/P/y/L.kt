package com.intellij.platform.split.connection.P.P.y

import com.jetbrains.rd.util.lifetime.Lifetime

// Application-level connection model, bound to a lifetime, with its two switches.
class L(val lifetime: Lifetime, val y: Boolean, val T: Boolean)
