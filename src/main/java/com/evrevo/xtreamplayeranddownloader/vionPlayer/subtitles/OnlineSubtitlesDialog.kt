/*
 * Lets the user search subtitles online in a chosen language and save one result to
 * Downloads/Subtitles. onCreate wires the close and search buttons, gives the result adapter a tap
 * handler and fills the language spinner. A search clears the list, shows the progress bar and
 * sends a request. Its JSON body, parsed into SubtitlesSearchResponse, becomes the new list.
 * Tapping a result downloads it on an IO coroutine, then closes the dialog or shows an error
 * toast. The spinner stores the chosen language code in activity.prefsX.subLangSearch, and each
 * search reads it from there.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer.subtitles

import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.databinding.DialogOnlineSubtitlesBinding
import com.evrevo.xtreamplayeranddownloader.enqueue
import com.evrevo.xtreamplayeranddownloader.retrofit.RetrofitClient
import com.evrevo.xtreamplayeranddownloader.settings.MySpinnerListener
import com.evrevo.xtreamplayeranddownloader.settings.subtitlesLanguages
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.google.gson.Gson

import java.io.File
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.FilenameUtils

class OnlineSubtitlesDialog(
    var activity: VionPlayerActivity,
): Dialog(activity) {

    /**
     * Set in onCreate, so setupSpinner, search and onResult must not run before it.
     */
    lateinit var binding: DialogOnlineSubtitlesBinding
    val adapter = OnlineSubtitlesAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOnlineSubtitlesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        binding.btnSearch.setOnClickListener {
            val query = binding.etQuery.text.toString()
            // Only an empty query is skipped; a query of spaces is still sent.
            if(query.isEmpty()) return@setOnClickListener
            search(query)
        }
        // The name is the title passed through MyUtils.makeFilenameSafe plus the URL's extension,
        // so a URL ending in sub.srt gives a .srt file; writeBytes overwrites a file of the same
        // name.
        adapter.onClick = {
            val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Subtitles")
            if(!root.exists()) root.mkdirs()
            val extension = FilenameUtils.getExtension(it.url)
            val fileName = MyUtils.makeFilenameSafe(it.title)+"."+extension
            val file = File(root, fileName.trim())
            CoroutineScope(Dispatchers.IO).launch {
                // save the chosen subtitle into Downloads/Subtitles, then close the dialog
                try {
                    // Fetched whole first, so a failed download leaves an earlier file of that
                    // name alone; a failed write leaves no partial file.
                    val bytes = URL(it.url).readBytes()
                    try { file.writeBytes(bytes) } catch (e: Exception) { file.delete(); throw e }
                    // Views may only be touched on the main thread, so closing and the toast
                    // switch back to it.
                    withContext(Dispatchers.Main) { dismiss() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
        setupSpinner()
    }

    fun setupSpinner() {
        val languagesReal = subtitlesLanguages
        val languages = languagesReal.map { it.toString() }
        val spinnerAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spinner.adapter = spinnerAdapter
        // indexOfFirst gives -1 when the saved code matches no language, and the selection is then
        // left unchanged.
        val pos = languagesReal.indexOfFirst{ it.code == activity.prefsX.subLangSearch }
        if(pos>=0)
            binding.spinner.setSelection(pos)
        binding.spinner.onItemSelectedListener = object : MySpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // position indexes languagesReal directly because the spinner's strings were
                // mapped from it in the same order.
                activity.prefsX.subLangSearch = languagesReal[position].code
            }
        }
    }

    private fun search(query: String)
    {
        binding.pbRefreshing.visibility = View.VISIBLE
        // Old results vanish at once, so a failed search leaves an empty list.
        adapter.setList(arrayListOf())
        // The query is URL-encoded so spaces or & in it cannot break the parameters; "a b&c"
        // becomes "a+b%26c".
        val baseURl = "http://203.0.113.10/~subsearch/subtitles-v2/search.php?language=${activity.prefsX.subLangSearch}&query=${URLEncoder.encode(query, "UTF-8")}"
        enqueue(RetrofitClient.getApi().getString(baseURl)){
                response, t ->
            binding.pbRefreshing.visibility = View.GONE
            if(response != null && response.isSuccessful && t == null && response.body() != null){
            val res = Gson().fromJson(response.body(), SubtitlesSearchResponse::class.java)
            if(res != null)
                onResult(res)
        }
        }
    }
    private fun onResult(result: SubtitlesSearchResponse)
    {
        binding.pbRefreshing.visibility = View.GONE
        // The parsed data replaces every row.
        adapter.setList(result.data)
    }


}
