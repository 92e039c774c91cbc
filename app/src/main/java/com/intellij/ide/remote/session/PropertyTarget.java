package com.intellij.ide.remote.session;

/** An entity of a session model whose properties others bind to. */
public interface PropertyTarget extends Bindable {
}
