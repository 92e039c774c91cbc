package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId

/** A client's request to show a file in the project view: select it, and focus the view if asked. */
data class RdProjectViewNavigation(val file: RdFileId, val requestFocus: Boolean)
