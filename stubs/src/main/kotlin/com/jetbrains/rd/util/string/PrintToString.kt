// Stand-in for JetBrains rd's printToString (outside code that can't be had): a value's printed form.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
