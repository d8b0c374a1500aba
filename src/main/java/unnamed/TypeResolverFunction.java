/*
 * Converts one type argument, given with its index, into a TypeProjection. The star argument maps
 * to TypeProjection.STAR; otherwise the variance and type are converted through TypeConverters
 * using the class loader and registry. When a callback is present, a per-index context built from
 * the executor is passed to the type conversion.
 */
package unnamed;

public final class TypeResolverFunction implements SuspendFunction2 {
    public final ClassLoader classLoader;
    public final TypeTable registry;
    public final Supplier4 callback;
    public final ContextSource executor;

    public TypeResolverFunction(ClassLoader classLoader, TypeTable typeTable, Supplier4 supplier4, ContextSource contextSource) {
        this.classLoader = classLoader;
        this.registry = typeTable;
        this.callback = supplier4;
        this.executor = contextSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        TypeArgument argument = (TypeArgument) obj2;
        argument.getClass();
        Supplier4 callback = this.callback;
        ResolvedType noType = null;
        Iterable0 contextForParam;
        if (callback == null) {
            contextForParam = null;
        } else {
            ContextSource executor = this.executor;
            ContextLambda receiver = new ContextLambda(executor, (byte) 7);
            contextForParam = new Iterable0(receiver, intValue, (byte) 0);
        }
        if (argument.equals(TypeArgument.STAR)) {
            return TypeProjection.STAR;
        }
        Object star = TypeProjection.STAR;
        ArgumentVariance variance = argument.variance;
        Variance projectionVariance = variance != null ? TypeConverters.toVariance(variance) : null;
        ArgumentType type = argument.type;
        // A null variance or null type stays null in the projection, and the context is null
        // whenever no callback was given.
        ResolvedType resolvedType = type != null ? TypeConverters.toType(type, this.classLoader, this.registry, contextForParam) : noType;
        return new TypeProjection(resolvedType, projectionVariance);
    }
}
