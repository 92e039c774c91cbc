// Stand-in for the rd IDE model's Solution (outside code): the per-project model root of a client's protocol.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase

class Solution(val projectId: RdProjectId) : RdBindableBase()
