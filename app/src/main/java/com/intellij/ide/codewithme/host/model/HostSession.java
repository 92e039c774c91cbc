package com.intellij.ide.codewithme.host.model;

import com.intellij.ide.remote.session.Bindable;

/** The model of a host session. */
public interface HostSession extends Bindable {
}
