package com.jetbrains.thinclient.editors

// The thin client's host of backend text controls (its logger is in ThinClientTextControlHost.kt).
class ThinClientTextControlHost
