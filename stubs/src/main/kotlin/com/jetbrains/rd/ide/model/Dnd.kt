// Stand-in for rd's generated drag-and-drop model types (outside code).
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move, Link }

enum class RdDndOrderType { Before, Into, After }

enum class RdDndTargetType { Default, Folder, NotDroppable }
