package com.intellij.ide.licensing;

import com.intellij.remote.api.RemoteService;

/**
 * A licence record given by a token (a licence-server or account token) rather than by a key.
 */
public interface BuildInfo extends RemoteService {
}
