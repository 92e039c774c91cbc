package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import org.jetbrains.annotations.NotNull;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A bindable entity that keeps its own properties, made through its session's proxy factory. */
public abstract class PropertyBindable implements Bindable {
  protected final @NotNull ProxyFactory proxyFactory;
  private final BindableProperties properties = new BindableProperties();

  protected PropertyBindable(@NotNull ProxyFactory proxyFactory) {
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
