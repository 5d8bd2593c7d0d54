/*
 * Binds a fixed list of LogItem rows into a RecyclerView: each created holder inflates the row
 * binding, and each bind sets the row's title from its item and attaches a click handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LogItemBinding
import models.LogItem

/**
 * Lists the log files by name; a tap on a row hands its log to the listener.
 */
class LogsAdapter(
    private val items: List<LogItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LogsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(model: LogItem)
    }

    class ViewHolder(val binding: LogItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvTitle.text = item.title
        // Rebinding replaces the handler, so a recycled row reports the item now at its position,
        // not an earlier one.
        holder.binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}
