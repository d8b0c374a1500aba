/*
 * Client-side binder proxy that asks a remote service for an account: getAccount writes the
 * interface token, sends transaction code 2 and reads a typed Account back from the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy implements AccountAccessor, IInterface {
   public final IBinder remote;

   public AccountAccessorProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public final Account getAccount() throws RemoteException {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(2, data, reply, 0);
         // Rethrows any exception the remote side wrote into the reply before the result is read.
         reply.readException();
      } catch (RuntimeException e) {
         // Only a runtime failure recycles the reply here; on success it stays open until the
         // account has been read below.
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      Account account = (Account)ParcelReader.readTypedObject(reply, Account.CREATOR);
      reply.recycle();
      return account;
   }
}
