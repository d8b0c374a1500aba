/*
 * Builds an AnnotationDescriptor for the DEPRECATED class with three arguments: the message as a
 * constant, a nested REPLACE_WITH annotation, and a DEPRECATION_LEVEL enum entry. The nested
 * annotation is built first, because the outer one stores it as its replaceWith value. Its
 * expression is the replaceWith text and its imports are an empty array. The shared AnnotationKey
 * constants name every argument in both maps.
 */
package unnamed;

import java.util.Map;

public abstract class DeprecatedAnnotations {
    public static final AnnotationKey MESSAGE_KEY = AnnotationKey.of("message");
    public static final AnnotationKey REPLACE_WITH_KEY = AnnotationKey.of("replaceWith");

    public static final AnnotationKey LEVEL_KEY = AnnotationKey.of("level");
    public static final AnnotationKey EXPRESSION_KEY = AnnotationKey.of("expression");
    public static final AnnotationKey IMPORTS_KEY = AnnotationKey.of("imports");

    public static final AnnotationDescriptor buildDeprecatedAnnotation(AnnotationScope scope,
    String message,
    String replaceWith,
    String level) {
        QualifiedName replaceWithClass = KotlinClasses.REPLACE_WITH;
        AliasEntry[] replaceWithArgs = new AliasEntry[2];
        ConstantValueNode expression = new ConstantValueNode(replaceWith);
        replaceWithArgs[0] = new AliasEntry(EXPRESSION_KEY, expression);
        ModuleResolver resolver = new ModuleResolver(scope, (byte) 0);
        ArrayValue imports = new ArrayValue(EmptyList.INSTANCE, resolver);
        replaceWithArgs[1] = new AliasEntry(IMPORTS_KEY, imports);
        Map replaceWithValues = MapsKt.mapOf(replaceWithArgs);
        AnnotationDescriptor replaceWithAnnotation = new AnnotationDescriptor(scope, replaceWithClass, replaceWithValues);

        AliasEntry[] deprecatedArgs = new AliasEntry[3];
        QualifiedName deprecatedClass = KotlinClasses.DEPRECATED;
        deprecatedArgs[0] = new AliasEntry(MESSAGE_KEY, new ConstantValueNode(message));
        // The finished REPLACE_WITH descriptor becomes the replaceWith argument, wrapped in a
        // ClassValue.
        ClassValue replaceWithValue = new ClassValue((Object) replaceWithAnnotation);
        deprecatedArgs[1] = new AliasEntry(REPLACE_WITH_KEY, replaceWithValue);
        QualifiedName levelClass = KotlinClasses.DEPRECATION_LEVEL;
        QualifiedName levelParent = levelClass.parent();
        AnnotationKey levelName = levelClass.unsafeName.shortName();
        // The enum's ClassId is built by splitting the DEPRECATION_LEVEL name into its parent and
        // its short name. The entry is then named by the level string exactly as given, and this
        // method does not check that such an entry exists.
        ClassId levelClassId = new ClassId(levelParent, levelName);
        AnnotationValue levelValue = new AnnotationValue(levelClassId, AnnotationKey.of(level));
        deprecatedArgs[2] = new AliasEntry(LEVEL_KEY, levelValue);
        Map deprecatedValues = MapsKt.mapOf(deprecatedArgs);
        return new AnnotationDescriptor(scope, deprecatedClass, deprecatedValues);
    }
}
