package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LogItemLayoutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A RecyclerView adapter for displaying log entries in a list format.
 */
internal class LogEntryAdapter :
    ListAdapter<LogEntry, LogEntryAdapter.LogEntryViewHolder>(LogEntryDiffCallback()) {

    /**
     * A set to keep track of selected log entries whose details are shown.
     */
    private val selectedEntries = mutableSetOf<LogEntry>()

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return The new LogEntryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogEntryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LogItemLayoutBinding.inflate(inflater, parent, false)
        return LogEntryViewHolder(binding.root)
    }

    /**
     * Binds the data to the ViewHolder.
     * @param holder The ViewHolder to bind the data to.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(holder: LogEntryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * ViewHolder class for displaying log entries.
     */
    inner class LogEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // View binding instance
        private val binding = LogItemLayoutBinding.bind(itemView)

        /**
         * The listener is set once per holder; the entry is looked up at click time because the
         * holder is rebound to other positions.
         */
        init {
            // Set a click listener on the item view
            itemView.setOnClickListener {
                onItemClicked()
            }
        }

        /**
         * Handles click events on the item view.
         */
        private fun onItemClicked() {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val logEntry = getItem(position)

            // Expansion is keyed by entry value, not position, so it survives rows shifting as
            // entries are added or evicted. Entries with identical fields share one state.
            if (selectedEntries.contains(logEntry)) {
                selectedEntries.remove(logEntry)
            } else {
                selectedEntries.add(logEntry)
            }

            // Rebinds just this row, so bind() rereads the selection and shows or hides the
            // details.
            notifyItemChanged(bindingAdapterPosition)
        }

        /**
         * Binds the log entry data to the view.
         * @param logEntry The log entry to bind.
         */
        fun bind(logEntry: LogEntry) {
            val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formattedTimestamp = dateFormat.format(Date(logEntry.getTimeMillis()))
            val summaryText = "[$formattedTimestamp] ${logEntry.getTitleText()}"

            val colorInt = logEntry.getColor()

            // A span overrides the view's text color, so this branch needs no color reset.
            if (colorInt != null) {
                val spannableString = SpannableStringBuilder(summaryText).apply {
                    setSpan(
                        ForegroundColorSpan(colorInt),
                        0,
                        summaryText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.itemSummary.setText(spannableString)
            } else {
                binding.itemSummary.setText(summaryText)
                // Set explicitly so a recycled view ends up white for untinted entries.
                binding.itemSummary.setTextColor(Color.WHITE)
            }

            val screenLabel = logEntry.getScreenLabel()?.let { "[Screen: $it]" } ?: ""
            val detailsText = logEntry.getDetailsText()

            // Empty parts are dropped to avoid stray spaces. For example, a null screen with
            // details "x" gives "x", and screen "Home" with empty details gives "[Screen: Home]".
            val detailsList = listOf(screenLabel, detailsText).filter { it.isNotEmpty() }
            binding.itemDetails.text = detailsList.joinToString(" ")

            val isVisible = logEntry in selectedEntries
            // Reapplied on every bind because holders are reused for different entries.
            binding.itemDetails.isVisible = isVisible
        }

    }

    /**
     * DiffUtil callback for efficiently updating the RecyclerView when the data set changes.
     */
    private class LogEntryDiffCallback : DiffUtil.ItemCallback<LogEntry>() {

        /**
         * Checks if two items have the same identity.
         * @param oldItem The old item in the data set.
         * @param newItem The new item in the data set.
         * @return True if the items have the same identity, false otherwise.
         */
        override fun areItemsTheSame(oldItem: LogEntry, newItem: LogEntry): Boolean {
            // Screen name and tint are left out of identity, so entries differing only in those
            // are treated as the same item with changed contents.
            return oldItem.getTimeMillis() == newItem.getTimeMillis() &&
                    oldItem.getLogType() == newItem.getLogType() &&
                    oldItem.getTitleText() == newItem.getTitleText() &&
                    oldItem.getDetailsText() == newItem.getDetailsText()
        }

        /**
         * Checks if two items have the same data.
         * @param oldItem The old item in the data set.
         * @param newItem The new item in the data set.
         * @return True if the items have the same data, false otherwise.
         */
        override fun areContentsTheSame(oldItem: LogEntry, newItem: LogEntry): Boolean {
            // Data class equality compares all six fields, tint and screen name included.
            return oldItem == newItem
        }

    }

}
