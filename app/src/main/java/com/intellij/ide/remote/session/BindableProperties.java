package com.intellij.ide.remote.session;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The properties of a bindable entity: values by key, listeners told each new value (and the current one when they
 * start listening), and bindings that keep one property computed from others.
 */
final class BindableProperties {
  private final Map<PropertyKey<?>, Object> values = new ConcurrentHashMap<>();
  private final Map<PropertyKey<?>, List<Consumer<Object>>> listeners = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  BindingHandle addListener(@NotNull PropertyKey<?> property, @NotNull Consumer<?> consumer) {
    Consumer<Object> listener = (Consumer<Object>) consumer;
    List<Consumer<Object>> list = listeners.computeIfAbsent(property, k -> new CopyOnWriteArrayList<>());
    list.add(listener);
    if (values.containsKey(property)) listener.accept(values.get(property));
    return () -> list.remove(listener);
  }

  BindingHandle bindListeners(@NotNull PropertyKey<?> first, @NotNull PropertyKey<?> second, @NotNull Consumer<?> consumer) {
    BindingHandle firstHandle = addListener(first, consumer);
    BindingHandle secondHandle = addListener(second, consumer);
    return () -> {
      firstHandle.dispose();
      secondHandle.dispose();
    };
  }

  void setValue(@NotNull PropertyKey<?> property, Object value) {
    if (value == null) values.remove(property);
    else values.put(property, value);
    for (Consumer<Object> listener : listeners.getOrDefault(property, List.of())) listener.accept(value);
  }

  Object getValue(@NotNull PropertyKey<?> property) {
    return values.get(property);
  }

  @SuppressWarnings("unchecked")
  BindingHandle map(@NotNull PropertyKey<?> target, @NotNull PropertyKey<?> source, @NotNull Function<?, ?> function) {
    Function<Object, Object> f = (Function<Object, Object>) function;
    return addListener(source, (Consumer<Object>) value -> setValue(target, f.apply(value)));
  }

  @SuppressWarnings("unchecked")
  BindingHandle combine(@NotNull PropertyKey<?> target, @NotNull PropertyKey<?> first, @NotNull PropertyKey<?> second,
                        @NotNull BiFunction<?, ?, ?> function) {
    BiFunction<Object, Object, Object> f = (BiFunction<Object, Object, Object>) function;
    return bindListeners(first, second, (Consumer<Object>) ignored -> setValue(target, f.apply(getValue(first), getValue(second))));
  }
}
