/*
 * Builds a fresh list of result items from the owner's element each time invoke is called, with
 * kind choosing the shape. Kind 0 always gives two items, primary then secondary.
 */
package unnamed;

public final class BackgroundFlowInvoker implements Supplier4 {
    public final byte kind;
    public final ElementSource owner;

    public BackgroundFlowInvoker(ElementSource source, byte kind) {
        this.kind = kind;
        this.owner = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ElementSource source = this.owner;
        switch (kind) {
            case 0: {
                return CollectionUtils.listOf(new ResultItem[]{ChatSuspendHelper.createPrimary(source.element), ChatSuspendHelper.createSecondary(source.element)});
            }
            default: {
                // For every nonzero kind, a disabled owner gives the shared empty list and an
                // enabled one gives a single item.
                if (!source.enabled) {
                    return EmptyLists.EMPTY;
                }
                return CollectionUtils.singletonList(ChatSuspendHelper.createSingle(source.element));
            }
        }
    }
}
