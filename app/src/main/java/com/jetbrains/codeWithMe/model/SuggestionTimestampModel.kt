package com.jetbrains.codeWithMe.model

import java.util.UUID

/** The port-forwarding suggestion a client's action was invoked on. */
data class SuggestionTimestampModel(val suggestionId: UUID)
