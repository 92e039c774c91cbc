// Stand-in for the IntelliJ Platform's ThreeState (host API).
package com.intellij.util

enum class ThreeState { YES, NO, UNSURE }
