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
    annotation class ConfigurableName
}
