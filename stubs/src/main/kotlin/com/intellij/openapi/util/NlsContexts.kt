// Stand-in for the IntelliJ Platform's NlsContexts localisation annotations (host API).
package com.intellij.openapi.util

object NlsContexts {
    @Retention(AnnotationRetention.BINARY)
    annotation class Label

    @Retention(AnnotationRetention.BINARY)
    annotation class DetailedDescription

    @Retention(AnnotationRetention.BINARY)
    annotation class DialogTitle

    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE,
      AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE)
    annotation class ConfigurableName
}
