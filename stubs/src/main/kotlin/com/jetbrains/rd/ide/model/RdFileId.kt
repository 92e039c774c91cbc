// Stand-in for the rd IDE model's RdFileId (outside code): a file's id on the wire, its project-relative path.
package com.jetbrains.rd.ide.model

data class RdFileId(val path: String)
