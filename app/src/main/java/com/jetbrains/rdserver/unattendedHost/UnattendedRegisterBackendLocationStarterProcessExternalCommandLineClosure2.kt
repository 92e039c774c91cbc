/*
 * Suspendable function object that makes sure the user-provided distribution directory exists and
 * returns its path. The scope argument is not used.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

internal class UnattendedRegisterBackendLocationStarterProcessExternalCommandLineClosure2 internal constructor(
    private val userProvidedDist: Path,
) : suspend (CoroutineScope) -> Path {
    override suspend fun invoke(scope: CoroutineScope): Path {
        // Missing parent directories are created too. The call succeeds without change if the
        // directory already exists.
        return Files.createDirectories(userProvidedDist)
    }
}
