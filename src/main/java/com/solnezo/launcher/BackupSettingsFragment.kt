/*
 * Writes every entry of "solnezo_prefs" into one JSON object as {"type","value"} under its key,
 * and reads such a file back. Import clears the prefs and replays each entry with the matching
 * typed put. Both launchers are registered as field initialisers, since registerForActivityResult
 * must run before the fragment is created. Their callbacks hand the chosen uri to
 * BackupActivityResultCallback, with tag 0 for export and 1 for import. Any failure in either
 * direction is shown as a toast with the exception message.
 */
package com.solnezo.launcher

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BackupActivityResultCallback
import unnamed.DispatchRunnable

/**
 * Backup / restore of the settings ("solnezo_prefs") to a JSON file the user picks. Each value is
 * stored with its type so a restore writes it back unchanged; after a restore the app restarts.
 */
class BackupSettingsFragment : Fragment() {

    /**
     * A cancelled picker gives a null uri, which is passed on to the callback unchanged.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        BackupActivityResultCallback(this, (0).toByte()).onActivityResult(uri)
    }
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        BackupActivityResultCallback(this, (1).toByte()).onActivityResult(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_backup_settings, container, false)
        val btnExport = view.findViewById<TextView>(R.id.btnExportBackup)
        // This is only the suggested file name; the user can change it in the picker.
        btnExport.setOnClickListener { exportLauncher.launch("solnezo_backup.json") }
        view.findViewById<TextView>(R.id.btnImportBackup).setOnClickListener {
            // Several MIME types are accepted because a provider may report a JSON file as plain
            // text or octet-stream.
            importLauncher.launch(arrayOf("application/json", "text/plain", "application/octet-stream"))
        }
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }
        view.post { btnExport.requestFocus() }
        return view
    }

    fun exportBackup(uri: Uri) {
        val context = requireContext()
        try {
            val prefs = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
            val json = JSONObject()
            // Iterates the map returned by prefs.all; each key becomes one top-level JSON key.
            for ((key, value) in prefs.all) {
                val entry = JSONObject()
                when (value) {
                    is Boolean -> entry.put("type", "boolean").put("value", value)
                    is Int -> entry.put("type", "int").put("value", value)
                    is Long -> entry.put("type", "long").put("value", value)
                    is Float -> entry.put("type", "float").put("value", value.toDouble())
                    is String -> entry.put("type", "string").put("value", value)
                    is Set<*> -> entry.put("type", "set").put("value", JSONArray(value.map { it.toString() }))
                    else -> continue
                }
                json.put(key, entry)
            }
            // A null stream reaches the elvis and throws, so the failure toast is shown instead of
            // the success one.
            context.contentResolver.openOutputStream(uri)?.use { it.write(json.toString(2).toByteArray(Charsets.UTF_8)) }
                ?: throw IllegalStateException("no output stream")
            Toast.makeText(context, getString(R.string.backup_exported), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // localizedMessage can be null, in which case an empty string fills the placeholder.
            Toast.makeText(context, getString(R.string.backup_failed, e.localizedMessage ?: ""), Toast.LENGTH_LONG).show()
        }
    }

    fun importBackup(uri: Uri) {
        val context = requireContext()
        try {
            val text = context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: throw IllegalStateException("no input stream")
            val json = JSONObject(text)
            // clear() is on the same editor, so the wipe and the restored values land together at
            // commit. A malformed entry throws before commit and leaves the prefs untouched.
            // Entries with an unknown "type" are skipped, so those keys end up absent.
            val editor = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit().clear()
            for (key in json.keys()) {
                val entry = json.getJSONObject(key)
                when (entry.getString("type")) {
                    "boolean" -> editor.putBoolean(key, entry.getBoolean("value"))
                    "int" -> editor.putInt(key, entry.getInt("value"))
                    "long" -> editor.putLong(key, entry.getLong("value"))
                    "float" -> editor.putFloat(key, entry.getDouble("value").toFloat())
                    "string" -> editor.putString(key, entry.getString("value"))
                    "set" -> {
                        val array = entry.getJSONArray("value")
                        editor.putStringSet(key, (0 until array.length()).map { array.getString(it) }.toSet())
                    }
                }
            }
            // commit() writes synchronously, so the values are on disk before the delayed runnable
            // fires.
            editor.commit()
            Toast.makeText(context, getString(R.string.backup_restored), Toast.LENGTH_LONG).show()
            // The 1.5 s delay lets the toast show before DispatchRunnable with tag 9 runs.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, (9).toByte()), 1500L)
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.backup_failed, e.localizedMessage ?: ""), Toast.LENGTH_LONG).show()
        }
    }
}
