/*
 * Defines a memberless class whose private constructor blocks instantiation from outside.
 */
package com.jetbrains.rdserver.support.util

class ConstructorHolder private constructor()
