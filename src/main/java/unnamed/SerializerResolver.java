/*
 * Two ways to obtain a Serializer2 for a list of type-argument serializers: FixedSerializer
 * returns its one serializer whatever the list holds, while ProviderSerializer passes the list to
 * a CompletionHandler2 and casts what it returns. Both subclasses reach the private constructor
 * through the DefaultMarker overload, passing null.
 */
package unnamed;

import java.util.List;

public abstract class SerializerResolver {

    public static final class FixedSerializer extends SerializerResolver {
        private final Serializer2 serializer;

        public FixedSerializer(Serializer2 serializer) {
            super(null);
            serializer.getClass();
            this.serializer = serializer;
        }

        /**
         * Equality and hashCode depend only on the wrapped serializer, so two wrappers of equal
         * serializers match.
         */
        public boolean equals(Object other) {
            return (other instanceof FixedSerializer) && k20.b(((FixedSerializer) other).serializer, this.serializer);
        }

        public final Serializer2 getSerializer() {
            return this.serializer;
        }

        public int hashCode() {
            return this.serializer.hashCode();
        }

        @Override
        public Serializer2 invoke(List<? extends Serializer2> typeArgumentsSerializers) {
            // getClass() on the list, as on each constructor argument, works as a null check,
            // throwing NullPointerException for null.
            typeArgumentsSerializers.getClass();
            return this.serializer;
        }
    }

    public static final class ProviderSerializer extends SerializerResolver {
        private final CompletionHandler2 provider;

        public ProviderSerializer(CompletionHandler2 provider) {
            super(null);
            provider.getClass();
            this.provider = provider;
        }

        public final CompletionHandler2 getProvider() {
            return this.provider;
        }

        @Override
        public Serializer2 invoke(List<? extends Serializer2> typeArgumentsSerializers) {
            typeArgumentsSerializers.getClass();
            return (Serializer2) this.provider.invoke(typeArgumentsSerializers);
        }
    }

    private SerializerResolver() {
    }

    public SerializerResolver(DefaultMarker defaultConstructorMarker) {
        this();
    }

    public abstract Serializer2 invoke(List<? extends Serializer2> list);
}
