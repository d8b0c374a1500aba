/*
 * Static helpers that move locale lists between Android Configuration objects and
 * LocaleListHolder, always passing through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleHelper {
   public static void copyLocales(Configuration configuration, Configuration oldConfig, Configuration newConfig) {
      LocaleList oldList = configuration.getLocales();
      LocaleList newList = oldConfig.getLocales();
      // Only when the first configuration's locales differ from oldConfig's does newConfig receive
      // oldConfig's list and its legacy locale field; equal lists leave newConfig untouched.
      if (!oldList.equals(newList)) {
         newConfig.setLocales(newList);
         newConfig.locale = oldConfig.locale;
      }
   }

   public static LocaleListHolder fromConfiguration(Configuration configuration) {
      return LocaleListHolder.fromTags(configuration.getLocales().toLanguageTags());
   }

   public static void setDefaultLocales(LocaleListHolder localeList) {
      // The round trip through toLanguageTags and forLanguageTags builds a platform LocaleList
      // from the holder's inner list. setDefault then changes the default for the whole process.
      LocaleList list = LocaleList.forLanguageTags(localeList.impl.list.toLanguageTags());
      LocaleList.setDefault(list);
   }

   public static void applyLocales(Configuration configuration, LocaleListHolder localeList) {
      // Uses the same tag round trip, but changes only the given configuration, not the process
      // default.
      LocaleList list = LocaleList.forLanguageTags(localeList.impl.list.toLanguageTags());
      configuration.setLocales(list);
   }
}
