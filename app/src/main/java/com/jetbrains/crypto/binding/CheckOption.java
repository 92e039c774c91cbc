package com.jetbrains.crypto.binding;

// Options of the signature check PluginBinding runs on a floating-licence reply; it passes none.
public enum CheckOption {
}
