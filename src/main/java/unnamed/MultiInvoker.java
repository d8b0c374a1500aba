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
   public MultiInvoker(RecentItemsStore store, String first, String second, KeyPrefix third) {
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
               holder.showFolderContentDialog(folderName);
            } else {
               ((MainActivity)holder.value).launchApp(info);
               dialog.dismiss();
            }

            return mk3.a;
         case 1:
            return CertificatesKt.g((byte[])second, (byte[])third, (String)first, (CertificateRequest)arg);
         case 2:
            return CertificatesKt.f((KeyType)second, (List)third, (List)first, (CertificateRequest)arg);
         case 3:
            return CommandLineKt.b((ArgumentHolder)second, (String[])third, (ApplicationConfig)first, (ApplicationEnvironmentBuilder)arg);
         case 4:
            return EnvironmentUtilsJvmKt.d((String)first, (String)second, (String)third, (KeyStore)arg);
         case 5:
            String itemId = (String)first;
            String groupName = (String)second;
            KeyPrefix targetKey = (KeyPrefix)third;
            v52 prefs = (v52)arg;
            Long zero = 0L;
            KeyPrefix countKey = RecentItemsStore.COUNT_KEY;
            KeyPrefix lastKey = RecentItemsStore.LAST_KEY;
            String evictedGroup = "";
            // Case 5 files itemId under targetKey's set, keeps a total count, and remembers the
            // last item. Repeating the last item never changes the count.
            if (((String)ScopeVisitor.getOrDefault(prefs, lastKey, "")).equals(itemId)) {
               // Same item as last time: move it to the target group if it sits elsewhere.
               KeyPrefix currentKey = RecentItemsStore.findGroupKey(prefs, itemId);
               if (currentKey != null && !currentKey.name.equals(groupName)) {
                  KeyPrefix oldKey = RecentItemsStore.findGroupKey(prefs, itemId);
                  if (oldKey != null) {
                     // Edits go into a fresh HashSet, and the whole set is then written back with
                     // d().
                     HashSet oldSet = new HashSet<>((Collection)ScopeVisitor.getOrDefault(prefs, oldKey, new HashSet<>()));
                     oldSet.remove(itemId);
                     // An emptied group loses its key entirely rather than being stored as an
                     // empty set.
                     if (oldSet.isEmpty()) {
                        prefs.b();
                        prefs.a.remove(oldKey);
                     } else {
                        prefs.d(oldKey, oldSet);
                     }
                  }

                  HashSet targetSet = new HashSet<>((Collection)ScopeVisitor.getOrDefault(prefs, targetKey, new HashSet<>()));
                  targetSet.add(itemId);
                  prefs.d(targetKey, targetSet);
               }
            } else {
               long count = (Long)ScopeVisitor.getOrDefault(prefs, countKey, zero);
               // Eviction fires only when the stored count is exactly 29. It evicts, drops the
               // count to 28, and the add below stores 29 again.
               if (count + 1L == 30L) {
                  // Limit reached: drop the lowest-ordered entry across all groups.
                  long storedCount = (Long)ScopeVisitor.getOrDefault(prefs, countKey, zero);
                  Set oldestSet = new HashSet<>();
                  String oldest = null;

                  // This scans every Set-valued preference and picks the smallest string by
                  // compareTo, not the oldest by time. On equal strings, the first one seen wins.
                  for (Map.Entry entry : (Set<Map.Entry>)prefs.a().entrySet()) {
                     if (entry.getValue() instanceof Set) {
                        Set groupSet = (Set)entry.getValue();

                        for (String candidate : (Set<String>)groupSet) {
                           if (oldest == null || oldest.compareTo(candidate) > 0) {
                              evictedGroup = ((KeyPrefix)entry.getKey()).name;
                              oldest = candidate;
                              oldestSet = groupSet;
                           }
                        }
                     }
                  }

                  HashSet remaining = new HashSet<>(oldestSet);
                  remaining.remove(oldest);
                  evictedGroup.getClass();
                  prefs.d(new KeyPrefix(evictedGroup), remaining);
                  // The count is rebased on the stored value minus the evicted entry, so the
                  // increment below lands back at the cap.
                  count = storedCount - 1L;
                  prefs.d(countKey, count);
               }

               HashSet targetSet = new HashSet<>((Collection)ScopeVisitor.getOrDefault(prefs, targetKey, new HashSet<>()));
               targetSet.add(itemId);
               prefs.d(targetKey, targetSet);
               prefs.d(countKey, count + 1L);
               // Remembering the item means a repeat call for it only moves it between groups and
               // is not counted again.
               prefs.d(lastKey, itemId);
            }

            return null;
         case 6:
            return PreCompressedKt.e((String)first, (String)second, (CompletionHandler2)third, (URL)arg);
         default:
            return TLSClientHandshake.d((HashAndSign)second, (TLSClientHandshake)third, (Signature)first, (CertificateRequest)arg);
      }
   }
}
