// Stand-in for rd ide's editor helpers (host API): the breadcrumbs session of a text control.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.IProperty

fun getCrumbsSession(textControlModel: TextControlModel): IProperty<CrumbSession?>? = textControlModel.crumbsSession
