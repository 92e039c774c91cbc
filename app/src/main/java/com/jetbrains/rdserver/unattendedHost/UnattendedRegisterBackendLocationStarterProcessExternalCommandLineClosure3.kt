/*
 * Suspendable function object that creates a symbolic link at linkPath pointing to ideHome and
 * returns the link path. The scope argument is unused.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

internal class UnattendedRegisterBackendLocationStarterProcessExternalCommandLineClosure3 internal constructor(
    private val linkPath: Path,
    private val ideHome: Path,
) : suspend (CoroutineScope) -> Path {
    override suspend fun invoke(scope: CoroutineScope): Path {
        // This fails with FileAlreadyExistsException if linkPath already exists. ideHome is stored
        // as the link target exactly as given.
        return Files.createSymbolicLink(linkPath, ideHome)
    }
}
