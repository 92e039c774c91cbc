// Stand-in for the rd IDE model's AsyncActionUpdateRequest (outside code): a client asks about an action at a place.
package com.jetbrains.rd.ide.model

data class AsyncActionUpdateRequest(val actionId: String, val place: String)
