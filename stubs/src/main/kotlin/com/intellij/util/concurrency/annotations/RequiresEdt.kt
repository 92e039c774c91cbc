// Stand-in for the IntelliJ Platform's @RequiresEdt (host API): marks code that runs on the EDT.
package com.intellij.util.concurrency.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.CONSTRUCTOR)
annotation class RequiresEdt
