package com.jetbrains.rdserver.clipboard

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RemoteFileAddress

// The address of a file of the current client's file system.
fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(ClientId.current.value, this)
