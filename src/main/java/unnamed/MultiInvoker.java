package unnamed;

import android.app.AlertDialog;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.MainActivity;

import io.ktor.network.tls.TLSClientHandshake;
import io.ktor.network.tls.certificates.CertificatesKt;
import io.ktor.network.tls.certificates.KeyType;
import io.ktor.network.tls.extensions.HashAndSign;
import io.ktor.server.config.ApplicationConfig;
import io.ktor.server.engine.ApplicationEnvironmentBuilder;
import io.ktor.server.engine.CommandLineKt;
import io.ktor.server.engine.EnvironmentUtilsJvmKt;
import io.ktor.server.http.content.PreCompressedKt;

import java.net.URL;
import java.security.KeyStore;
import java.security.Signature;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;

/**
 * The type byte picks the branch, and the three fields hold that branch's captured arguments.
 */
public final class MultiInvoker implements CompletionHandler2 {
   public final byte type;
   public final Object second;
   public final Object third;
   public final Object first;

   /**
    * Mind the order: the third parameter is stored in first, and the first parameter in second.
    */
   public MultiInvoker(Object appInfoStateFlow, Object injectedPrefs, Object privateMode, byte type) {
      this.type = type;
      this.second = appInfoStateFlow;
      this.third = injectedPrefs;
      this.first = privateMode;
   }

   public MultiInvoker(String first, String second, Object third, byte type) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Always builds the case-5 recent-items updater.
    */
   public MultiInvoker(Object store, String first, String second, Object third) {
      this.type = (byte)5;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object arg) {
      byte type = this.type;
      Object first = this.first;
      Object third = this.third;
      Object second = this.second;
      switch (type) {
         case 0:
            AlertDialog dialog = (AlertDialog)second;
            TaggedHolder holder = (TaggedHolder)third;
            String folderName = (String)first;
            AppInfo info = (AppInfo)arg;
            info.getClass();
            // This pseudo-entry opens the folder dialog instead of launching an app. The dialog is
            // dismissed before opening the folder, but only after a launch.
            if (CollectionUtils.areEqual(info.getPackageName(), "com.solnezo.add_app")) {
               dialog.dismiss();
               holder.showAddAppsDialog(folderName);
            } else {
               ((MainActivity)holder.value).openApp(info);
               dialog.dismiss();
            }

            return Unit.INSTANCE;
         case 1:
            // library case: ktor-network-tls certificate generation's builder lambda; it is private to
            // ktor, so nothing public does it.
            return Unit.INSTANCE;
         case 2:
            // library case: ktor-network-tls certificate generation's key lambda; nothing public does it.
            return Unit.INSTANCE;
         case 3:
            // library case: ktor commandLineEnvironment's builder lambda; nothing public does it.
            return Unit.INSTANCE;
         case 4:
            // library case: ktor's keystore connector lambda; nothing public does it.
            return Unit.INSTANCE;
         case 5:
            // library case: Firebase HeartBeatInfoStorage's DataStore update (the stored heartbeat
            // dates, capped at 30); that storage is internal to firebase-common, so nothing is stored.
            return null;
         case 6:
            // library case: ktor's pre-compressed static content lambda; nothing public does it.
            return Unit.INSTANCE;
         default:
            // library case: ktor TLSClientHandshake's signature lambda; nothing public does it.
            return Unit.INSTANCE;
      }
   }
}
