/*
 * Runnable that does one piece of installation-ID work for an InstallationsClient, chosen by type;
 * types 0 and 1 both refresh registration. Any other type reads the stored token, then either
 * registers it or fetches an auth token. The result is written back and reported. Store reads and
 * writes hold both the shared static lock and a process lock, while the server call runs outside
 * them.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationTask implements Runnable {

	public final byte type;

	public final InstallationsClient installations;

	@Override
	public final void run() {

		byte b = this.type;
		InstallationsClient installationsClient = this.installations;
		switch (b) {
			case 0:
				installationsClient.refreshRegistration();
				return;
			case 1:
				installationsClient.refreshRegistration();
				return;
			default: {
				Object obj = InstallationsClient.lock;
				Token token;
				synchronized (obj) {
					ConfigHolder configHolder = installationsClient.config;
					configHolder.ensureActive();
					// The process lock is released only if it was acquired, and the finally block
					// releases it even if the read throws.
					ResultHandler processLock = ResultHandler.acquire(configHolder.context);
					try {
						token = installationsClient.store.readEntry();
					} finally {
						if (processLock != null) {
							processLock.release();
						}
					}
				}
				boolean changed = false;
				Token updated;
				try {
					// Status 5 or 3 sends the token for registration. Any other status fetches a
					// new auth token only when needsRefresh says so; otherwise the task ends
					// without writing.
					if (token.status == 5 || token.status == 3) {
						updated = installationsClient.registerFid(token);
					} else {
						if (!installationsClient.utils.needsRefresh(token)) {
							return;
						}
						updated = installationsClient.fetchAuthToken(token);
					}
				} catch (InvalidDetailException e) {
					// A failed server call is reported and nothing is written back.
					installationsClient.notifyFailure(e);
					return;
				}
				synchronized (obj) {
					ConfigHolder configHolder2 = installationsClient.config;
					configHolder2.ensureActive();
					ResultHandler processLock2 = ResultHandler.acquire(configHolder2.context);
					try {
						installationsClient.store.writeEntry(updated);
					} finally {
						if (processLock2 != null) {
							processLock2.release();
						}
					}
				}
				synchronized (installationsClient) {
					// Counts as changed only when the new token has status 4 and a non-empty fid,
					// and either that fid differs from the old one or the old status was not 4.
					if (updated.status == 4 && !TextUtils.isEmpty(updated.fid)) {
						if (!TextUtils.equals(token.fid, updated.fid)) {
							changed = true;
						} else if (token.status != 4) {
							changed = true;
						}
					}
					if (changed) {
						Iterator it = installationsClient.listeners.iterator();
						if (it.hasNext()) {
							if (it.next() == null) {
								throw new NullPointerException();
							}
							throw new ClassCastException();
						}
					}
				}
				// The fid of a status-4 token is cached under the client's monitor.
				if (updated.status == 4) {
					String fid = updated.fid;
					synchronized (installationsClient) {
						installationsClient.cachedFid = fid;
					}
				}
				// Status 5 and statuses 2 or 1 are reported as failures with different exceptions;
				// every other status is passed to notifyState.
				if (updated.status == 5) {
					installationsClient.notifyFailure(new InvalidDetailException());
				} else if (updated.status == 2 || updated.status == 1) {
					installationsClient.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
				} else {
					installationsClient.notifyState(updated);
				}
				return;
			}
		}
	}

	public InstallationTask(InstallationsClient installationsClient, byte b) {
		this.type = b;
		this.installations = installationsClient;
	}
}
