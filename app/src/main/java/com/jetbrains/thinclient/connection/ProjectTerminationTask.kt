/*
 * A TerminationTask bound to one project, whose message is built from that project's name.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.connection.termination.TerminationTask

internal class ProjectTerminationTask(private val project: Project) : TerminationTask {

    override suspend fun runAfterTermination() {
    }

    override fun getMessage() = "" + project.name
}
