package com.intellij.ide.licensing;

import com.intellij.ide.consent.ActionNode;
import com.intellij.ide.consent.NodeDescriptor;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * The base of a licence tree (RemoteTreeNode, TreeNodeRegistry): the check it belongs to and its name, its
 * root client and the clients attached below it. A client is described, for the session lock, by its label.
 */
public abstract class AbstractNodeStore {
  private final BaseCollector owner;
  private final String name;

  protected AbstractNodeStore(@NotNull BaseCollector owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  public BaseCollector getOwner() {
    return owner;
  }

  public String getName() {
    return name;
  }

  public abstract ClientId2 findNode(short keyHigh, char keyMiddle, int keyLow);

  public abstract ActionNode getSettings(short keyHigh, char keyMiddle, int keyLow);

  /** The tree's detailed description; a tree that keeps none (TreeNodeRegistry) has null. */
  public NodeDescriptor getDescriptor(long key) {
    return null;
  }

  public abstract ClientId2 getRootNode(long key);

  public abstract Collection collectEntries(long key);

  public abstract BaseClientHelper createChild(short keyHigh, char keyMiddle, int keyLow, ClientId2 clientId);

  public abstract boolean isAttached(short keyHigh, char keyMiddle, int keyLow, ClientId2 clientId);

  public abstract Collection getChildren(ClientId2 clientId, long key);

  public abstract BaseClientHelper createNode(long key, ClientId2 clientId, ExperimentListener listener);

  public abstract String getLabel(ClientId2 clientId);

  public abstract void detachNode(long key, ClientId2 clientId);

  public abstract void scheduleStart(long key, boolean initial);

  /** The session lock's description of a client: its label in this tree. */
  public String describeClient(@NotNull ClientId2 id) {
    return getLabel(id);
  }
}
