package com.jetbrains.thinclient.sshAgentProxy

// How the client answers the backend's SSH agent requests: with its local agent or with a key file.
enum class ForwardingType { LocalAgent, SpecifiedKey }

// For how long the client gives a requester access.
enum class ProvideAccessType { Once, ForSession }
