/*
 * Builds a fixed table of command phrases and the ToolCommand each one triggers. The first five
 * phrase groups open a settings category, passing a category name, and may begin with one of two
 * optional prefix words. The last four launch an app by package name. Each phrase is compiled once
 * in the constructor, and routes keeps the pairs in table order.
 */
package unnamed;

import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolFactory;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class CommandRouter {

	public final ArrayList<AliasEntry> routes;

	public CommandRouter() {
		// Patterns are anchored with ^ and $, so the whole input must match; extra words after a
		// phrase stop it from matching.
		Iterable entries = CollectionUtils.listOf(new AliasEntry[]{
				new AliasEntry("^(?:ai |lumora )?(?:launcher ayarlari|lumora ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf("launcher", "category"), java.util.Collections.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:ekran ayarlari|goruntu ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf("display", "category"), java.util.Collections.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:ag ayarlari|internet ayarlari)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf("network", "category"), java.util.Collections.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:wifi|wi-fi|kablosuz)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf("wifi", "category"), java.util.Collections.emptyMap())),
				new AliasEntry("^(?:ai |lumora )?(?:bluetooth|mavi dis)$", new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf("bluetooth", "category"), java.util.Collections.emptyMap())),
				new AliasEntry("^(spotify aç|spotify ac|spotify)$", ToolFactory.INSTANCE.createLaunchApp("com.spotify.music")),
				new AliasEntry("^(youtube music aç|youtube music ac|yt music aç|yt music ac)$", ToolFactory.INSTANCE.createLaunchApp("com.google.android.apps.youtube.music")),
				new AliasEntry("^(netflix aç|netflix ac|netflix)$", ToolFactory.INSTANCE.createLaunchApp("com.netflix.mediaclient")),
				new AliasEntry("^(tivimate aç|tivimate ac|tivimate)$", ToolFactory.INSTANCE.createLaunchApp("ar.tvplayer.tv"))});
		ArrayList<AliasEntry> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(10, entries));
		// Each pair of pattern text and command is replaced by a pair of compiled Pattern and the
		// same command.
		for (AliasEntry entry : (Iterable<AliasEntry>) entries) {
			String str = (String) entry.first;
			ToolCommand toolCommand = (ToolCommand) entry.second;
			// Flag 2 is Pattern.CASE_INSENSITIVE, so matching ignores ASCII letter case.
			Pattern compile = Pattern.compile(str, 2);
			arrayList.add(new AliasEntry(compile, toolCommand));
		}
		this.routes = arrayList;
	}
}
