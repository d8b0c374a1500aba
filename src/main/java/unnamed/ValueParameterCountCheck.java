/*
 * Checks how many value parameters an ee1 has, counting the list returned by E(). The stored kind
 * selects the required count. The two shared instances cover the zero and one cases, each with its
 * failure message.
 */
package unnamed;

public final class ValueParameterCountCheck extends u12 {
    public static final ValueParameterCountCheck NO_VALUE_PARAMETERS = new ValueParameterCountCheck("must have no value parameters", (byte) 0);
    public static final ValueParameterCountCheck SINGLE_VALUE_PARAMETER = new ValueParameterCountCheck("must have a single value parameter", (byte) 1);
    // 0: no value parameters, 1: one, anything else: two
    public final byte kind;

    public ValueParameterCountCheck(String str, byte b) {
        // The superclass always gets the message with byte 1, whatever the kind is.
        super(str, (byte) 1);
        this.kind = b;
    }

    @Override
    public final boolean a(ee1 ee1) {
        switch (this.kind) {
            case 0:
                return ee1.E().isEmpty();
            case 1:
                return ee1.E().size() == 1;
            default:
                return ee1.E().size() != 2 ? false : true;
        }
    }
}
