package com.intellij.cwm.licensing.core.state

/** The licence state the checks read (reached reflectively by the obfuscated checker). */
class LicenseHolder
