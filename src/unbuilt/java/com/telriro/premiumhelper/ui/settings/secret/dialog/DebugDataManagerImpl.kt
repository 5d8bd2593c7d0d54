package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

/**
 * Implementation of debug data management, including log storage, export functionality, and
 * listener notification for UI updates when logs change.
 */
internal class DebugDataManagerImpl : DebugDataManager, DebugDataLogger {

    /**
     * Head holds the oldest entry and tail the newest, so the CSV and the filtered lists come out
     * in insertion order.
     */
    private val entries: Queue<LogEntry> = LinkedList()

    private val listeners = mutableListOf<DebugDataListener>()

    /**
     * Starts off, so nothing is recorded until setEnabled(true) is called.
     */
    private var isEnabled: Boolean = false

    /**
     * Copied into each entry when it is created, so changing it later does not relabel entries
     * already stored.
     */
    private var screenName: String = "Unknown"

    companion object {
        private const val MAX_ENTRIES = 1000
    }

    /**
     * Adds a log entry to the debug data manager.
     *
     * @param logEntry the log entry to be added
     */
    private fun addLogEntry(logEntry: LogEntry) {
        // do not log if debug is disabled
        if (!isEnabled) {
            // Returns before notifying, so listeners see no change while logging is disabled.
            return
        }

        // prevent uncontrolled growth of the queue
        if (entries.size >= MAX_ENTRIES) {
            // Drops one head entry per add, so the size never exceeds MAX_ENTRIES. For example, at
            // 1000 entries the 1001st add evicts the first and the size stays 1000.
            entries.poll()
        }

        entries.offer(logEntry)
        // Runs after the offer, so a listener reading the data already sees the new entry and any
        // eviction.
        notifyListeners()
    }

    /**
     * Builds a CSV string from the logs.
     *
     * @return the CSV string containing all the logs' data
     */
    private fun buildCsv(): String {
        // Millisecond precision keeps entries logged within the same second distinguishable in the
        // export.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        val sb = StringBuilder().apply {
            append("\"Date & time\",\"Type\",\"Screen Name\",\"Title\",\"Details\"\n")
            for (logEntry in entries) {
                val timestamp = dateFormat.format(Date(logEntry.getTimeMillis()))
                // Quoted CSV fields escape an inner double quote by doubling it. For example, say
                // "hi" becomes say ""hi"", while commas and newlines stay inside the quoted field.
                val details = logEntry.getDetailsText().replace("\"", "\"\"")
                val title = logEntry.getTitleText().replace("\"", "\"\"")

                append("\"$timestamp\",")
                append("\"${logEntry.getLogType()}\",")
                append("\"${logEntry.getScreenLabel()}\",")
                append("\"$title\",")
                append("\"$details\"\n")
            }
        }

        // The header row is always written, so an empty log exports a one-line file.
        return sb.toString()
    }

    /**
     * Notifies all registered listeners that the data has changed.
     */
    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onDataChanged()
        }
    }

    /**
     * Logs an ad event.
     *
     * @param title the title of the ad event
     * @param color the tint color of the entry
     */
    override fun logAdEvent(title: String, color: Int) {
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.ADS,
                screenName = screenName,
                title = title,
                details = "",
                tintColor = color
            )
        )
    }

    /**
     * Logs an analytics event.
     *
     * @param eventName the name of the analytics event
     * @param details the details associated with the event
     */
    override fun logAnalyticsEvent(eventName: String, details: String) {
        // Entries without a tint color are drawn white by the adapter.
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.ANALYTICS,
                screenName = screenName,
                title = eventName,
                details = details
            )
        )
    }

    /**
     * Logs a network event.
     *
     * @param title the title of the network event
     * @param details the details associated with the network event
     * @param isSuccess whether the network event was successful or not
     */
    override fun logNetworkEvent(title: String, details: String, isSuccess: Boolean) {
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.NETWORK,
                screenName = screenName,
                title = title,
                details = details,
                tintColor = if (isSuccess) null else Color.RED // Uncolored if success, red if error
            )
        )
    }

    /**
     * Sets the current screen name for logging purposes.
     *
     * @param screenName the name of the current screen
     */
    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    /**
     * Clears all logs from the manager.
     */
    override fun clearLogs() {
        // Listeners are notified even if the queue was already empty.
        entries.clear()

        notifyListeners()
    }

    /**
     * Exports the logs to a file and shares it via an intent.
     *
     * @param context the context that initiates the export
     */
    override fun exportLogs(context: Context) {
        // The millisecond timestamp gives each export its own file, so a new export does not
        // overwrite one that may still be being shared.
        val fileName = "debug_mode_logs_${System.currentTimeMillis()}.csv"
        val file = File(context.cacheDir, fileName)

        try {
            // use closes the stream even when the write throws; that IOException is caught by the
            // outer handler.
            FileOutputStream(file).use { stream ->
                stream.write(buildCsv().toByteArray())
            }

            var uri: Uri? = null

            try {
                // getUriForFile throws IllegalArgumentException if no FileProvider with this
                // authority is configured to cover the cache directory.
                uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.com.telriro.premiumhelper.share",
                    file
                )
            } catch (e: IllegalArgumentException) {
                // On this path the CSV stays written in the cache, but no share sheet is shown.
                Toast.makeText(context, "Error sharing file: ${e.message}", Toast.LENGTH_LONG)
                    .show()
            }

            if (uri != null) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "text/csv"
                    // Lets the receiving app read the content URI without holding any storage
                    // permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                val chooserIntent = Intent.createChooser(shareIntent, "Share QA Logs")
                // Required when context is not an Activity, because starting an activity from a
                // non-Activity context needs a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(chooserIntent)
            }
        } catch (e: IOException) {
            Toast.makeText(context, "Failed to export logs: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Retrieves all the ads logs as a list of LogEntry objects.
     *
     * @return the list of ads log entries
     */
    fun getAdsLogs(): List<LogEntry> = entries.filter { it.getLogType() == LogEntryType.ADS }

    /**
     * Retrieves all the analytics logs as a list of LogEntry objects.
     *
     * @return the list of analytics log entries
     */
    fun getAnalyticsLogs(): List<LogEntry> =
        entries.filter { it.getLogType() == LogEntryType.ANALYTICS }

    /**
     * Retrieves all the network logs as a list of LogEntry objects.
     *
     * @return the list of network log entries
     */
    fun getNetworkLogs(): List<LogEntry> = entries.filter { it.getLogType() == LogEntryType.NETWORK }

    /**
     * Checks if debug mode is enabled.
     *
     * @return true if debug mode is enabled, false otherwise
     */
    override fun isEnabled(): Boolean = isEnabled

    /**
     * Sets the debug mode enabled state.
     *
     * @param isEnabled true to enable debug mode, false to disable it
     */
    override fun setEnabled(isEnabled: Boolean) {
        // Only gates future entries; stored entries are kept and listeners are not notified.
        this.isEnabled = isEnabled
    }

    /**
     * Registers a listener to be notified of changes in the data.
     *
     * @param listener the listener to be added
     */
    override fun addListener(listener: DebugDataListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice, and one remove
        // drops only one copy.
        listeners.add(listener)
    }

    /**
     * Removes a listener from being notified of changes.
     *
     * @param listener the listener to be removed
     */
    override fun removeListener(listener: DebugDataListener) {
        listeners.remove(listener)
    }
}
