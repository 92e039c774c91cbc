/*
 * Reads the command line of a process, given its id, using the current OS's reader.
 */
package com.jetbrains.rdserver.connection

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

class CommandLineFetcher(private val pid: Int) {
    suspend fun fetch(): String {
        return ProcessInfoUtil.forCurrentOs.get(pid).commandLine
    }
}
