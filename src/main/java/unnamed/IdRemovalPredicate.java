package unnamed;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.RemoteNotificationHandler$setupNotificationListener$1;

import io.ktor.network.tls.Digest;
import io.ktor.network.tls.certificates.CertificateBuilder;
import io.ktor.network.tls.certificates.CertificatesKt;
import io.ktor.network.tls.certificates.KeyStoreBuilder;
import io.ktor.server.engine.ShutDownUrl;
import io.ktor.server.engine.internal.ApplicationUtilsJvmKt;

/**
 * One invoke() serves several callbacks. The type byte picks the branch, and target is the string
 * each branch compares against or configures with.
 */
public final class IdRemovalPredicate implements CompletionHandler2 {
   public final byte type;
   public final String target;

   public IdRemovalPredicate(String target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke(Object obj) {
      byte type = this.type;
      // Branches that only configure a builder return mk3.a rather than a result.
      Object unit = mk3.a;
      String target = this.target;
      switch (type) {
         case 0:
            String value = (String)obj;
            return WindowUtils.matchesValue(value, target, "packageName");
         case 1:
            return ApplicationUtilsJvmKt.a(target, (ShutDownUrl.Config)obj);
         case 2:
            return CertificatesKt.e(target, (CertificateRequest)obj);
         case 3:
            return CertificatesKt.q(target, (CertificateRequest)obj);
         case 4:
            return CertificatesKt.i(target, (CertificateRequest)obj);
         case 5:
            return Digest.e(target, (ByteSource)obj);
         case 6:
            FolderData folder = (FolderData)obj;
            folder.getClass();
            // A null folder throws NullPointerException before the id comparison.
            return CollectionUtils.areEqual(folder.getId(), target);
         case 7:
            NotificationItem item = (NotificationItem)obj;
            int listenerFlag = RemoteNotificationHandler$setupNotificationListener$1.b;
            item.getClass();
            // Matches a notification by its key. The key must be non-null here, or equals throws.
            return item.key.equals(target);
         case 8:
            KeyStoreBuilder keyStore = (KeyStoreBuilder)obj;
            // Registers one certificate under a fixed alias, configured by a case-9 instance that
            // carries the same target.
            keyStore.certificate("solnezo", new IdRemovalPredicate(target, (byte)9));
            return unit;
         default:
            CertificateBuilder builder = (CertificateBuilder)obj;
            builder.setPassword("KEYSTORE_PASSWORD_PLACEHOLDER");
            builder.setDomains(CollectionUtils.listOf(new String[]{"localhost", "127.0.0.1", target}));
            return unit;
      }
   }
}
