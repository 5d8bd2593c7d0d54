package models

/**
 * One log file of the helper: its name, shown in the logs list, and its path, read when opened.
 */
data class LogItem(val title: String, val filePath: String)
