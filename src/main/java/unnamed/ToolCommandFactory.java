package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.MediaRequest;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ToolCommandFactory {
    /**
     * All phrases are plain ASCII and are matched as given by containsKeyword.
     */
    public static final List PLAY_KEYWORDS = k20.L(new String[]{"da ac", "de ac", "ta ac", "te ac", "da oynat", "de oynat", "ta oynat", "te oynat", "digerinde ac", "baskasinda ac", "orada ac", "surada ac"});

    /**
     * A pending media request wins over a remembered package. With neither, the result is null.
     */
    public static ToolCommand fromIntent(ConversationContext conversationContext) {
        MediaRequest mediaRequest = conversationContext.lastMediaRequest;
        if (mediaRequest != null) {
            SolnezoToolId solnezoToolId = SolnezoToolId.PLAY_MEDIA;
            String name = mediaRequest.getMediaType().name();
            zc2 mediaTypeArgument = new zc2("mediaType", new ArgumentValue.StringValue(name));
            String title = mediaRequest.getTitle();
            // A missing title or target app becomes an empty string, so all three arguments are
            // always present.
            if (title == null) {
                title = "";
            }
            zc2 titleArgument = new zc2("title", new ArgumentValue.StringValue(title));
            String targetApp = mediaRequest.getTargetApp();
            Map arguments = gz1.X(new zc2[]{mediaTypeArgument, titleArgument, new zc2("targetApp", new ArgumentValue.StringValue(targetApp != null ? targetApp : ""))});
            return new ToolCommand(solnezoToolId, arguments, MapsKt.emptyMap());
        }
        String str = conversationContext.lastPackageName;
        if (str != null) {
            return ToolFactory.INSTANCE.createLaunchApp(str);
        }
        return null;
    }

    /**
     * An empty list always gives false. Returns true as soon as one keyword matches.
     */
    public static boolean containsKeyword(String str, List list) {
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String keyword = (String) it.next();
                if (k20.b(str, keyword) || p83.G0(str, keyword, false)) {
                    return true;
                }
            }
        }
        return false;
    }
}
