/*
 * Bundles many small jobs into one Runnable, picking the job by a byte kind and casting target and
 * argument to the types that kind expects. The movie kinds call the TMDB web API. Each one
 * replaces a list cached on MovieApi, stamps lastFetchTime, and posts the result or the exception
 * through MovieApi's main handler toward a UiUpdater. Some of those posts are new
 * DispatchRunnable2 instances whose kind (22, 23 or 29) does the delivery. Other kinds update UI
 * views, start speech recognition, send ACTION_NEXT to background rotation services, or forward
 * events to library listener interfaces.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.solnezo.launcher.AdvancedRotationService;
import com.solnezo.launcher.AiDebugFragment;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.BackgroundSettingsFragment;
import com.solnezo.launcher.MainActivity;

import io.netty.channel.DefaultChannelPipeline;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {
   /**
    * Selects the branch of run(). Values 0 to 28 have their own cases. Any other value, including
    * 29 as posted by the upcoming-movies case, reaches the default branch, which calls postList.
    */
   public final byte kind;
   /**
    * Receiver of the work, whose expected type depends on kind: for example MovieApi for 21, 24,
    * 27 and 28, or UiUpdater for 22, 23 and the default.
    */
   public final Object target;
   /**
    * Payload paired with target. For the fetch kinds it is the UiUpdater that receives results;
    * for the delivery kinds it is the list or exception to hand over.
    */
   public final Object argument;

   /**
    * Nothing is checked here. A target or argument that doesn't match the casts of its kind fails
    * with ClassCastException only when run() executes.
    */
   public DispatchRunnable2(Object target, Object argument, byte kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Shortcut for kind 6, where label chooses which rotation service gets an ACTION_NEXT intent.
    * The argument order differs from the general constructor.
    */
   public DispatchRunnable2(String label, BackgroundController controller) {
      this.kind = 6;
      this.argument = label;
      this.target = controller;
   }

   /**
    * Merges one list request and up to ten discover pages, keeps the dated movies, and sorts them
    * with comparator kind 22. It then replaces the oscarMovies cache and posts a PendingCallback
    * of kind 1 with the list, or of kind 2 with any exception that escapes.
    */
   private final void loadMovieLists() {
      MovieApi api = (MovieApi)target;
      Handler handler = api.mainHandler;
      ArrayList oscarMovies = api.oscarMovies;
      String tokenText = api.apiKey;
      UiUpdater uiUpdater = (UiUpdater)argument;

      try {
         String language = Locale.getDefault().getLanguage();
         // Keyed by movie id, so a film found both in the list and on a discover page is kept
         // once. Putting an existing key again keeps its first insertion position but stores the
         // newer Movie.
         LinkedHashMap movies = new LinkedHashMap();

         // The list request has its own try, so its failure is only logged and the discover pages
         // are still fetched.
         try {
            String listUrl = "https://api.themoviedb.org/3/list/28?api_key=" + tokenText + "&language=" + language;
            JSONArray items = (new JSONObject(MovieApi.fetchBody(listUrl))).getJSONArray("items");
            int length = items.length();

            for(int i = 0; i < length; ++i) {
               JSONObject item = items.getJSONObject(i);
               Movie movie = MovieApi.parseMovie(item);
               // Entries without a poster are dropped here and never reach the cache.
               if (movie.posterPath == null) {
                  continue;
               }

               movie.isOscar = true;

               // The award year is the year after release; 2024 when the date can't be read.
               int awardYear;
               try {
                  // substring throws for a date shorter than four characters and parseInt throws
                  // for non-digits; both land in the fallback below.
                  awardYear = Integer.parseInt(movie.releaseDate.substring(0, 4)) + 1;
               } catch (Exception e) {
                  awardYear = 2024;
               }

               movie.awardYear = String.valueOf(awardYear);
               movies.put(movie.id, movie);
            }
         } catch (Exception e) {
            Log.e("Oscar", "List 28 fetch failed: " + e.getMessage());
         }

         // Pages 1 through 10 inclusive, so at most ten requests.
         for(int page = 1; page < 11; ++page) {
            try {
               String pageUrl = "https://api.themoviedb.org/3/discover/movie?api_key=" + tokenText + "&language=" + language + "&with_keywords=336110&sort_by=release_date.desc&page=" + page;
               String response = MovieApi.fetchBody(pageUrl);
               // An empty body skips only this page. An empty results array is taken as the end of
               // the listing and stops the loop.
               if (response.length() == 0) {
                  continue;
               }

               JSONArray results = (new JSONObject(response)).getJSONArray("results");
               if (results.length() == 0) {
                  break;
               }

               int length = results.length();

               for(int i = 0; i < length; ++i) {
                  JSONObject item = results.getJSONObject(i);
                  Movie movie = MovieApi.parseMovie(item);
                  if (movie.posterPath != null) {
                     movie.isOscar = true;

                     int awardYear;
                     try {
                        awardYear = Integer.parseInt(movie.releaseDate.substring(0, 4)) + 1;
                     } catch (Exception e) {
                        awardYear = 2024;
                     }

                     movie.awardYear = String.valueOf(awardYear);
                     movies.put(movie.id, movie);
                  }
               }
            } catch (Exception e) {
               // A failure on one page is logged and the loop moves on, so movies from earlier
               // pages are still delivered.
               Log.e("Oscar", "Page " + page + " fetch failed, skipping to next...");
            }
         }

         ArrayList datedMovies = new ArrayList();

         // Movies with an empty releaseDate are left out before sorting, even though they were
         // kept in the map.
         for(Object movie : movies.values()) {
            if (((Movie)movie).releaseDate.length() > 0) {
               datedMovies.add(movie);
            }
         }

         // The same sorted list object is both copied into oscarMovies and handed to the callback,
         // so the cache and the UI share its elements.
         List sortedWith = CollectionUtilsKt.sortedCopy(datedMovies, new OrderingComparator((byte)22));
         // Clearing and then adding replaces the cache in place, so holders of the oscarMovies
         // reference see the new contents. This happens on the thread running this method, not on
         // the handler's thread.
         oscarMovies.clear();
         oscarMovies.addAll(sortedWith);
         // The four fetch paths share lastFetchTime, so any successful fetch updates the same
         // stamp.
         api.lastFetchTime = System.currentTimeMillis();
         handler.post(new PendingCallback(uiUpdater, sortedWith, (byte)1));
      } catch (Exception e) {
         // Only exceptions that escape the per-request catches reach here, for example one thrown
         // while sorting.
         handler.post(new PendingCallback(uiUpdater, e, (byte)2));
      }
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         AiDebugFragment fragment = (AiDebugFragment)target;
         String text = (String)argument;
         // A null txtOutput goes to CollectionUtils.throwUninitialized, and the throw null after
         // it ensures the branch never continues with a null view.
         TextView textView = fragment.txtOutput;
         if (textView == null) {
            CollectionUtils.throwUninitialized("txtOutput");
            throw null;
         }

         // Each message goes on a new line after the existing text.
         textView.append("\n".concat(text));
         return;
      }
      case 1: {
         SttSession session = (SttSession)target;
         SttCallback holder = (SttCallback)argument;
         // Fallback recognizer locale, kept when the chosen language is "zh-TW".
         String locale = "zh-TW";
         SpeechRecognizer recognizer = (SpeechRecognizer)session.recognizer;
         Context context = (Context)session.context;
         // A missing recognizer is created through the session first. The try below reads
         // session.recognizer again so that a newly created one is used.
         if (recognizer == null) {
            session.createRecognizer();
         }

         // While a session is listening, a StopListeningTask is posted to the session handler.
         // Handler.post runs it later, after this method has returned, by which time the new start
         // sequence has already run.
         if (session.listening) {
            ((Handler)session.handler).post(new StopListeningTask(session, (byte)1));
         }

         try {
            SpeechRecognizer current = (SpeechRecognizer)session.recognizer;
            if (current != null) {
               // Any previous recognition on the current recognizer is cancelled before
               // startListening is called again.
               current.cancel();
            }

            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("calling_package", context.getPackageName());
            // Mode 0 is Context.MODE_PRIVATE. A stored "system" or a missing key means the device
            // language is used.
            String language = context.getSharedPreferences("solnezo_prefs", 0).getString("app_language", "system");
            if (language == null) {
               language = "system";
            }

            if (language.equals("system")) {
               language = Locale.getDefault().getLanguage();
            }

            // Maps a two-letter language to a region-qualified tag: "de" becomes "de-DE" and "pt"
            // becomes "pt-BR". "zh" maps to "zh-CN", while "zh-TW" keeps the fallback. Unknown
            // codes such as "nl" pass through unchanged.
            if (language != null) {
               switch (language) {
                  case "ar":
                     locale = "ar-SA";
                     break;
                  case "de":
                     locale = "de-DE";
                     break;
                  case "en":
                     locale = "en-US";
                     break;
                  case "es":
                     locale = "es-ES";
                     break;
                  case "fr":
                     locale = "fr-FR";
                     break;
                  case "hi":
                     locale = "hi-IN";
                     break;
                  case "id":
                     locale = "id-ID";
                     break;
                  case "it":
                     locale = "it-IT";
                     break;
                  case "ja":
                     locale = "ja-JP";
                     break;
                  case "ko":
                     locale = "ko-KR";
                     break;
                  case "pt":
                     locale = "pt-BR";
                     break;
                  case "ru":
                     locale = "ru-RU";
                     break;
                  case "sv":
                     locale = "sv-SE";
                     break;
                  case "th":
                     locale = "th-TH";
                     break;
                  case "tr":
                     locale = "tr-TR";
                     break;
                  case "vi":
                     locale = "vi-VN";
                     break;
                  case "zh":
                     locale = "zh-CN";
                     break;
                  case "zh-TW":
                     break;
                  default:
                     locale = language;
                     break;
               }
            } else {
               locale = language;
            }

            // The same tag is set as both the language and the preference, and the
            // only-return-preference flag asks the recognizer to keep to it.
            intent.putExtra("android.speech.extra.LANGUAGE", locale);
            intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", locale);
            intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true);
            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
            // Asks for up to five alternatives with partial results. The silence extras are in
            // milliseconds: 3.5 seconds of silence counts as complete input, and the minimum input
            // length is 2 seconds.
            intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
            intent.putExtra("android.speech.extra.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 3500L);
            intent.putExtra("android.speech.extra.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 3500L);
            intent.putExtra("android.speech.extra.SPEECH_INPUT_MINIMUM_MILLIS", 2000L);
            intent.putExtra("android.speech.extras.SENTENCE_TIMEOUT_MS", 6000L);
            SpeechRecognizer started = (SpeechRecognizer)session.recognizer;
            if (started != null) {
               started.startListening(intent);
            }

            // listening is set even when no recognizer existed to start, so the next start will
            // post a stop first.
            session.listening = true;
            intent.getStringExtra("android.speech.extra.LANGUAGE");
         } catch (Exception e) {
            // On any failure the recognizer is rebuilt and a retry message is shown on the main
            // activity's UI thread. listening keeps its previous value because the assignment
            // above was skipped.
            Log.e("NexAI", "Start failed, re-initializing", e);
            session.createRecognizer();
            ActivityHolder activityHolder = (ActivityHolder)holder.activityHolder;
            ((MainActivity)activityHolder.activity).runOnUiThread(new StatusMessageRunnable(activityHolder, "Mikrofon başlatılamadı, lütfen tekrar deneyin.", (byte)3));
         }

         return;
      }
      case 2: {
         RecyclerView rv = (RecyclerView)target;
         MainActivity mainActivity = ((FolderIconLoader)argument).activity;
         // Acts only when the list has lost focus: the list is made unfocusable, its children are
         // blocked from focus, and the side category menu slides left.
         if (!rv.hasFocus()) {
            rv.setFocusable(false);
            // FOCUS_BLOCK_DESCENDANTS
            rv.setDescendantFocusability(393216);
            View view = mainActivity.sideCategoryMenu;
            if (view != null) {
               ViewPropertyAnimator animate = view.animate();
               if (animate != null) {
                  // The offset is -120 dp converted to pixels, so density 2.0 gives -240 px,
                  // animated over 300 ms.
                  ViewPropertyAnimator translation = animate.translationX(mainActivity.getResources().getDisplayMetrics().density * -120.0F);
                  if (translation != null) {
                     ViewPropertyAnimator timed = translation.setDuration(300L);
                     if (timed != null) {
                        timed.start();
                     }
                  }
               }
            }
         }

         return;
      }
      case 3:
         // library case: a limited-concurrency queue's task wrapper; the queue's release is not public, so only the task is run
         ((Runnable)argument).run();
         return;
      case 4: {
         AppViewHolder holder = (AppViewHolder)target;
         AppManagementFragment fragment = (AppManagementFragment)argument;
         // Focus moves to this row's item view. target_package is then removed, so a later read of
         // the fragment arguments no longer finds it.
         holder.itemView.requestFocus();
         Bundle arguments = fragment.getArguments();
         if (arguments != null) {
            arguments.remove("target_package");
         }

         return;
      }
      case 5:
         // library case: media3 AudioRendererEventListener.EventDispatcher's decoder-released runnable, through the public decoderReleased()
         ((AudioRendererEventListener.EventDispatcher)target).decoderReleased((String)argument);
         return;
      case 6: {
         String label = (String)argument;
         BackgroundController controller = (BackgroundController)target;
         // Only the labels "rotating" and "advanced" start a service; any other label does
         // nothing.
         if (CollectionUtils.areEqual(label, "rotating")) {
            Context mContext = controller.activity;
            Intent intent = new Intent(controller.activity, BackgroundSettingsFragment.BackgroundRotationService.class);
            intent.setAction("ACTION_NEXT");
            mContext.startService(intent);
         } else if (CollectionUtils.areEqual(label, "advanced")) {
            Context mContext = controller.activity;
            Intent intent = new Intent(controller.activity, AdvancedRotationService.class);
            intent.setAction("ACTION_NEXT");
            mContext.startService(intent);
         }

         return;
      }
      case 7:
         // library case: firebase-components OptionalProvider.set() (package-private); nothing public, so nothing is done
         return;
      case 8:
         // library case: firebase-components LazySet.add() (package-private); nothing public, so nothing is done
         return;
      case 9:
         // library case: a Crashlytics internal record call; nothing public, so nothing is done
         return;
      case 10: {
         NamedThreadFactory factory = (NamedThreadFactory)target;
         Runnable task = (Runnable)argument;
         // Process.setThreadPriority(int) applies to the calling thread. The priority and the
         // optional StrictMode policy therefore take effect on this thread before the wrapped task
         // runs on it.
         android.os.Process.setThreadPriority(factory.priority);
         StrictMode.ThreadPolicy policy = factory.policy;
         if (policy != null) {
            StrictMode.setThreadPolicy(policy);
         }

         task.run();
         return;
      }
      case 11:
         // library case: media3 DefaultAudioSink's release callback, through the public AudioSink.Listener
         ((AudioSink.Listener)target).onAudioTrackReleased((AudioSink.AudioTrackConfig)argument);
         return;
      case 12:
         // library case: netty DefaultChannelPipeline's off-loop fireExceptionCaught runnable, through the public fireExceptionCaught()
         ((DefaultChannelPipeline)target).fireExceptionCaught((Throwable)argument);
         return;
      case 13:
         // library case: a future task that runs a Callable into an internal future (not public); nothing public, so nothing is done
         return;
      case 14:
         // library case: media3 DownloadHelper's preparation-failed runnable (its callback is private); nothing public, so nothing is done
         return;
      case 15:
         // library case: media3 DownloadHelper's prepared runnable, through the public Callback
         ((DownloadHelper.Callback)argument).onPrepared((DownloadHelper)target, false);
         return;
      // Kinds 16 and 17 deliver earthquake results: the list as given, or the exception message,
      // with "Unknown error" when that message is null.
      case 16:
         ((EarthquakeListener)target).onEarthquakesLoaded((ArrayList)argument);
         return;
      case 17: {
         EarthquakeListener listener = (EarthquakeListener)target;
         String message = ((Exception)argument).getMessage();
         listener.onError(message == null ? "Unknown error" : message);
         return;
      }
      case 18:
         // library case: a coroutine continuation's internal delivery; nothing public, so nothing is done
         return;
      case 19: {
         JobService service = (JobInfoSchedulerService)target;
         JobParameters params = (JobParameters)argument;
         // library case: datatransport JobInfoSchedulerService's job-finished runnable (an R8 static read was here)
         // false tells the scheduler not to reschedule this job.
         service.jobFinished(params, false);
         return;
      }
      case 20:
         // library case: media3 MediaSourceEventListener.EventDispatcher's dispatch runnable, through the public Consumer
         ((Consumer)target).accept(argument);
         return;
      case 21: {
         // Makes one synchronous OkHttp call for page 1 of now-playing movies and keeps those from
         // the last 120 days. They are cached in nowPlayingMovies and posted as PendingCallback
         // kind 3, or kind 4 with the exception.
         MovieApi api = (MovieApi)target;
         Handler mainHandler = api.mainHandler;
         UiUpdater uiUpdater = (UiUpdater)argument;

         try {
            String language = Locale.getDefault().getLanguage();
            String tokenText = api.apiKey;
            ArrayList nowPlaying = api.nowPlayingMovies;
            String url = "https://api.themoviedb.org/3/movie/now_playing?api_key=" + tokenText + "&language=" + language + "&page=1";
            Request request = (new Request.Builder()).url(url).build();
            ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
            // A null body or string is turned into an exception, so it takes the same error path
            // as a network failure.
            if (body == null) {
               throw new Exception("Empty response body");
            }

            String response = body.string();
            if (response == null) {
               throw new Exception("Empty response body");
            }

            JSONArray results = (new JSONObject(response)).getJSONArray("results");
            Calendar cutoff = Calendar.getInstance();
            // Field 6 is Calendar.DAY_OF_YEAR, so the cutoff is 120 days before now.
            cutoff.add(6, -120);
            String cutoffDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(cutoff.getTime());
            ArrayList recent = new ArrayList();
            int length = results.length();

            for(int i = 0; i < length; ++i) {
               JSONObject item = results.getJSONObject(i);
               Movie movie = MovieApi.parseMovie(item);
               // Dates are compared as yyyy-MM-dd strings, where text order matches date order.
               // When releaseDate uses the same pattern, a movie released on or after the cutoff
               // day passes.
               if (movie.releaseDate.compareTo(cutoffDate) >= 0) {
                  recent.add(movie);
               }
            }

            nowPlaying.clear();
            nowPlaying.addAll(recent);
            api.lastFetchTime = System.currentTimeMillis();
            mainHandler.post(new PendingCallback(uiUpdater, recent, (byte)3));
         } catch (Exception e) {
            mainHandler.post(new PendingCallback(uiUpdater, e, (byte)4));
         }

         return;
      }
      // Kinds 22 and 23 are the main-thread deliveries posted by kind 24: the list goes to
      // postList, and the exception's message goes to postText, with "Unknown error" when it is
      // null.
      case 22:
         ((UiUpdater)target).postList((ArrayList)argument);
         return;
      case 23: {
         UiUpdater updater = (UiUpdater)target;
         String message = ((Exception)argument).getMessage();
         updater.postText(message == null ? "Unknown error" : message);
         return;
      }
      case 24: {
         MovieApi api = (MovieApi)target;
         Handler mainHandler = api.mainHandler;
         ArrayList topRated = api.topMovies;
         UiUpdater uiUpdater = (UiUpdater)argument;

         try {
            String language = Locale.getDefault().getLanguage();
            ArrayList allResults = new ArrayList();

            // Fetches at most two pages. The loop stops early once the page number reaches
            // total_pages, which defaults to 1 when missing, so a one-page result needs a single
            // request.
            for(int page = 1; page < 3; ++page) {
               String url = "https://api.themoviedb.org/3/discover/movie?api_key=" + api.apiKey + "&language=" + language + "&sort_by=vote_average.desc&vote_count.gte=10000&page=" + page;
               Request request = (new Request.Builder()).url(url).build();
               ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
               // A null body or string ends paging without an error, and whatever earlier pages
               // gathered is still cached and delivered.
               if (body == null) {
                  break;
               }

               String response = body.string();
               if (response == null) {
                  break;
               }

               JSONObject json = new JSONObject(response);
               JSONArray results = json.getJSONArray("results");
               int length = results.length();

               for(int i = 0; i < length; ++i) {
                  JSONObject item = results.getJSONObject(i);
                  // Unlike the other fetches, no poster or date filter applies here; every parsed
                  // result is kept in page order.
                  allResults.add(MovieApi.parseMovie(item));
               }

               if (page >= json.optInt("total_pages", 1)) {
                  break;
               }
            }

            topRated.clear();
            topRated.addAll(allResults);
            api.lastFetchTime = System.currentTimeMillis();
            // Success and failure are delivered as new DispatchRunnable2 instances of kinds 22 and
            // 23 on the main handler.
            mainHandler.post(new DispatchRunnable2(uiUpdater, allResults, (byte)22));
         } catch (Exception e) {
            mainHandler.post(new DispatchRunnable2(uiUpdater, e, (byte)23));
         }

         return;
      }
      case 25: {
         // Kinds 25 and 26 complete a MovieTrailerCallback. The URL held in the Flow's value and
         // the views stored on the callback go to a ButtonSetupTask run on the toolbox activity's
         // UI thread. Kind 26 reports the error message instead, with "Unknown error" when it is
         // null.
         MovieTrailerCallback launchContext = (MovieTrailerCallback)target;
         String url = (String)((Flow)argument).value;
         ToolboxManager toolbox = (ToolboxManager)launchContext.toolbox;
         Activity activity = toolbox.activity;
         Button button = (Button)launchContext.actionButton;
         View progressView = (View)launchContext.progressView;
         ImageView imageView = (ImageView)launchContext.imageView;
         View contentView = (View)launchContext.contentView;
         TextView statusText = (TextView)launchContext.statusText;
         WebView webView = (WebView)launchContext.webView;
         activity.runOnUiThread(new ButtonSetupTask(button, progressView, imageView, contentView, statusText, webView, url, toolbox));
         return;
      }
      case 26: {
         MovieTrailerCallback launchContext = (MovieTrailerCallback)target;
         String message = ((Exception)argument).getMessage();
         launchContext.reportError(message == null ? "Unknown error" : message);
         return;
      }
      case 27: {
         // Fetches page 1 of upcoming movies for the device language and country. It keeps those
         // dated today or later, sorts them with comparator kind 23, and caches them in
         // upcomingMovies.
         MovieApi api = (MovieApi)target;
         Handler mainHandler = api.mainHandler;
         UiUpdater uiUpdater = (UiUpdater)argument;

         try {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String tokenText = api.apiKey;
            ArrayList upcoming = api.upcomingMovies;
            String url = "https://api.themoviedb.org/3/movie/upcoming?api_key=" + tokenText + "&language=" + language + "&region=" + country + "&page=1";
            Request request = (new Request.Builder()).url(url).build();
            ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
            if (body == null) {
               throw new Exception("Empty response body");
            }

            String response = body.string();
            if (response == null) {
               throw new Exception("Empty response body");
            }

            JSONArray results = (new JSONObject(response)).getJSONArray("results");
            // Today's date in the same yyyy-MM-dd form, so a movie released today is kept because
            // compareTo returns 0.
            String today = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(new Date());
            ArrayList future = new ArrayList();
            int length = results.length();

            for(int i = 0; i < length; ++i) {
               JSONObject item = results.getJSONObject(i);
               Movie movie = MovieApi.parseMovie(item);
               if (movie.releaseDate.compareTo(today) >= 0) {
                  future.add(movie);
               }
            }

            List sortedWith = CollectionUtilsKt.sortedCopy(future, new OrderingComparator((byte)23));
            upcoming.clear();
            upcoming.addAll(sortedWith);
            api.lastFetchTime = System.currentTimeMillis();
            // Kind 29 has no case of its own, so it reaches the default branch, which passes the
            // list to postList. An error goes out as a PendingCallback of kind 0.
            mainHandler.post(new DispatchRunnable2(uiUpdater, sortedWith, (byte)29));
         } catch (Exception e) {
            mainHandler.post(new PendingCallback(uiUpdater, e, (byte)0));
         }

         return;
      }
      case 28:
         // Kind 28 runs the merged list fetch in loadMovieLists.
         this.loadMovieLists();
         return;
      default:
         ((UiUpdater)target).postList((List)argument);
      }
   }
}
