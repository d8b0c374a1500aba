package unnamed;

public final class ItemArrayHolder implements ItemContainer {
    public final ContainerItem[] items;

    public ItemArrayHolder(ContainerItem[] items) {
        this.items = items;
    }
}
