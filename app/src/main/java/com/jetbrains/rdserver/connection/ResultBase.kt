/*
 * Sealed root for result types, extendable only within this package and module.
 */
package com.jetbrains.rdserver.connection

sealed interface ResultBase
