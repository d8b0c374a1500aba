package unnamed;

// String concatenation outlined by the compiler; hands on to StringBuilder.
public abstract class StringConcat {

    public static String concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
