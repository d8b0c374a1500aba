/*
 * Non-instantiable final class; the private constructor blocks creating instances.
 */
package unnamed;

public final class StaticHolder {

    private StaticHolder() {
    }
}
