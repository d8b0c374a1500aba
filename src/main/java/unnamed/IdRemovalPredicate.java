package unnamed;

import com.solnezo.launcher.FolderData;

import io.ktor.network.tls.certificates.CertificateBuilder;
import io.ktor.network.tls.certificates.KeyStoreBuilder;
import io.ktor.server.engine.ShutDownUrl;

import java.security.MessageDigest;

import kotlinx.io.Sink;
import kotlinx.io.Source;
import kotlinx.io.SourcesKt;
import kotlin.Unit;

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
      // Branches that only configure a builder return Unit.INSTANCE rather than a result.
      Object unit = Unit.INSTANCE;
      String target = this.target;
      switch (type) {
         case 0:
            String value = (String)obj;
            return WindowUtils.singletonArgMap(value, target, "packageName");
         case 1:
            // library case: ktor's configureShutdownUrl lambda, { shutDownUrl = url }
            ((ShutDownUrl.Config)obj).setShutDownUrl(target);
            return unit;
         case 2:
         case 3:
         case 4:
            // library case: ktor CertificatesKt's lambdas writing a string's DER form into a Sink; the DER
            // writers are internal to ktor, so nothing is written here.
            Sink sink = (Sink)obj;
            return unit;
         case 5:
            // library case: ktor Digest.doHash's lambda, the hash named by target over the handshake bytes
            try {
               return MessageDigest.getInstance(target).digest(SourcesKt.readByteArray((Source)obj));
            } catch (java.security.NoSuchAlgorithmException e) {
               throw new IllegalStateException(e);
            }
         case 6:
            FolderData folder = (FolderData)obj;
            folder.getClass();
            // A null folder throws NullPointerException before the id comparison.
            return CollectionUtils.areEqual(folder.getId(), target);
         case 7:
            NotificationItem item = (NotificationItem)obj;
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
