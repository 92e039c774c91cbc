// Stand-in for the rd IDE model's GroupIdAndChildrenModel (outside code): a group and its children.
package com.jetbrains.rd.ide.model

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)
