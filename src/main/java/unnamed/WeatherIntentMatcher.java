package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * Suggests the weather screen for current-weather questions in Turkish or English.
 */
public final class WeatherIntentMatcher implements ScreenSuggester {
    public final List weatherKeywords = ListUtils.listOf(new String[]{"hava", "hava durumu", "hava nasil", "sicaklik", "kac derece", "weather", "temperature", "su an hava"});
    public final List forecastKeywords = ListUtils.listOf(new String[]{"yarin", "hafta", "gelecek", "yagmur", "kar", "firtina", "cikilir mi", "olacak mi", "tahmin"});

    @Override
    public final List suggestForScreen(final String text, final ActiveScreen screenId) {
        text.getClass();
        final String t = ListUtils.normalize(text);
        final List list = new ArrayList();
        // Forecast words are checked first. Any hit returns no suggestion, even if a weather word
        // is also present, so "hava yarin" gives nothing.
        if (!this.forecastKeywords.isEmpty()) {
            final Iterator iterator = this.forecastKeywords.iterator();
            while (iterator.hasNext()) {
                final String kw = (String) iterator.next();
                if (PlanKeys.contains(t, kw, false)) {
                    return EmptyList.INSTANCE;
                }
            }
        }
        // At most one SHOW_WEATHER intent is added, with confidence 1.0, no matter how many
        // weather words match.
        if (!this.weatherKeywords.isEmpty()) {
            final Iterator iterator2 = this.weatherKeywords.iterator();
            while (iterator2.hasNext()) {
                final String kw = (String) iterator2.next();
                if (PlanKeys.contains(t, kw, false)) {
                    list.add(new ToolIntent(new ToolCommand(SolnezoToolId.SHOW_WEATHER, MapsKt.emptyMap(), MapsKt.emptyMap()), 1.0, IntentPriority.SYSTEM_CONTROL));
                    break;
                }
            }
        }
        return list;
    }
}
