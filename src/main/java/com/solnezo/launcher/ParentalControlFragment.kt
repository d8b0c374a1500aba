package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionClickListener
import unnamed.AppListAdapter2

/**
 * Parental control app list: every launchable app as a card; a click toggles its package in
 * "locked_packages" (comma-joined).
 */
class ParentalControlFragment : Fragment() {

    @JvmField val appList = ArrayList<AppInfo>()
    @JvmField val lockedPackages = ArrayList<String>()
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_parental_control, container, false)
        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        lockedPackages.clear()
        (prefs.getString("locked_packages", "") ?: "").split(",").filter { it.isNotBlank() }.forEach { lockedPackages.add(it) }

        recyclerView = view.findViewById(R.id.recyclerParentalApps)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        progressBar = view.findViewById(R.id.progressParentalApps)
        view.findViewById<TextView>(R.id.btnBack).setOnClickListener(ActionClickListener(this, (10).toByte()))

        loadApps()
        return view
    }

    private fun loadApps() {
        progressBar.visibility = View.VISIBLE
        val context = requireContext().applicationContext
        Thread {
            val loaded = queryLaunchableApps(context)
            Handler(Looper.getMainLooper()).post {
                if (!isAdded) return@post
                appList.clear()
                appList.addAll(loaded)
                recyclerView.adapter = AppListAdapter2(this, (1).toByte())
                progressBar.visibility = View.GONE
                recyclerView.post { recyclerView.getChildAt(0)?.requestFocus() }
            }
        }.start()
    }

    companion object {
        /** Launchable apps (leanback first, then launcher), this app left out, sorted by label. */
        @JvmStatic
        fun queryLaunchableApps(context: Context): List<AppInfo> {
            val pm = context.packageManager
            val tv = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER), 0)
            val launcher = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            return (tv + launcher)
                .distinctBy { it.activityInfo.packageName }
                .filterNot { it.activityInfo.packageName == context.packageName }
                .sortedBy { it.loadLabel(pm).toString().lowercase() }
                .map { ri ->
                    val pkg = ri.activityInfo.packageName
                    AppInfo(
                        label = ri.loadLabel(pm),
                        packageName = pkg,
                        icon = ri.loadIcon(pm),
                        banner = ri.activityInfo.loadBanner(pm) ?: ri.activityInfo.applicationInfo.loadBanner(pm),
                        isTV = tv.any { it.activityInfo.packageName == pkg },
                        category = ri.activityInfo.applicationInfo.category,
                        isSystemApp = (ri.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    )
                }
        }
    }
}
