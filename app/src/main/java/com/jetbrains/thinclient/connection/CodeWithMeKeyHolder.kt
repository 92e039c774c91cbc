/*
 * Holds one shared user-data Key for RdCodeWithMeProject values, exposed read-only through a
 * backtick-named property.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdCodeWithMeProject

internal object CodeWithMeKeyHolder {
    private val key: Key<RdCodeWithMeProject> = Key("")

    val `RdCodeWithMeProject Key`: Key<RdCodeWithMeProject>
        get() = key
}
