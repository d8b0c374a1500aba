/*
 * Immutable grouping of app, OS and device data for a session, with value equality and hashing
 * over all three.
 */
package unnamed;

public final class StaticSessionData {

   public final AppData appData;
   public final OsData osData;
   public final DeviceData deviceData;

   public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
      this.appData = appData;
      this.osData = osData;
      this.deviceData = deviceData;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof StaticSessionData) {
            StaticSessionData data = (StaticSessionData) other;
            // All three fields are dereferenced, so none may be null.
            if (this.appData.equals(data.appData) && this.osData.equals(data.osData) && this.deviceData.equals(data.deviceData)) {
               return true;
            }
         }

         return false;
      }
   }

   public final int hashCode() {
      // Field hashes are chained by multiplying by 1000003 and XORing in the next one, so the
      // result depends on field order; swapping the osData and deviceData values usually changes
      // it.
      return
            ((this.appData.hashCode() ^ 1000003) * 1000003
                  ^ this.osData.hashCode()) * 1000003
                  ^ this.deviceData.hashCode();
   }

   public final String toString() {
      return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
   }
}
