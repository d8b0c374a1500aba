/*
 * Carries an event time and a string so that a listener set can deliver them to each analytics
 * listener. The kind byte decides which DefaultAnalyticsCollector helper forwards the pair.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
   /**
    * Only 0 is tested in invoke, and every other value takes the second branch.
    */
   public final byte kind;
   public final AnalyticsListener.EventTime eventTime;
   public final String value;

   public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, String value, byte kind) {
      this.kind = kind;
      this.eventTime = eventTime;
      this.value = value;
   }

   @Override
   public final void invoke(Object o) {
      AnalyticsListener.EventTime eventTime;
      String value;
      // Kind 0 routes to p0 and any other value routes to e0, so an unknown kind is not rejected.
      switch(this.kind) {
      case 0:
         eventTime = this.eventTime;
         value = this.value;
         AnalyticsListener listener = (AnalyticsListener)o;
         DefaultAnalyticsCollector.p0(eventTime, value, listener);
         break;
      default:
         eventTime = this.eventTime;
         value = this.value;
         AnalyticsListener otherListener = (AnalyticsListener)o;
         DefaultAnalyticsCollector.e0(eventTime, value, otherListener);
      }
   }
}
