// Stand-in for rd's generated RdCodeWithMeProject (outside code): a project shared over Code With Me.
package com.jetbrains.rd.ide.model

class RdCodeWithMeProject(val name: String)
