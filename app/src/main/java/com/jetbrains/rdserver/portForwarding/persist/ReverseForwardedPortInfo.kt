package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.platform.project.ProjectId

/** A reverse (frontend → backend) forwarded port of a project as it is kept between sessions. */
data class ReverseForwardedPortInfo(val projectId: ProjectId, val clientPort: Int, val name: String? = null)
