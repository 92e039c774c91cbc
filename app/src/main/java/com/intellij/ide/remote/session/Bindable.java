package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.remote.session.model.RemoteKey;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A model whose properties can be read, set, observed and bound to each other. Its members come under two sets of
 * names: the property names (ObservableBindings) and the remote names (RemoteProxy); each set delegates to the other,
 * so an implementation supplies one of them (the bridge handlers and tasks keep theirs in {@link BindableProperties}).
 */
public interface Bindable {
  default ProxyFactory getSession(long key) { return invokeReturningOutcome(key); }

  default ProxyFactory invokeReturningOutcome(long token) { return getSession(token); }

  default BindingHandle addListener(PropertyKey property, long key, Consumer consumer) { return subscribe(property, key, consumer); }

  default BindingHandle subscribe(RemoteKey key, long token, Consumer consumer) { return addListener(PropertyKey.of(key), token, consumer); }

  default BindingHandle bindListeners(PropertyKey first, PropertyKey second, long key, Consumer consumer) {
    return subscribeWith(first, second, key, consumer);
  }

  default BindingHandle subscribeWith(RemoteKey sourceKey, RemoteKey targetKey, long token, Consumer consumer) {
    return bindListeners(PropertyKey.of(sourceKey), PropertyKey.of(targetKey), token, consumer);
  }

  default void notifyValue(PropertyKey property, Object value, long key) { setRemoteValue(property, value, key); }

  default void setRemoteValue(RemoteKey key, Object value, long token) { notifyValue(PropertyKey.of(key), value, token); }

  default Object getValue(PropertyKey property, long key) { return getRemoteValue(property, key); }

  default Object getRemoteValue(RemoteKey key, long token) { return getValue(PropertyKey.of(key), token); }

  default BindingHandle mapBinding(PropertyKey target, PropertyKey source, Function function, long key) {
    return applyWithFunction(target, source, function, key);
  }

  default BindingHandle applyWithFunction(RemoteKey targetKey, RemoteKey sourceKey, Function function, long token) {
    return mapBinding(PropertyKey.of(targetKey), PropertyKey.of(sourceKey), function, token);
  }

  default BindingHandle combineBindings(PropertyKey target, PropertyKey first, PropertyKey second, BiFunction biFunction, long key) {
    return combineWithFunction(target, first, second, biFunction, key);
  }

  default BindingHandle combineWithFunction(RemoteKey targetKey, RemoteKey sourceKey1, RemoteKey sourceKey2, BiFunction function,
                                            long token) {
    return combineBindings(PropertyKey.of(targetKey), PropertyKey.of(sourceKey1), PropertyKey.of(sourceKey2), function, token);
  }
}
