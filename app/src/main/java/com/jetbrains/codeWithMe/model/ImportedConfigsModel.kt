package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Property

// The settings files the backend took over from the client for a project.
class ImportedConfigsModel {
  val importedConfigs: Property<List<String>> = Property(emptyList())
}

fun Solution.getImportedConfigsModel(): ImportedConfigsModel = getOrCreateExtension("importedConfigsModel") { ImportedConfigsModel() }
