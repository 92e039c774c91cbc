package com.jetbrains.crypto;

// The class whose assertion status DigestEngine reads when it loads.
final class AssertionProbe {
}
