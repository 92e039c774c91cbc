package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/**
 * How a converted component and its BeControl stay in step: [componentChangeTrack] passes the component's later
 * changes to the control, [modelChangeTrack] the client's changes of the control back to the component
 * ([modelChangeComponentProvider] may name another component to change, [beforeModelChange]/[afterModelChange] run around it).
 */
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val beConversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val modelChangeTrack: Boolean = true,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
) {
  constructor(session: ClientAppSession, componentChangeTrack: Boolean = true, conversionContext: BeConversionContext) :
    this(session, componentChangeTrack, beConversionContext = conversionContext)
}
