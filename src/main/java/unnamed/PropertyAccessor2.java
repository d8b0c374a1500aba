/*
 * Property reference with no bound receiver whose reads and writes go through the getter and
 * setter invokers, with the target instance always passed first.
 */
package unnamed;

public class PropertyAccessor2 extends ReflectivePropertyReference2 {
    public PropertyAccessor2(Class owner, String name, String signature, int flags) {
        super(ReceiverConstants.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object instance) {
        PropertyGetter getter = getGetter();
        // The getter gets the instance as its only argument.
        Object[] arguments = {instance};
        return ((Invocable) getter).call(arguments);
    }

    @Override
    public void set(Object instance, Object value) {
        PropertySetter setter = getSetter();
        // The setter gets the instance first and then the new value.
        Object[] arguments = {instance, value};
        ((Invocable) setter).call(arguments);
    }
}
