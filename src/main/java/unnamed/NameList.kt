/*
 * Runtime-visible property annotation that carries an array of name strings.
 */
package unnamed

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
public annotation class NameList(
    public val names: Array<String>,
)
