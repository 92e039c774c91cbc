// Stand-in for the IntelliJ Platform's ActionUpdateThread (host API): where an action's update runs.
package com.intellij.openapi.actionSystem

enum class ActionUpdateThread { BGT, EDT }
