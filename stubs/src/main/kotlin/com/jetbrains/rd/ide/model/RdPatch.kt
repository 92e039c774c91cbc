// Stand-in for the rd IDE model's RdPatch (outside code): how a client's editors differ from the backend's —
// which of them the backend still has and which the client must drop.
package com.jetbrains.rd.ide.model

data class RdPatch(val kept: List<TextControlId>, val removed: List<TextControlId>)
