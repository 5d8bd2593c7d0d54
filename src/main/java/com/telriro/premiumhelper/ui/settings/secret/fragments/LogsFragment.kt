/*
 * Lists log files and shows a chosen one in a WebView, with a share button. setupViews gets the
 * list on a background dispatcher and builds an adapter whose item click calls openLog. It then
 * switches to the main thread to attach the adapter and wire the back button. openLog reads the
 * file in the background and loads its text as HTML. The back button first closes an open log and
 * only leaves the screen when none is shown.
 */
package com.telriro.premiumhelper.ui.settings.secret.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LogsFragmentBinding
import models.LogItem
import adapters.LogsAdapter
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.secret.PhLogsHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class LogsFragment : Fragment() {

    /**
     * Set in onCreateView; the coroutines below touch it only after switching to the main thread.
     */
    private lateinit var binding: LogsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LogsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun closeLogsOrGoBack() {
        // Back has two steps: the first press hides the open log and share button, and a second
        // press leaves the screen.
        if (binding.logsOpenLayout.visibility == View.VISIBLE) {
            binding.logsOpenLayout.visibility = View.GONE
            binding.ivShareLog.visibility = View.GONE
            binding.logsWebView.clearHistory()
            // Blanks the WebView so the closed log's content is no longer loaded in it.
            binding.logsWebView.loadUrl("about:blank")
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun openLog(logItem: LogItem) {
        binding.ivShareLog.visibility = View.VISIBLE
        binding.logsOpenLayout.visibility = View.VISIBLE
        // The listener is replaced on each open, so sharing always targets the most recently
        // opened log.
        binding.ivShareLog.setOnClickListener {
            shareLogFile(logItem.filePath)
        }
        lifecycleScope.launch(Dispatchers.Default) {
            val logFileText: String = readLogFile(logItem.filePath)
            withContext(Dispatchers.Main) {
                // The text is loaded as HTML, so any markup in the file is rendered rather than
                // shown as text.
                binding.logsWebView.loadData(logFileText, "text/html", "UTF-8")
            }
        }
    }

    private suspend fun readLogFile(path: String): String {
        // With no attached context, an empty string is returned and the WebView shows an empty
        // page.
        val context = context ?: return ""
        val file = File(path)

        val stringBuilder = StringBuilder()
        try {
            val reader = BufferedReader(FileReader(file))

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            reader.close()
        } catch (e: Exception) {
            // On a read error, the text gathered so far is still returned.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    private fun setupViews() {
        context?.let { context ->
            lifecycleScope.launch(Dispatchers.Default) {
                val listOfLogs = PhLogsHelper.getLogs(context)
                val adapter = LogsAdapter(listOfLogs, object : LogsAdapter.OnItemClickListener {
                    override fun onItemClick(model: LogItem) {
                        openLog(model)
                    }
                })

                // The RecyclerView must be changed on the main thread, after the list has loaded
                // in the background.
                withContext(Dispatchers.Main) {
                    binding.rvLogs.layoutManager =
                        LinearLayoutManager(
                            binding.rvLogs.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    binding.rvLogs.adapter = adapter
                    // The back button works only after the list has loaded.
                    binding.ivBack.setOnClickListener {
                        closeLogsOrGoBack()
                    }
                }
            }
        }
    }

    private fun shareLogFile(path: String) {
        context?.let {context ->
            val file = File(path)
            // The authority must match a FileProvider declared with a path that covers this file,
            // or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".com.telriro.premiumhelper.share",
                file
            )
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            val shareIntent = Intent.createChooser(share, "Share Logs File")
            // This checks the plain send intent, not the chooser, so the toast appears when no app
            // accepts text/plain.
            if (share.resolveActivity(context.packageManager) != null) {
                PremiumHelper.getInstance().skipNextAd()
                startActivity(shareIntent)
            } else {
                Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
