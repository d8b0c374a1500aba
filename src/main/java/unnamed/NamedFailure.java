package unnamed;

public final class NamedFailure extends BaseException {
    public NamedFailure(String str) {
        super(str);
    }
}
