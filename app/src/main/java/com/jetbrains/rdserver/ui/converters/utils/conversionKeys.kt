package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.openapi.util.Key

/** HTML text: passed on as is, without mnemonic processing (Swing shows no mnemonics in HTML either). */
internal const val REFERENCE_MARK_START: String = "<html>"

/** Set on the root pane of a window that the client should treat like a modal dialog. */
val BEDSL_MODAL_WINDOW_LIKE_KEY: Key<Boolean> = Key.create("BEDSL_MODAL_WINDOW_LIKE")
