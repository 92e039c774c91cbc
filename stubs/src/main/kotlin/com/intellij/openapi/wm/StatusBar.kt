// Stand-in for the IntelliJ Platform's status bar of a project frame (host API).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

class StatusBar(val project: Project)
