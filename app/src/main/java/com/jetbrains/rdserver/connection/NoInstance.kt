/*
 * A memberless class that cannot be created outside itself, because its constructor is private.
 */
package com.jetbrains.rdserver.connection

class NoInstance private constructor()
