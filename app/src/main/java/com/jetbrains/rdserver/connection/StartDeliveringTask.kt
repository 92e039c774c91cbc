package com.jetbrains.rdserver.connection

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.solutionReadiness

/** Tells the client its project model is live once the backend delivers the model's messages. */
internal class StartDeliveringTask(private val solution: Solution) {
    fun run() {
        solution.solutionReadiness.isDelivering.set(true)
    }
}
