// Stand-in for the rd IDE model's JCEF query models (outside code): a page's query sent by a client, its frame,
// and the answer (success or failure).
package com.jetbrains.rd.ide.model

data class RdCefFrame(val identifier: String, val name: String?, val isMain: Boolean)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
