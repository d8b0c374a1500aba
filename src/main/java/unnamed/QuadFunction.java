/*
 * Function type taking four arguments and returning one result.
 */
package unnamed;

public interface QuadFunction extends kotlin.Function<Object> {
   Object invoke(Object first, Object second, Object third, Object fourth);
}
