package com.intellij.ide.remote.session;

/** The model behind an item selection panel. */
public interface ItemList extends Bindable {
}
