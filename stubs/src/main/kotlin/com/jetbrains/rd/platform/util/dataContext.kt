// Stand-in for rd platform's DataContext.getProject (outside code).
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

fun DataContext.getProject(): Project? = CommonDataKeys.PROJECT.getData(this)
