/*
 * Immutable singly linked list node holding a Candidate and the following node.
 */
package unnamed;

public final class LinkedNode {
    public final Candidate value;
    public final LinkedNode next;

    public LinkedNode(Candidate candidate, LinkedNode linkedNode) {
        this.value = candidate;
        this.next = linkedNode;
    }
}
