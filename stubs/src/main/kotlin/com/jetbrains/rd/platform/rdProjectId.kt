// Stand-in for JetBrains rd platform's Project.rdProjectId property (outside code).
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project.rdProjectId: RdProjectId
  @JvmName("rdProjectIdOf") get() = getRdProjectId()
