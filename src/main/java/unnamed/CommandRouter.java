package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolFactory;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class CommandRouter {

	/**
	 * Kept in declaration order, each pairing a compiled pattern with its command.
	 */
	public final ArrayList<AliasEntry> routes;

	public CommandRouter() {
		// Every pattern is anchored with ^ and $, so the whole input must match. The optional
		// prefix group lets settings phrases start with "ai " or "lumora ".
		Iterable entries = CollectionUtils.listOf(new AliasEntry[]{
				new AliasEntry("^(?:ai |lumora )?(?:launcher ayarlari|lumora ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, ToolArguments.create("launcher", "category"), MapsKt.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:ekran ayarlari|goruntu ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, ToolArguments.create("display", "category"), MapsKt.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:ag ayarlari|internet ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, ToolArguments.create("network", "category"), MapsKt.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:wifi|wi-fi|kablosuz)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, ToolArguments.create("wifi", "category"), MapsKt.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:bluetooth|mavi dis)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, ToolArguments.create("bluetooth", "category"), MapsKt.emptyMap())),
				new AliasEntry("^(spotify aç|spotify ac|spotify)$", ToolFactory.INSTANCE.createLaunchApp("com.spotify.music")),
				new AliasEntry("^(youtube music aç|youtube music ac|yt music aç|yt music ac)$", ToolFactory.INSTANCE.createLaunchApp("com.google.android.apps.youtube.music")),
				new AliasEntry("^(netflix aç|netflix ac|netflix)$", ToolFactory.INSTANCE.createLaunchApp("com.netflix.mediaclient")),
				new AliasEntry("^(tivimate aç|tivimate ac|tivimate)$", ToolFactory.INSTANCE.createLaunchApp("ar.tvplayer.tv"))});
		ArrayList<AliasEntry> arrayList = new ArrayList<>(IterableUtils.sizeOrDefault(10, entries));
		for (AliasEntry entry : (Iterable<AliasEntry>) entries) {
			// Each entry starts as pattern text plus command and is stored again in compiled form.
			String str = (String) entry.first;
			ToolCommand toolCommand = (ToolCommand) entry.second;
			// Flag 2 is Pattern.CASE_INSENSITIVE, which is ASCII-only, so letters such as ç match
			// only in the case written.
			Pattern compile = Pattern.compile(str, 2);
			arrayList.add(new AliasEntry(compile, toolCommand));
		}
		this.routes = arrayList;
	}
}
