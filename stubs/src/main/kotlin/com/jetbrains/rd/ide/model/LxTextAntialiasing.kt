// Stand-in for rd's generated Lux text antialiasing model (outside code).
package com.jetbrains.rd.ide.model

enum class LxTextAntialiasing { Off, Greyscale, Subpixel }
