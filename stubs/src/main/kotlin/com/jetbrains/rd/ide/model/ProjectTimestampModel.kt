// Stand-in for the rd IDE model's ProjectTimestampModel (outside code): the project of a client's action.
package com.jetbrains.rd.ide.model

data class ProjectTimestampModel(val projectId: RdProjectId)
