package com.intellij.ide.licensing;

import com.intellij.remote.api.RemoteService;

/**
 * A licence record bound to an account session: it holds while the session that obtained it does.
 */
public interface BoundHandle extends RemoteService {
}
