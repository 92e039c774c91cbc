package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.rdserver.actions.ActionTimestamps

/** The timestamps of the client action being performed, null outside one. */
fun ProjectTimestamp.Companion.getActionTimestamps(): ActionTimestamps? = ActionTimestamps.current()
