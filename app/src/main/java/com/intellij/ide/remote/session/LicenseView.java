package com.intellij.ide.remote.session;

/** An entity of a session model: the licence view. */
public interface LicenseView extends Bindable {
}
