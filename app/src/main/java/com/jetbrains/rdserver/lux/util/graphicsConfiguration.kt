package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration

/** The client's screen the model describes, as a graphics configuration for the mirrored windows. */
fun LxGraphicsConfiguration.fromModel(): LuxGraphicsConfiguration = LuxGraphicsConfiguration(scale, bounds.fromLx())
