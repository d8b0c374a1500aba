/*
 * Builds three lookup maps once, at class load, from AliasEntry pairs whose values are xd1
 * default-nullability settings. The first map is built by gz1.X from three entries that cover five
 * applicability scopes. The second is built from two entries scoped to value parameters only. The
 * third merges the first two into one LinkedHashMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationDefaults {
    public static final Map nonNullDefaults;
    public static final Map nullableDefaults;
    public static final LinkedHashMap combinedDefaults;

    static {
        AliasEntry[] entries = new AliasEntry[3];
        y9[] applicabilityTypes = new y9[5];

        y9 typeParamBounds = y9.TYPE_PARAMETER_BOUNDS;
        y9 typeUse = y9.TYPE_USE;

        applicabilityTypes[0] = y9.FIELD;
        applicabilityTypes[1] = y9.METHOD_RETURN_TYPE;
        applicabilityTypes[2] = y9.VALUE_PARAMETER;
        applicabilityTypes[3] = typeParamBounds;
        applicabilityTypes[4] = typeUse;

        // allScopes lists all five applicability kinds, from FIELD through TYPE_USE, while
        // parameterScopes holds only VALUE_PARAMETER.
        List allScopes = CollectionUtils.L(applicabilityTypes);
        List parameterScopes = CollectionUtils.K(y9.VALUE_PARAMETER);

        // Entries 0 and 1 carry identical NOT_NULL settings under different keys. Entry 2 uses
        // FORCE_FLEXIBILITY and the shorter xd1 constructor.
        entries[0] = new AliasEntry(di1.a, new xd1(new qs3(ha2.NOT_NULL, false), allScopes, false, true, true));
        entries[1] = new AliasEntry(di1.b, new xd1(new qs3(ha2.NOT_NULL, false), allScopes, false, true, true));
        entries[2] = new AliasEntry(di1.c, new xd1(new qs3(ha2.FORCE_FLEXIBILITY, false), allScopes, 4));

        nonNullDefaults = gz1.X(entries);

        AliasEntry[] parameterEntries = new AliasEntry[2];
        parameterEntries[0] = new AliasEntry(di1.h, new xd1(new qs3(ha2.NOT_NULL, false), parameterScopes, 28));
        parameterEntries[1] = new AliasEntry(di1.i, new xd1(new qs3(ha2.NULLABLE, false), parameterScopes, 28));

        nullableDefaults = gz1.X(parameterEntries);

        // The nonNullDefaults entries are copied first and the parameter entries are appended
        // after them; a key present in both maps would end up with the nullableDefaults value.
        LinkedHashMap linkedHashMap = new LinkedHashMap(nonNullDefaults);
        linkedHashMap.putAll(nullableDefaults);
        combinedDefaults = linkedHashMap;
    }
}
