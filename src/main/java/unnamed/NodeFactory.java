/*
 * Flow that can create a node from an execution context, a capacity and a buffer policy.
 */
package unnamed;

public interface NodeFactory extends Flow2 {
   Flow2 createNode(ExecutionContext context, int capacity, BufferPolicy policy);
}
