package com.intellij.ide.remote.session;

import com.intellij.openapi.Disposable;

/** A listener or binding; disposing it removes it. */
@FunctionalInterface
public interface BindingHandle extends Disposable {
}
