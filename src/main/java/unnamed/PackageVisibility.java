package unnamed;

public final class PackageVisibility extends k5 {
    public static final PackageVisibility INSTANCE = new PackageVisibility("package", false);

    @Override
    public final Integer a(k5 visibility) {
        // A null argument throws NullPointerException through getClass().
        visibility.getClass();
        if (this == visibility) {
            return 0;
        }
        // read only to trigger class initialization
        uy1 unused = bq3.a;
        if (visibility != wp3.i && visibility != xp3.i) {
            return -1;
        }
        return 1;
    }

    @Override
    public final String e() {
        return "public/*package*/";
    }

    @Override
    public final k5 l() {
        return ProtectedVisibility.INSTANCE;
    }

    public PackageVisibility(String owner, boolean raw) {
        super(owner, raw);
    }
}
