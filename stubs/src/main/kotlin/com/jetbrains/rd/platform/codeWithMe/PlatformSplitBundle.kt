// Stand-in for JetBrains rd platform's PlatformSplitBundle (outside code that can't be had): its messages are not
// shipped, so a message is its key followed by its parameters.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = if (params.isEmpty()) key else "$key ${params.joinToString(" ")}"
}
