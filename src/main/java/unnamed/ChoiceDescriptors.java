/*
 * Holds one shared descriptor built from a string field type, a message field type and the default
 * schema.
 */
package unnamed;

public abstract class ChoiceDescriptors {

    public static final ProtoDescriptor DESCRIPTOR
        = new ProtoDescriptor(
            FieldType.STRING,
            FieldType.MESSAGE,
            ProtoSchema.getDefaultInstance()
        );

}
