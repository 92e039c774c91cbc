// Stand-in for the rd IDE model's AsyncActionUpdateRequest (outside code): a client asks about an action at a place,
// with the timestamps of its context (project, status bar, port suggestion models, its project-view selection).
package com.jetbrains.rd.ide.model

data class AsyncActionUpdateRequest(val actionId: String, val place: String, val timestamps: List<Any> = emptyList())
