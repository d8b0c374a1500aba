/*
 * Type-substitution mapper whose behavior depends on kind. Kind 0 treats source as a list of type
 * keys, and kind 1 treats it as a map from type key to projection. isLeaf and isEmpty override
 * only kind 1; other kinds defer to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class KindedNode extends TypeSubstitutionMapper {
    public final byte kind;
    public final Object source;

    public KindedNode(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.TypeSubstitutionMapper
    public boolean isLeaf() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.isLeaf();
        }
    }

    @Override // unnamed.TypeSubstitutionMapper
    public boolean isEmpty() {
        switch (this.kind) {
            case 1:
                Map map = (Map) this.source;
                return map.isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // unnamed.TypeSubstitutionMapper
    public final Projection substituteType(TypeKey type) {
        switch (this.kind) {
            case 0:
                ParameterProjection projection;
                // A type in the list is projected from its own classifier, which the cast requires
                // to be a ParameterClassifier; a type not in the list gives null.
                boolean contains = ((ArrayList) this.source).contains(type);
                if (contains) {
                    Classifier classifier = type.getClassifier();
                    projection = ProjectionFactory.projectParameter((ParameterClassifier) classifier);
                } else {
                    projection = null;
                }

                return projection;
            default:
                // Every kind other than 0 reads the map, so a type with no entry gives null.
                Map map = (Map) this.source;
                return (Projection) map.get(type);
        }
    }
}
