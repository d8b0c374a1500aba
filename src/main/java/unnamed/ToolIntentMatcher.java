/*
 * Decides by keyword matching whether a user's text is a direct command for a tool. Three word
 * lists, question phrases, action words and launch verbs, are normalized once at class load with
 * the same normalizeText used on the input, so both sides are matched in one form. isToolCommand
 * rejects any text containing a question phrase; for the launch-app tool it also rejects any text
 * containing an action word, then accepts text containing a launch verb or consisting of a single
 * word. Other tools accept any text without a question phrase.
 */
package unnamed;

import com.solnezo.launcher.ai.model.SolnezoToolId;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ToolIntentMatcher {
   public static final ArrayList questionWords;
   public static final ArrayList actionWords;
   public static final ArrayList launchWords;

   static {
      Iterable source = CollectionUtils.listOf(new String[]{"ne izlemeliyim", "ne izleyeyim", "oner", "tavsiye", "hangisi", "nasil", "neden", "kimdir", "nedir", "anlat", "sence", "bilgi ver", "film var", "dizi var", "neler var", "izlenir", "hakkinda"});
      ArrayList words = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, source));
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         words.add(CollectionUtils.normalizeText((String)iterator.next()));
      }

      questionWords = words;
      source = CollectionUtils.listOf(new String[]{"klasor", "tasi", "koy", "ekle", "cikar", "sil", "hava", "derece", "sicaklik", "bugun", "yarin"});
      words = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, source));
      iterator = source.iterator();

      while(iterator.hasNext()) {
         words.add(CollectionUtils.normalizeText((String)iterator.next()));
      }

      actionWords = words;
      source = CollectionUtils.listOf(new String[]{"ac", "acsana", "baslat", "calistir", "gir", "yukle", "open", "launch", "start", "run"});
      words = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, source));
      iterator = source.iterator();

      while(iterator.hasNext()) {
         words.add(CollectionUtils.normalizeText((String)iterator.next()));
      }

      launchWords = words;
   }

   public static boolean isToolCommand(String text, SolnezoToolId toolId) {
      String normalized = CollectionUtils.normalizeText(text);
      ArrayList words = questionWords;
      Iterator iterator;
      boolean noQuestionWord;
      if (words != null && words.isEmpty()) {
         noQuestionWord = true;
      } else {
         iterator = words.iterator();

         while(true) {
            if (iterator.hasNext()) {
               // A match anywhere in the normalized text counts.
               if (!StringUtils.contains(normalized, (String)iterator.next(), false)) {
                  continue;
               }

               noQuestionWord = false;
               break;
            }

            noQuestionWord = true;
            break;
         }
      }

      // Any question phrase rejects the text for every tool.
      if (!noQuestionWord) {
         return false;
      } else if (toolId == SolnezoToolId.LAUNCH_APP) {
         words = actionWords;
         boolean noActionWord;
         if (words != null && words.isEmpty()) {
            noActionWord = true;
         } else {
            iterator = words.iterator();

            while(true) {
               if (iterator.hasNext()) {
                  if (!StringUtils.contains(normalized, (String)iterator.next(), false)) {
                     continue;
                  }

                  noActionWord = false;
                  break;
               }

               noActionWord = true;
               break;
            }
         }

         // Any action word rejects a launch command before launch verbs are checked.
         if (!noActionWord) {
            return false;
         } else {
            words = launchWords;
            if (words == null || !words.isEmpty()) {
               iterator = words.iterator();

               while(iterator.hasNext()) {
                  // Example: a normalized text containing the verb run returns true here even with
                  // other words around it.
                  if (StringUtils.contains(normalized, (String)iterator.next(), false)) {
                     return true;
                  }
               }
            }

            // Without a launch verb only a single-word command counts
            return StringUtils.split(normalized, new String[]{" "}, 0, 6).size() == 1;
         }
      } else {
         // Tools other than LAUNCH_APP skip the action and launch checks.
         return true;
      }
   }
}
