package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

fun CefRequest.toModel(): RdCefRequest = RdCefRequest(url, method, headerMap.map { (name, value) -> RdCefHeader(name, value) })
