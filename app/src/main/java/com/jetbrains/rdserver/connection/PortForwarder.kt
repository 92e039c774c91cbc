package com.jetbrains.rdserver.connection

/** The backend's forwarding of a client's connection; its logging category. */
class PortForwarder private constructor()
