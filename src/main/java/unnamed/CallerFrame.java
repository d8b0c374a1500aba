/*
 * Interface whose one method, getCallerFrame, returns another CallerFrame.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
