/*
 * Combines ChannelSender and ObserverContract and exposes the shared LauncherContractKey instance.
 */
package unnamed;

public interface LauncherContract extends ChannelSender, ObserverContract {
    LauncherContractKey INSTANCE = LauncherContractKey.INSTANCE;
}
