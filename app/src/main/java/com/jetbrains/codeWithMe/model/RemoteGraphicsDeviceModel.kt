package com.jetbrains.codeWithMe.model

// One screen of the client: its id, bounds in the virtual screen and scale.
data class RemoteGraphicsDeviceModel(
  val id: String,
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val scale: Double,
)
