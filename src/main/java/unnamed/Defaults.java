/*
 * Holds the single int constant DEFAULT, which a static initializer sets to zero.
 */
package unnamed;

public abstract class Defaults
{
  public static final int DEFAULT;
  
  static
  {
    DEFAULT = 0;
  }
}
