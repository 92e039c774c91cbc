// Stand-in for the rd IDE model's RdProjectId (outside code): a project's id on the wire.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
