/*
 * Lists the launchable apps for hiding. The comma-separated "hidden_apps" is split into
 * hiddenApps. The apps are queried on a background thread and copied into apps on the main thread,
 * and only then is AppListAdapter2 attached with this fragment. apps and hiddenApps are public
 * fields on the fragment rather than adapter arguments. A progress bar shows while the query runs.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppListAdapter2
import unnamed.DispatchRunnable

/**
 * Settings › General › Manage apps: every launchable app with its hidden state ("hidden_apps");
 * a row opens the per-app menu. Argument "target_package" focuses that app's row.
 */
class AppManagementFragment : Fragment() {

    @JvmField val apps = ArrayList<AppInfo>()
    @JvmField val hiddenApps = ArrayList<String>()
    @JvmField var recyclerView: RecyclerView? = null
    /**
     * Visible while the background query runs, hidden once the list is filled.
     */
    private var progressBar: ProgressBar? = null

    fun getPrefs(): SharedPreferences =
        requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_management, container, false)
        // Cleared first so a recreated view does not add names twice; blank pieces are dropped, so
        // an empty string or ",," yields no entries.
        hiddenApps.clear()
        (getPrefs().getString("hidden_apps", "") ?: "").split(",").filter { it.isNotBlank() }.forEach { hiddenApps.add(it) }

        val list = view.findViewById<RecyclerView>(R.id.recyclerManageApps)
        list.layoutManager = LinearLayoutManager(requireContext())
        recyclerView = list
        progressBar = view.findViewById(R.id.progressManageApps)
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener { parentFragmentManager.popBackStack() }

        progressBar?.visibility = View.VISIBLE
        // The application context is captured for the thread, since requireContext() would throw
        // if the fragment detached before the query ends.
        val context = requireContext().applicationContext
        Thread {
            val loaded = ParentalControlFragment.queryLaunchableApps(context)
            Handler(Looper.getMainLooper()).post {
                // The query may finish after the user has left; without this check the code would
                // touch a detached fragment.
                if (!isAdded) return@post
                apps.clear()
                apps.addAll(loaded)
                // The adapter is created only after apps holds the loaded list.
                list.adapter = AppListAdapter2(this, (0).toByte())
                progressBar?.visibility = View.GONE
                // Without a target package the list itself takes focus; with one, its row does.
                if (arguments?.getString("target_package") == null) {
                    list.post(DispatchRunnable(this, (7).toByte()))
                }
            }
        }.start()
        return view
    }
}
