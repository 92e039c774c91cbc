/*
 * Resolves a project id carried in an action timestamp back to the open Project, seen through the
 * current client's session.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(val projectId: RdProjectId) : ActionTimestamp<ProjectTimestampModel>(NAME, ProjectTimestampModel(projectId)) {
  override fun getData(): Project? {
    // The lookup goes through whichever client session is current, so the same id can give a
    // different session per client; getData yields null when no matching project session exists.
    val projectSession = getProjectSession(ClientSessionsUtil.getCurrentSession(application), projectId)

    return projectSession?.project
  }

  companion object {
    /**
     * The key reuses the name of CommonDataKeys.PROJECT.
     */
    val NAME: ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel> = ActionTimestampKey(CommonDataKeys.PROJECT.name)
  }
}
