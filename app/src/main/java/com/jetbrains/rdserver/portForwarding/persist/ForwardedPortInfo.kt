package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.platform.project.ProjectId

/** A direct (backend → frontend) forwarded port of a project as it is kept between sessions. */
data class ForwardedPortInfo(val projectId: ProjectId, val hostPort: Int, val name: String? = null)
