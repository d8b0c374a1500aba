package unnamed;

import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises a request to call someone ("call Ahmet on WhatsApp", "Ahmet'i goruntulu ara") and
 * turns it into an automation intent: the plan is the named calling app, or "call" when none is
 * named, and the query is the contact.
 */
public final class CallIntentParser implements ScreenSuggester {
    public final List callingApps = ListUtils.listOf("whatsapp", "telegram", "skype", "zoom", "meet", "duo", "messenger", "viber", "signal");
    public final Pattern englishCall = Pattern.compile("^(?:please )?(?:video call|voice call|call|phone|ring|dial) (.+)$");
    // "Ahmet'i ara" normalizes to "ahmet i ara": the accusative suffix stands alone, which keeps
    // searches such as "dizi ara" or "youtube da film ara" out.
    public final Pattern turkishCall = Pattern.compile("^(.+?) (?:i|yi|u|yu)(?: (?:ile|uzerinden))?(?: [a-z]+ (?:dan|den|tan|ten|uzerinden))? (?:goruntulu |sesli )?(?:ara|arar misin|aramasi yap)$");
    public final Pattern turkishPhone = Pattern.compile("^(.+?) (?:e|ye|a|ya) (?:telefon et|telefon ac)$");

    @Override
    public final List suggestForScreen(String str, ActiveScreen activeScreen) {
        str.getClass();
        String normalized = CollectionUtils.normalizeText(str);
        ArrayList<ToolIntent> arrayList = new ArrayList();
        // Long inputs are questions or dictation, not a call request.
        if (normalized.length() > 80) {
            return arrayList;
        }
        String contact = null;
        Matcher matcher = this.englishCall.matcher(normalized);
        if (matcher.find()) {
            contact = matcher.group(1);
        } else {
            matcher = this.turkishCall.matcher(normalized);
            if (matcher.find()) {
                contact = matcher.group(1);
            } else {
                matcher = this.turkishPhone.matcher(normalized);
                if (matcher.find()) {
                    contact = matcher.group(1);
                }
            }
        }
        if (contact == null) {
            return arrayList;
        }
        // The first calling app named anywhere in the text is the plan; its name and the words
        // joined to it ("on whatsapp", "whatsapp tan") are not part of the contact.
        String app = null;
        for (String name : (List<String>) this.callingApps) {
            if (Pattern.compile("\\b" + name + "\\b").matcher(normalized).find()) {
                app = name;
                break;
            }
        }
        if (app != null) {
            contact = contact.replaceAll("\\s*\\b(?:on|via|with|using)? ?" + app + "\\b(?: (?:dan|den|tan|ten|ile|uzerinden))?", " ");
        }
        contact = StringUtils.trim(contact.replaceAll("\\s+", " ")).toString();
        if (StringUtils.isBlank(contact)) {
            return arrayList;
        }
        // A named app is surer than a bare "call ..."; both rank as an app action.
        arrayList.add(new ToolIntent(new ToolCommand(SolnezoToolId.AUTOMATE, gz1.X(new AliasEntry[]{new AliasEntry("planId", new ArgumentValue.StringValue(app != null ? app : "call")), new AliasEntry("query", new ArgumentValue.StringValue(contact))}), java.util.Collections.emptyMap()), app != null ? 0.9d : 0.8d, IntentPriority.APP_LAUNCH));
        return arrayList;
    }
}
