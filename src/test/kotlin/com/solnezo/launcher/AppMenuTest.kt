/*
 * Exercises the launcher's long-press app menu, its folders and the manage-apps settings page
 * under Robolectric, checking both what the screen shows and what is written to solnezo_prefs or
 * the folder store. Most tests install three apps, build MainActivity, find a tile by laying the
 * grid out at 1920x1080 and matching each tile's AppInfo tag, long-press it and click a button in
 * the latest dialog. Home rows are rebuilt asynchronously, so each action is followed by settle,
 * which runs looper rounds until the expected row contents appear. Started activities come from
 * the application shadow's queue, which drainStarts empties first so the next read sees only the
 * intent the click produced.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.CategoryItem2
import unnamed.CategoryRowAdapter
import unnamed.LauncherPrefs
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppMenuTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    /**
     * Each app is listed under both the TV and the phone launcher categories, unlike delta further
     * down, which only has the TV one.
     */
    private fun install(pkg: String, label: String) = installApp(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER)

    /**
     * Runs at least 21 looper rounds of 100 ms before it first checks until(), then stops at the
     * first true check or after 40 rounds. With the default condition it always runs all 40
     * rounds: 4 s of looper time and 1.2 s of real sleep.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (step in 0 until 40) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (step >= 20 && until()) return
            Thread.sleep(30)
        }
    }

    private fun start(): MainActivity {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        install("com.example.gamma", "Gamma")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * The casts are unchecked; a row or adapter of any other type throws ClassCastException here.
     */
    private fun rows(activity: MainActivity): List<CategoryItem2> = (activity.mainVerticalGrid.adapter as CategoryRowAdapter).items.map { it as CategoryItem2 }
    private fun entries(row: CategoryItem2) = row.apps.map { it as AppInfo }
    private fun labels(row: CategoryItem2) = entries(row).map { it.label.toString() }

    private fun tiles(activity: MainActivity): List<View> {
        val grid = activity.mainVerticalGrid
        // Measures and lays out at a fixed 1920x1080 so the row lists bind their children; without
        // a layout pass there are no tile views to search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        val found = ArrayList<View>()
        for (row in 0 until grid.childCount) {
            // Rows without an inner categoryRecyclerView are skipped.
            val apps = grid.getChildAt(row).findViewById<RecyclerView>(R.id.categoryRecyclerView) ?: continue
            for (i in 0 until apps.childCount) found.add(apps.getChildAt(i))
        }
        return found
    }

    /**
     * Only tiles bound during layout are searched, so an app placed outside the 1920x1080 area is
     * reported as having no tile.
     */
    private fun tile(activity: MainActivity, pkg: String): View =
        tiles(activity).firstOrNull { (it.tag as? AppInfo)?.packageName?.toString() == pkg } ?: throw AssertionError("no tile for $pkg")

    private fun folderTile(activity: MainActivity): View =
        tiles(activity).firstOrNull { (it.tag as? AppInfo)?.isFolder == true } ?: throw AssertionError("no folder tile")

    /**
     * ShadowDialog returns the most recently created dialog; the assertion makes sure it is still
     * showing and not a dismissed earlier one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun menuOf(activity: MainActivity, view: View): Dialog { view.performLongClick(); return dialog() }

    private fun button(dialog: Dialog, text: String): View {
        // Depth-first search of the dialog's view tree for the first visible TextView whose text
        // matches exactly; Buttons qualify because Button extends TextView, and hidden matches are
        // passed over.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(dialog.window!!.decorView) ?: throw AssertionError("no button $text")
    }

    /**
     * Pops queued start intents until none is left, so a later nextStartedActivity returns only
     * what was started afterwards.
     */
    private fun drainStarts() { while (shadowOf(app).nextStartedActivity != null) { } }

    private fun folders() = LauncherPrefs(app, 2).loadFolders()

    /** Creates folder "Games" holding alpha through the app menu's folder button and the move-to-folder dialog. */
    private fun createFolder(activity: MainActivity) {
        menuOf(activity, tile(activity, "com.example.alpha"))
        button(dialog(), app.getString(R.string.menu_folder)).performClick()
        val manage = dialog()
        // Lowercase input; the stored folder is named Games, so saving capitalises the name.
        manage.findViewById<EditText>(R.id.editNewFolderName).setText("games")
        manage.findViewById<Button>(R.id.btnSaveFolder).performClick()
        // Waits until any home row holds a folder entry.
        settle { rows(activity).any { r -> entries(r).any { it.isFolder } } }
    }


    @Test
    fun theAppMenuMakesAnAppAFavouriteAndBack() {
        val activity = start()
        menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnToggleFavorite).performClick()
        // Row 0 is the row that favourites appear in.
        settle { "Alpha" in labels(rows(activity)[0]) }
        // favorites holds package names; the second toggle below leaves an empty string under the
        // key.
        assertEquals("com.example.alpha", prefs.getString("favorites", ""))
        assertTrue("Alpha" in labels(rows(activity)[0]))

        menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnToggleFavorite).performClick()
        settle { "Alpha" !in labels(rows(activity)[0]) }
        assertEquals("", prefs.getString("favorites", ""))
    }

    @Test
    fun hidingAnAppStoresItInHiddenAppsAndTakesItOffTheHomeScreen() {
        val activity = start()
        menuOf(activity, tile(activity, "com.example.beta")).findViewById<View>(R.id.btnHideApp).performClick()
        settle { rows(activity).none { "Beta" in labels(it) } }
        // hidden_apps holds the hidden package names; here only beta.
        assertEquals("com.example.beta", prefs.getString("hidden_apps", ""))
        assertTrue(rows(activity).none { "Beta" in labels(it) })
    }

    @Test
    fun uninstallAsksTheSystemToDeleteThePackageAndAppInfoOpensItsDetails() {
        val activity = start()
        drainStarts()
        // btnRealUninstall sends ACTION_DELETE for the package, while btnUninstall below opens the
        // application details screen.
        menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnRealUninstall).performClick()
        val delete = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:com.example.alpha", delete.dataString)

        menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnUninstall).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.example.alpha", details.dataString)
    }

    @Test
    fun changingTheIconWithoutPremiumOpensThePremiumScreen() {
        val activity = start()
        drainStarts()
        menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnChangeIcon).performClick()
        val started = shadowOf(app).nextStartedActivity
        // Without premium the icon button opens SettingsActivity with show_premium set to true.
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("show_premium", false))
    }

    @Test
    fun resetIconIsOfferedForACustomIconAndRemovesIt() {
        // A stored custom_icon_ entry is what makes the reset button visible; commit writes it
        // synchronously before the activity reads prefs.
        prefs.edit().putString("custom_icon_com.example.alpha", "content://icons/1").commit()
        val activity = start()
        val reset = menuOf(activity, tile(activity, "com.example.alpha")).findViewById<View>(R.id.btnResetIcon)
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        settle()
        assertFalse(prefs.contains("custom_icon_com.example.alpha"))
    }

    @Test
    fun moveModeMarksTheAppBeingMoved() {
        val activity = start()
        menuOf(activity, tile(activity, "com.example.gamma")).findViewById<View>(R.id.btnMoveMode).performClick()
        settle()
        // Move mode records the chosen app in movingApp.
        assertEquals("com.example.gamma", activity.movingApp?.packageName?.toString())
    }


    @Test
    fun aFolderMadeFromTheAppMenuIsStoredAndShownAndSurvivesARestart() {
        val activity = start()
        createFolder(activity)
        val stored = folders().single()
        assertEquals("Games", stored.name)
        assertEquals(listOf("com.example.alpha"), stored.packageNames)
        // The new folder's id takes the first place in custom_app_order.
        assertTrue(prefs.getString("custom_app_order", "")!!.startsWith(stored.id))

        // A second activity loads the folder back from storage; alpha appears in no row because it
        // now lives only inside the folder.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        val entry = rows(again).flatMap { entries(it) }.single { it.isFolder }
        assertEquals(stored.id, entry.folderId)
        assertTrue(rows(again).none { "Alpha" in labels(it) })
    }

    @Test
    fun openingAFolderShowsItsAppsAndTheNewTileAddsMore() {
        val activity = start()
        createFolder(activity)
        folderTile(activity).performClick()
        val content = dialog()
        val list = content.findViewById<RecyclerView>(R.id.folderRecyclerView)
        // Measured with unspecified specs and laid out at 1000x1000 so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val shown = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)?.itemView?.tag as? AppInfo)?.packageName?.toString() }
        // After the folder's own apps the list ends with a com.solnezo.add_app tile, the + entry
        // clicked below.
        assertEquals(listOf("com.example.alpha", "com.solnezo.add_app"), shown)

        // The "+" tile opens the multi-select list; the chosen app joins the folder
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val picker = dialog()
        val choices = picker.findViewById<RecyclerView>(R.id.folderRecyclerView)
        choices.measure(0, 0); choices.layout(0, 0, 1000, 1000)
        // first throws if beta is not among the bound choices, which fails the test here.
        val betaIndex = (0 until choices.adapter!!.itemCount).first { (choices.findViewHolderForAdapterPosition(it)?.itemView?.tag as? AppInfo)?.packageName?.toString() == "com.example.beta" }
        choices.findViewHolderForAdapterPosition(betaIndex)!!.itemView.performClick()
        picker.findViewById<Button>(R.id.btnDialogSave).performClick()
        settle()
        assertEquals(listOf("com.example.alpha", "com.example.beta"), folders().single().packageNames)
    }

    @Test
    fun aFolderIsRenamedAndDeletedFromItsMenu() {
        val activity = start()
        createFolder(activity)
        // On a folder tile the menu's btnUninstall renames the folder and btnHideApp, used below,
        // deletes it.
        menuOf(activity, folderTile(activity)).findViewById<View>(R.id.btnUninstall).performClick()
        val rename = dialog()
        rename.findViewById<EditText>(R.id.editNewFolderName).setText("Films")
        rename.findViewById<Button>(R.id.btnSaveFolder).performClick()
        settle()
        assertEquals("Films", folders().single().name)

        menuOf(activity, folderTile(activity)).findViewById<View>(R.id.btnHideApp).performClick()
        // Deleting the folder empties the folder store and puts alpha back into a home row.
        settle { rows(activity).any { "Alpha" in labels(it) } }
        assertTrue(folders().isEmpty())
        assertTrue(rows(activity).any { "Alpha" in labels(it) })
    }

    @Test
    fun anAppTakenOutOfAFolderReturnsToTheHomeOrderRightAfterTheFolder() {
        // Starting order: gamma, alpha, beta.
        prefs.edit().putString("custom_app_order", "com.example.gamma,com.example.alpha,com.example.beta").commit()
        val activity = start()
        createFolder(activity)
        val id = folders().single().id
        // Making the folder puts its id first and removes alpha from the order, leaving
        // id,gamma,beta.
        assertEquals("$id,com.example.gamma,com.example.beta", prefs.getString("custom_app_order", ""))

        folderTile(activity).performClick()
        val list = dialog().findViewById<RecyclerView>(R.id.folderRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Long-pressing alpha, the folder's first entry, opens a menu that offers removal from the
        // folder.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        button(dialog(), app.getString(R.string.menu_remove_from_folder)).performClick()
        settle { rows(activity).any { "Alpha" in labels(it) } }

        assertTrue(folders().single().packageNames.isEmpty())
        // Alpha goes back directly after the folder id, giving id,alpha,gamma,beta, neither at the
        // end nor at its old place between gamma and beta.
        assertEquals("$id,com.example.alpha,com.example.gamma,com.example.beta", prefs.getString("custom_app_order", ""))
        // Row 1 is compared in the new order, with the launcher's own entry filtered out so only
        // the four expected labels remain.
        assertEquals(listOf("Games", "Alpha", "Gamma", "Beta"), labels(rows(activity)[1]).filter { it != "Solnezo Launcher" })
    }


    private fun manageApps(): androidx.fragment.app.Fragment {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        // With target_package set, SettingsActivity is expected to show AppManagementFragment,
        // which settle waits for before the assertion.
        val intent = Intent(app, SettingsActivity::class.java).putExtra("target_package", "com.example.beta")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        settle { settings.supportFragmentManager.findFragmentById(R.id.settingsContainer) is AppManagementFragment }
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settingsContainer)
        assertTrue(fragment is AppManagementFragment)
        return fragment!!
    }

    private fun manageRow(fragment: androidx.fragment.app.Fragment, label: String): View {
        val list = (fragment as AppManagementFragment).recyclerView!!
        // Laid out at 1000x2000 so the rows looked up by manageRow have bound holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // indexOfFirst gives -1 for a missing label; the holder lookup then returns null and the
        // !! throws.
        val index = fragment.apps.indexOfFirst { it.label.toString() == label }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun manageAppsListsTheAppsAndHidesOneFromItsMenu() {
        val fragment = manageApps()
        manageRow(fragment, "Beta").performClick()
        button(dialog(), app.getString(R.string.menu_hide)).performClick()
        settle()
        assertEquals("com.example.beta", prefs.getString("hidden_apps", ""))

        manageRow(fragment, "Alpha").performClick()
        drainStarts()
        button(dialog(), app.getString(R.string.btn_open)).performClick()
        // Open starts an activity from the chosen app's package, read from the started-intent
        // queue just emptied.
        assertEquals("com.example.alpha", shadowOf(app).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun openInManageAppsStartsAnAppThatOnlyTheTvLauncherLists() {
        // Delta is listed only under the TV launcher category, yet Open still finds an activity to
        // start.
        installApp("com.example.delta", "Delta", Intent.CATEGORY_LEANBACK_LAUNCHER)
        val fragment = manageApps()
        manageRow(fragment, "Delta").performClick()
        drainStarts()
        button(dialog(), app.getString(R.string.btn_open)).performClick()
        assertEquals("com.example.delta", shadowOf(app).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun settingACategoryWithoutPremiumOpensThePremiumScreen() {
        val fragment = manageApps()
        manageRow(fragment, "Alpha").performClick()
        button(dialog(), app.getString(R.string.btn_category)).performClick()
        settle()
        // Without premium the category button swaps PremiumFragment into the settings container
        // and stores no custom_category_ entry.
        assertTrue(fragment.parentFragmentManager.findFragmentById(R.id.settingsContainer) is PremiumFragment)
        assertFalse(prefs.contains("custom_category_com.example.alpha"))
    }
}
