// Stand-in for rd platform's constants (host API): characters a participant's name may not contain.
package com.jetbrains.rd.platform

object RdConstants {
  /** Control characters and the characters markup would take for its own. */
  val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cntrl}<>&\"]")
}
