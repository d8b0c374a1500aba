/*
 * Callbacks for a proposal's candidate list and for one selected candidate.
 */
package unnamed;

import java.util.ArrayList;

public interface SessionCallback {
    ClipboardHelper EMPTY = new ClipboardHelper();

    void onCandidates(DeserializedMember proposal, ArrayList list);

    void onSelected(Candidate2 candidate);
}
