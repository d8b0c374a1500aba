/*
 * Holds an immutable snapshot of the assistant conversation: the last tool, media request,
 * package, target app, volume and search query, plus the app selection state, a pending action and
 * a creation time. The masked constructor builds a fresh snapshot with no pending action, stamped
 * with the current time. copy$default derives a new snapshot that replaces only the search query,
 * selection, pending action and timestamp. equals, hashCode and toString cover all nine fields, so
 * two snapshots taken at different milliseconds are never equal even with identical content.
 */
package unnamed;

import com.solnezo.launcher.ai.model.MediaRequest;
import com.solnezo.launcher.ai.model.SolnezoToolId;

public final class ConversationContext {
    public final AppSelectionState selectionState;
    public final PendingAction pendingAction;
    public final long timestamp;
    public final SolnezoToolId lastToolId;
    public final MediaRequest lastMediaRequest;
    public final String lastPackageName;
    public final String lastTargetApp;
    public final Integer lastVolume;
    public final String lastSearchQuery;

    /**
     * Each set bit of mask discards the matching argument and stores null instead: 1 tool id, 2
     * media request, 4 package name, 8 target app, 16 volume, 0x20 search query, 0x40 selection
     * state. For example mask 0x14 nulls the package name and the volume and keeps the rest.
     * pendingAction is always null and timestamp is System.currentTimeMillis().
     */
    public ConversationContext(SolnezoToolId lastToolId, MediaRequest lastMediaRequest, String lastPackageName, String lastTargetApp, Integer lastVolume, String lastSearchQuery, AppSelectionState selectionState, int mask) {
        this((mask & 1) != 0 ? null : lastToolId, (mask & 2) != 0 ? null : lastMediaRequest, (mask & 4) != 0 ? null : lastPackageName, (mask & 8) != 0 ? null : lastTargetApp,
                (mask & 16) != 0 ? null : lastVolume, (mask & 0x20) != 0 ? null : lastSearchQuery, (mask & 0x40) != 0 ? null : selectionState, null,
                System.currentTimeMillis());
    }

    public ConversationContext(SolnezoToolId lastToolId, MediaRequest lastMediaRequest, String lastPackageName, String lastTargetApp, Integer lastVolume, String lastSearchQuery, AppSelectionState selectionState, PendingAction pendingAction, long timestamp) {
        this.lastToolId = lastToolId;
        this.lastMediaRequest = lastMediaRequest;
        this.lastPackageName = lastPackageName;
        this.lastTargetApp = lastTargetApp;
        this.lastVolume = lastVolume;
        this.lastSearchQuery = lastSearchQuery;
        this.selectionState = selectionState;
        this.pendingAction = pendingAction;
        this.timestamp = timestamp;
    }

    /**
     * A set bit keeps the original's value and a clear bit takes the argument: 0x20 search query,
     * 0x40 selection, 0x80 pending action, 0x100 timestamp. The tool id, media request, package,
     * target app and volume always come from original. For example mask 0x1A0 keeps the query, the
     * pending action and the timestamp, and replaces only the selection state.
     */
    public static ConversationContext copy$default(ConversationContext original, String lastSearchQuery, AppSelectionState selectionState, PendingAction pendingAction, long timestamp, int mask) {
        long newTimestamp;
        SolnezoToolId toolId = original.lastToolId;
        MediaRequest mediaRequest = original.lastMediaRequest;
        String packageName = original.lastPackageName;
        String targetApp = original.lastTargetApp;
        Integer volume = original.lastVolume;
        String searchQuery = (mask & 0x20) != 0 ? original.lastSearchQuery : lastSearchQuery;
        AppSelectionState selection = (mask & 0x40) != 0 ? original.selectionState : selectionState;
        PendingAction action = (mask & 0x80) != 0 ? original.pendingAction : pendingAction;
        if((mask & 0x100) != 0) {
            newTimestamp = original.timestamp;
        }
        else {
            newTimestamp = timestamp;
        }

        return new ConversationContext(toolId, mediaRequest, packageName, targetApp, volume, searchQuery, selection, action, newTimestamp);
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof ConversationContext)) {
            return false;
        }

        // The tool id and the pending action are compared by reference; the other object fields go
        // through CollectionUtils.areEqual.
        if(this.lastToolId != ((ConversationContext)object).lastToolId) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.lastMediaRequest, ((ConversationContext)object).lastMediaRequest)) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.lastPackageName, ((ConversationContext)object).lastPackageName)) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.lastTargetApp, ((ConversationContext)object).lastTargetApp)) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.lastVolume, ((ConversationContext)object).lastVolume)) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.lastSearchQuery, ((ConversationContext)object).lastSearchQuery)) {
            return false;
        }

        if(!CollectionUtils.areEqual(this.selectionState, ((ConversationContext)object).selectionState)) {
            return false;
        }

        if(this.pendingAction != ((ConversationContext)object).pendingAction) {
            return false;
        }

        return this.timestamp == ((ConversationContext)object).timestamp;
    }

    @Override
    public final int hashCode() {
        SolnezoToolId toolId = this.lastToolId;
        // Combines the fields in the same order as equals, using the multiplier 31 (0x1F), with a
        // null field adding 0; the timestamp enters last through Long.hashCode.
        int result = (toolId == null ? 0 : toolId.hashCode()) * 0x1F;
        MediaRequest mediaRequest = this.lastMediaRequest;
        result += (mediaRequest == null ? 0 : mediaRequest.hashCode());
        String text = this.lastPackageName;
        result *= 0x1F;
        int pendingHash = 0;
        result = (result + (text == null ? 0 : text.hashCode())) * 0x1F;
        text = this.lastTargetApp;
        result = (result + (text == null ? 0 : text.hashCode())) * 0x1F;
        Integer volume = this.lastVolume;
        result = (result + (volume == null ? 0 : volume.hashCode())) * 0x1F;
        String searchQuery = this.lastSearchQuery;
        result = (result + (searchQuery == null ? 0 : searchQuery.hashCode())) * 0x1F;
        AppSelectionState selection = this.selectionState;
        result = (result + (selection == null ? 0 : selection.hashCode())) * 0x1F;
        PendingAction action = this.pendingAction;
        if(action != null) {
            pendingHash = action.hashCode();
        }

        return Long.hashCode(this.timestamp) + ((result + pendingHash) * 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ConversationContext(lastToolId=");
        builder.append(this.lastToolId);
        builder.append(", lastMediaRequest=");
        builder.append(this.lastMediaRequest);
        builder.append(", lastPackageName=");
        // FragmentTransactions.appendFields is passed the package name, the target-app label and
        // value, and the volume label, in that order, so the volume value is appended on the next
        // line.
        FragmentTransactions.appendFields(builder, this.lastPackageName, ", lastTargetApp=", this.lastTargetApp, ", lastVolume=");
        builder.append(this.lastVolume);
        builder.append(", lastSearchQuery=");
        builder.append(this.lastSearchQuery);
        builder.append(", selectionState=");
        builder.append(this.selectionState);
        builder.append(", pendingAction=");
        builder.append(this.pendingAction);
        builder.append(", timestamp=");
        // CommonUtils.appendAndBuild receives the closing parenthesis and the timestamp, and its
        // result is returned as the text.
        return CommonUtils.appendAndBuild(builder, ")", this.timestamp);
    }
}
