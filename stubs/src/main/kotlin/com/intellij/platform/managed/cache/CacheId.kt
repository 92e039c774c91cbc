// Stand-in for the IntelliJ Platform's remote managed cache id (host API).
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId

data class CacheId(val name: String, val projectId: ProjectId)
