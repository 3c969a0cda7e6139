// Stand-in for the app's backend: reads the sample replies (JSON files) from the data folder named by the
// JVM system property `telvinor.backend.data` (default `stubs/data`, relative to the working directory).
package com.telvinor.android.stubs.backend

import java.io.File

object BackendData {
    /** The text of [relativePath] in the data folder, or null when the file is missing. */
    fun read(relativePath: String): String? =
        File(System.getProperty("telvinor.backend.data", "stubs/data"), relativePath)
            .takeIf { it.isFile }?.readText()
}
