/*
 * Forwards a suspending copy to FileCopier.copyFile, passing null as its third argument.
 */
package app.pdf

import android.content.Context
import java.io.File

suspend fun copyFileCoroutine(
    fileCopier: FileCopier,
    sourceFile: File,
    targetFile: File,
    context: Context
) = fileCopier.copyFile(sourceFile, targetFile, null, context)
