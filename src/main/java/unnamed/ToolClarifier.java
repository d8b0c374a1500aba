/*
 * Turns an ambiguous tool command into a question for the user, chosen by the command's tool id
 * and its arguments. Settings commands get a question with fixed answer choices, picked by
 * keywords in the category argument. Media playback gets a question naming the title, with no
 * choices. Every other tool gets a generic request for more detail. The original command is always
 * passed back inside the response.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.Map;

/**
 * Builds a clarification question with suggested answers for a tool command
 * whose intent is ambiguous.
 */
public final class ToolClarifier {

    /**
     * Never returns null; every path builds a ClarificationResponse.
     */
    public static ClarificationResponse clarify(ToolCommand toolCommand) {
        SolnezoToolId toolId = toolCommand.getToolId();
        Map<String, ArgumentValue> args = toolCommand.getArguments();

        // 1. Ambiguous settings category
        if (toolId == SolnezoToolId.OPEN_SETTINGS) {
            ArgumentValue cat = args.get("category");
            // A missing category or a non-string value both become an empty string, so the keyword
            // checks below simply fail and fall through to the generic settings question.
            String categoryStr = (cat instanceof ArgumentValue.StringValue) ? ((ArgumentValue.StringValue) cat).getData() : "";
            String catLower = categoryStr != null ? categoryStr : "";
            
            // Both the English and the Turkish keyword are matched case-insensitively as
            // substrings, so a category like "NetworkTraffic" takes this branch. The network check
            // runs first, so a category containing both network and display keywords gets the
            // network question.
            if (StringUtils.contains(catLower, "network", true) || StringUtils.contains(catLower, "ağ", true)) {
                return new ClarificationResponse(
                    toolCommand,
                    "Ağ ayarlarını mı yoksa Ağ Trafik İzleyicisini mi açmamı istersin?",
                    CollectionUtils.listOf(new String[]{"Ağ Ayarları", "Trafik İzleyici"})
                );
            }
            if (StringUtils.contains(catLower, "display", true) || StringUtils.contains(catLower, "ekran", true)) {
                return new ClarificationResponse(
                    toolCommand,
                    "Ekran ayarlarını mı yoksa Android sistem ekran ayarlarını mı açayım?",
                    CollectionUtils.listOf(new String[]{"Launcher Ekran Ayarları", "Android Ekran Ayarları"})
                );
            }
            // Reached when no keyword matched, including for an empty category.
            return new ClarificationResponse(
                toolCommand,
                "Hangi ayarları açmamı istersin? Launcher mı, Android sistem ayarları mı?",
                CollectionUtils.listOf(new String[]{"Launcher", "Android"})
            );
        }

        // 2. Media playback disambiguation
        EmptyItems noOptions = EmptyItems.INSTANCE;
        // Unlike the settings branch, this one offers no answer choices; it shares the empty list
        // with the default case.
        if (toolId == SolnezoToolId.PLAY_MEDIA) {
            ArgumentValue title = args.get("title");
            String titleStr = (title instanceof ArgumentValue.StringValue) ? ((ArgumentValue.StringValue) title).getData() : null;
            // A missing or non-string title falls back to a generic placeholder word; otherwise
            // the title is quoted inside the question.
            String titleVal = titleStr != null ? titleStr : "içeriği";
            return new ClarificationResponse(
                toolCommand,
                StringConcat.concat("'", titleVal, "' için birden fazla uygulama seçeneği var. Hangi uygulama ile açmamı istersin?"),
                noOptions
            );
        }

        // Default clarification handler
        return new ClarificationResponse(
            toolCommand,
            "Bunu tam olarak nasıl yapmamı istersin? Biraz daha detay verebilir misin?",
            noOptions
        );
    }
}
