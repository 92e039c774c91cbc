package com.jetbrains.crypto;

// Base of the licence-server clients (LicenseClient, binding.PluginBinding); their requests go out through the
// reflection runtime.
public abstract class AbstractClient {
}
