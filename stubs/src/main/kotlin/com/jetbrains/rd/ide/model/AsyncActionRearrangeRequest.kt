// Stand-in for the rd IDE model's AsyncActionRearrangeRequest (outside code): a group's visible children to be
// arranged by the group, as the client has them, with the timestamps of its context.
package com.jetbrains.rd.ide.model

data class AsyncActionRearrangeRequest(val groupId: String, val place: String, val actionIds: List<String>, val timestamps: List<Any> = emptyList())
