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
 * Recognises a request to send someone a message ("send a message to Ahmet saying hello",
 * "Ahmet'e mesaj gonder geliyorum") and turns it into an automation intent: the plan is the named
 * messaging app, or "message" when none is named; query is the recipient and text the message.
 */
public final class MessageIntentParser implements ScreenSuggester {
    public final List messagingApps = ListUtils.listOf("whatsapp", "telegram", "skype", "messenger", "viber", "signal", "sms");
    public final Pattern englishMessage = Pattern.compile("^(?:please )?(?:send (?:a )?(?:message|text|sms) to|message|text) (.+?)(?: (?:saying|that says|that) (.+))?$");
    // "Ahmet'e mesaj gonder" normalizes to "ahmet e mesaj gonder": the dative suffix stands alone.
    public final Pattern turkishMessage = Pattern.compile("^(.+?) (?:e|ye|a|ya)(?: [a-z]+ (?:dan|den|tan|ten|uzerinden))? (?:bir )?mesaj (?:gonder|at|yaz|yolla)(?: (.+))?$");

    @Override
    public final List suggestForScreen(String str, ActiveScreen activeScreen) {
        str.getClass();
        String normalized = CollectionUtils.normalizeText(str);
        ArrayList<ToolIntent> arrayList = new ArrayList();
        // Dictated messages may be longer than a command, but not a whole paragraph.
        if (normalized.length() > 160) {
            return arrayList;
        }
        String recipient = null;
        String text = null;
        Matcher matcher = this.englishMessage.matcher(normalized);
        if (!matcher.find()) {
            matcher = this.turkishMessage.matcher(normalized);
            if (!matcher.find()) {
                return arrayList;
            }
        }
        recipient = matcher.group(1);
        text = matcher.group(2);
        // The first messaging app named anywhere in the text is the plan; its name and the words
        // joined to it ("on telegram", "whatsapp tan") are taken out of the recipient.
        String app = null;
        for (String name : (List<String>) this.messagingApps) {
            if (Pattern.compile("\\b" + name + "\\b").matcher(normalized).find()) {
                app = name;
                break;
            }
        }
        if (app != null) {
            recipient = recipient.replaceAll("\\s*\\b(?:on|via|with|using|by)? ?" + app + "\\b(?: (?:dan|den|tan|ten|ile|uzerinden))?", " ");
        }
        recipient = StringUtils.trim(recipient.replaceAll("\\s+", " ")).toString();
        if (StringUtils.isBlank(recipient)) {
            return arrayList;
        }
        ArgumentValue messageText = new ArgumentValue.StringValue(text == null ? "" : StringUtils.trim(text).toString());
        // A named app is surer than a bare "message ..."; both rank as an app action.
        arrayList.add(new ToolIntent(new ToolCommand(SolnezoToolId.AUTOMATE, gz1.X(new AliasEntry[]{new AliasEntry("planId", new ArgumentValue.StringValue(app != null ? app : "message")), new AliasEntry("query", new ArgumentValue.StringValue(recipient)), new AliasEntry("text", messageText)}), java.util.Collections.emptyMap()), app != null ? 0.9d : 0.8d, IntentPriority.APP_LAUNCH));
        return arrayList;
    }
}
