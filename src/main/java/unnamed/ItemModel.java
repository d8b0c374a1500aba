package unnamed;

public interface ItemModel {
    Object handle(ResumableContinuation continuation);

    Boolean getFlag();

    ValueHolder getHolder();

    Double getValue();
}
