package com.solnezo.launcher

import android.content.ComponentName
import android.content.Context
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import unnamed.PremiumManager
import unnamed.ResultCallback3
import unnamed.WeatherData
import unnamed.WeatherRepository

/**
 * The home screen loads apps and widgets on worker threads that post back to the main looper. Letting that work run
 * before a test ends keeps it out of the next test's set-up (where it would lay out views of a finished test).
 */
fun drainHomeWork() {
    repeat(10) {
        Thread.sleep(50)
        // Only what is due now runs: the clock is not moved on to delayed work (such as a restart).
        ShadowLooper.idleMainLooper()
    }
}

/**
 * The assistant answers on worker threads and posts to the main looper (e.g. listening again, delayed follow-ups):
 * that work runs inside the test that caused it, not in the next test's set-up.
 */
fun drainAssistantWork() = repeat(10) {
    Thread.sleep(50)
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
}

/** LocalBroadcastManager keeps one instance for the JVM: a fresh one per test keeps earlier tests' home screens deaf. */
fun freshLocalBroadcasts() {
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
}

/** The assistant's graph and AppContainer2 are cached per process: each test's application gets its own. */
fun freshAssistant() {
    unnamed.AssistantIntentCatalog.instance = null
    unnamed.AppContainer2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The test begins behind the purchase check: it makes the user paid by its own call (a verified, acknowledged lifetime purchase). */
fun payForTest() {
    val purchase = Purchase("{\"productId\":\"solnezo_lifetime\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "sig")
    PremiumManager.getInstance(RuntimeEnvironment.getApplication()).onVerifiedPurchase(purchase, "solnezo_lifetime", true)
}

/** The premium singleton lives for the whole JVM: every other test starts unpaid. */
fun unpayAfterTest() {
    PremiumManager::class.java.getDeclaredField("premium").apply { isAccessible = true }
        .setBoolean(PremiumManager.getInstance(RuntimeEnvironment.getApplication()), false)
}

/** Installs an app in Robolectric's package manager: its activity `<pkg>.Main` answers MAIN in the given categories. */
fun installApp(pkg: String, label: String, vararg categories: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    val component = ComponentName(pkg, "$pkg.Main")
    pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label; applicationInfo = info }
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { categories.forEach { addCategory(it) } })
}

/** Web pictures go through Glide's own HTTP loader, not the shared client: the test gives Glide no URL loader, so none is fetched. */
fun noImageDownloads() {
    Glide.get(RuntimeEnvironment.getApplication()).registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
            override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
            override fun handles(model: GlideUrl) = false
        }
        override fun teardown() {}
    })
}

/**
 * A device creates the providers of the app's manifest when its process starts (Firebase starts from its
 * FirebaseInitProvider); Robolectric does not, so a test that needs them starts them the same way first.
 */
fun startManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
}

/** The speech recognizer that the AI button started hears the phrase (Robolectric's shadow delivers the words). */
fun say(phrase: String) {
    val results = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
        putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, floatArrayOf(0.9f))
    }
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
}

/** Asks the repository for the city's weather and runs the main looper until the weather or the error arrives. */
fun requestWeather(context: Context, city: String): Pair<WeatherData?, String?> {
    var result: WeatherData? = null
    var error: String? = null
    WeatherRepository().requestWeather(context, city, true, object : ResultCallback3 {
        override fun onError(message: String) { error = message }
        override fun onEvent(event: WeatherData) { result = event }
    })
    val deadline = System.currentTimeMillis() + 10_000
    while (result == null && error == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return Pair(result, error)
}
