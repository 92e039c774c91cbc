package com.jetbrains.rdserver.actions

/**
 * A piece of a client's action context sent as a model (a project id, an editor id, …) and resolved on the
 * backend into the data the action asks for under [key]'s name.
 */
abstract class ActionTimestamp<TModel : Any>(val key: ActionTimestampKey<*, TModel>, val model: TModel) {
  abstract fun getData(): Any?
}

/** The data key name a kind of timestamp answers. */
class ActionTimestampKey<T : ActionTimestamp<TModel>, TModel : Any>(val name: String) {
  override fun toString() = name
}
