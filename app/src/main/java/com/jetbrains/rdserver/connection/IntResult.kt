/*
 * A sealed result kind that carries an integer code alongside ResultBase.
 */
package com.jetbrains.rdserver.connection

sealed interface IntResult : ResultBase {
    val code: Int
}
