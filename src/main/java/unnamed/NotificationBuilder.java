/*
 * Collects notification settings in public fields and an underlying Notification, then produces
 * the final Notification in build2. build2 wraps this builder in a TaggedHolder2 and lets the
 * style apply itself before building through the holder's Notification.Builder. After the build,
 * the style may replace the content, big and heads-up views and add extras. setStyle links the
 * style back to this builder, and setFlag edits the flags of the underlying Notification directly.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
   public CharSequence contentTitle;
   public CharSequence contentText;
   public PendingIntent contentIntent;
   public IconCompat largeIcon;
   public boolean ongoing;
   public NotificationStyle style;
   public CharSequence contentInfo;
   public int progressMax;
   public int progress;
   public boolean indeterminate;
   public String groupKey;
   public boolean localOnly;
   public boolean groupSummary;
   public Bundle extras;
   public final ArrayList actions;
   public final ArrayList people;
   public final ArrayList invisibleActions;
   public boolean autoCancel;
   public boolean colorized;
   public int lightColor;
   public int color;
   public int visibility;
   public boolean showWhen;
   public final Notification notification;
   public final Context context;
   public String channelId;
   public int mode;
   public final ArrayList pendingActions;
   public final boolean enabled;

   /**
    * Defaults: auto-cancel on, no color or light color, empty action and people lists, and an
    * audio stream type of -1.
    */
   public NotificationBuilder(Context context, String channelId) {
      this.actions = new ArrayList();
      this.people = new ArrayList();
      this.invisibleActions = new ArrayList();
      this.autoCancel = true;
      this.colorized = false;
      this.lightColor = 0;
      this.color = 0;
      this.visibility = 0;
      this.showWhen = false;
      Notification notification = new Notification();
      this.notification = notification;
      this.context = context;
      this.channelId = channelId;
      // The timestamp is taken when the builder is created, not when build2 runs.
      notification.when = System.currentTimeMillis();
      this.notification.audioStreamType = -1;
      this.mode = 0;
      this.pendingActions = new ArrayList();
      this.enabled = true;
   }

   /**
    * Null passes through unchanged. Text longer than 5120 characters is cut to its first 5120, so
    * 6000 characters become 5120 and 5120 stay as they are.
    */
   public static CharSequence truncate(CharSequence sequence) {
      if(sequence == null) {
         return sequence;
      } else {
         boolean tooLong;
         if(sequence.length() > 5120) {
            tooLong = true;
         } else {
            tooLong = false;
         }

         if(tooLong) {
            sequence = sequence.subSequence(0, 5120);
         }

         return sequence;
      }
   }

   public final Notification build2() {
      TaggedHolder2 holder = new TaggedHolder2(this);
      // The builder is read back from the holder's tertiary slot, and style and later steps use
      // that object.
      NotificationBuilder builder = (NotificationBuilder) holder.tertiary;
      NotificationStyle style = builder.style;
      if (style != null) {
         // Applying the style before build lets its settings on the Notification.Builder reach the
         // built notification.
         style.apply(holder);
      }

      RemoteViews contentView = null;
      if(style != null) {
         contentView = style.makeContentView(holder);
      }

      Notification notification = ((Notification.Builder)holder.secondary).build();
      // A style view replaces the view produced by build only when the style returns one; a null
      // keeps the default.
      if(contentView != null) {
         notification.contentView = contentView;
      }

      if(style != null) {
         contentView = style.makeBigContentView(holder);
         if(contentView != null) {
            notification.bigContentView = contentView;
         }
      }

      if(style != null) {
         // Heads-up view is handled like the content and big views: only a non-null result
         // overwrites the built one.
         contentView = builder.style.makeHeadsUpContentView(holder);
         if(contentView != null) {
            notification.headsUpContentView = contentView;
         }
      }

      if(style != null) {
         // Style extras go into the built notification's own bundle, last, and only if that bundle
         // exists.
         Bundle extras = notification.extras;
         if(extras != null) {
            style.addCompatExtras(extras);
         }
      }

      return notification;
   }

   public final void setFlag(int flags, boolean set) {
      Notification notification = this.notification;
      int current = notification.flags;
      // Sets or clears only the given bits. For example, flags 0b0101 with 0b0010 set gives
      // 0b0111, and clearing 0b0100 from 0b0101 gives 0b0001.
      if(set) {
         notification.flags = current | flags;
      } else {
         notification.flags = current & ~flags;
      }

   }

   public final void setStyle(NotificationStyle style) {
      // Passing the style already set does nothing. A new non-null style is given this builder;
      // null only clears the field.
      if(this.style != style) {
         this.style = style;
         if(style != null) {
            style.setBuilder(this);
         }
      }

   }
}
