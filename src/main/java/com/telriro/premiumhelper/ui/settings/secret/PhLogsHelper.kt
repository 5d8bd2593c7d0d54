package com.telriro.premiumhelper.ui.settings.secret

import android.content.Context
import java.io.File
import models.LogItem

/**
 * The helper's log files, kept in the app's files under [LOGS_DIR] (shared through the helper's
 * FileProvider).
 */
object PhLogsHelper {
    private const val LOGS_DIR = "ph_logs"

    /** Every log file, newest first. */
    fun getLogs(context: Context): List<LogItem> =
        (File(context.filesDir, LOGS_DIR).listFiles() ?: emptyArray())
            .filter { it.isFile }
            .sortedByDescending { it.lastModified() }
            .map { LogItem(it.name, it.absolutePath) }
}
