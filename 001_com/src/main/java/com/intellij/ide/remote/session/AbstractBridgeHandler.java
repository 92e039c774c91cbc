package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.remote.api.RemoteSession;
import org.jetbrains.annotations.NotNull;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** Bridges one subject of a remote session to its model, under the lock of the session. */
public abstract class AbstractBridgeHandler implements Bindable {
  protected final @NotNull RemoteSession session;
  protected final @NotNull Object subject;
  protected final @NotNull SessionLock lock;
  protected final @NotNull ProxyFactory proxyFactory;
  private final BindableProperties properties = new BindableProperties();

  protected AbstractBridgeHandler(@NotNull RemoteSession session, @NotNull Object subject, short keyHigh, char keyMiddle, int keyLow,
                                  @NotNull SessionLock lock, @NotNull ProxyFactory proxyFactory) {
    this.session = session;
    this.subject = subject;
    this.lock = lock;
    this.proxyFactory = proxyFactory;
  }

  @Override
  public ProxyFactory getSession(long key) {
    return proxyFactory;
  }

  @Override
  public BindingHandle addListener(PropertyKey property, long key, Consumer consumer) {
    return properties.addListener(property, consumer);
  }

  @Override
  public BindingHandle bindListeners(PropertyKey first, PropertyKey second, long key, Consumer consumer) {
    return properties.bindListeners(first, second, consumer);
  }

  @Override
  public void notifyValue(PropertyKey property, Object value, long key) {
    properties.setValue(property, value);
  }

  @Override
  public Object getValue(PropertyKey property, long key) {
    return properties.getValue(property);
  }

  @Override
  public BindingHandle mapBinding(PropertyKey target, PropertyKey source, Function function, long key) {
    return properties.map(target, source, function);
  }

  @Override
  public BindingHandle combineBindings(PropertyKey target, PropertyKey first, PropertyKey second, BiFunction biFunction, long key) {
    return properties.combine(target, first, second, biFunction);
  }
}
