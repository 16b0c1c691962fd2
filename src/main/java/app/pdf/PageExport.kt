package app.pdf

import android.content.Context
import android.net.Uri
import progress.ProgressReporter
import java.io.OutputStream

/** The pages an export writes, 1-based, in the order they are written. */
data class ExportParameters(val pages: List<Int>)

suspend fun runSelectedExport(
    onProgress: (Int, Int) -> Unit,
    context: Context,
    sourceUri: Uri,
    selectedPages: Set<Int>,
    outputStream: OutputStream,
): Result<Unit> = TODO("issue 3")

suspend fun runAllExport(
    context: Context,
    sourceUri: Uri,
    outputStream: OutputStream,
    pageRange: List<Int>,
    onProgress: (Int, Int) -> Unit,
): Result<Unit> = TODO("issue 3")

suspend fun runExportBody(
    onProgress: ProgressReporter,
    context: Context,
    uri: Uri,
    outputStream: OutputStream,
    parameters: ExportParameters,
): Result<Unit> = TODO("issue 3")
