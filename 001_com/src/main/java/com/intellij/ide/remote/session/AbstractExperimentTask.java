package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.licensing.ClientId2;
import org.jetbrains.annotations.NotNull;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import java.util.concurrent.CompletionStage;

/** A task run for one remote client of a session: started once, with named flags. */
public abstract class AbstractExperimentTask implements Bindable {
  protected final @NotNull ClientSession session;
  protected final @NotNull ClientId2 clientId;
  protected final @NotNull SessionLock lock;
  protected final @NotNull SessionParams params;
  protected final @NotNull ProxyFactory proxyFactory;
  private final BindableProperties properties = new BindableProperties();

  protected AbstractExperimentTask(@NotNull ClientSession session, long key, @NotNull ClientId2 clientId, @NotNull SessionLock lock,
                                   @NotNull SessionParams params, @NotNull ProxyFactory proxyFactory) {
    this.session = session;
    this.clientId = clientId;
    this.lock = lock;
    this.params = params;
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

  public abstract CompletionStage<Void> startSession();

  public abstract void setFlag(long key, String name, boolean value);

  public abstract boolean isFlagSet(long key, String name);

  public abstract boolean readFlag(short keyHigh, char keyMid, int keyLow);
}
