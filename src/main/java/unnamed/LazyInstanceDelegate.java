/*
 * Lazily builds one DelegatingSource per delegate the first time the property is read, using
 * double-checked locking. Later reads return the cached instance without taking the lock. The
 * build calls the producer with the application context and turns its list into the only init
 * task. It then wraps a storage source, that task, the serializer and the scope in a
 * CoroutineFunction inside two DelegatingSource layers.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;

public final class LazyInstanceDelegate implements PropertyDelegate {
    /**
     * Must be volatile so that the unlocked read in getValue sees a fully built instance that
     * another thread published.
     */
    public volatile DelegatingSource instance;
    public final String name;
    public final MediaSearcher serializer;
    public final SingleArgFunction producer;
    public final CoroutineScope scope;
    public final Object lock;

    public LazyInstanceDelegate(String name, MediaSearcher serializer, SingleArgFunction producer, CoroutineScope scope) {
        this.name = name;
        this.serializer = serializer;
        this.producer = producer;
        this.scope = scope;
        this.lock = new Object();
    }

    @Override
    public final Object getValue(Object obj, PropertyReference propertyReference) {
        DelegatingSource delegatingSource;
        Context context = (Context) obj;
        propertyReference.getClass();
        DelegatingSource current = this.instance;
        // Fast path: once the instance is set, no locking happens.
        if (current != null) {
            return current;
        }
        synchronized (this.lock) {
            // The check is repeated under the lock because another thread may have built the
            // instance between the first read and getting the lock.
            if (this.instance == null) {
                // The application context is used, so the instance does not hold on to the Context
                // passed in by the caller.
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                // The producer runs only inside this locked block, and only while no instance
                // exists. If it or anything after it throws, the instance stays null and the next
                // read tries again.
                List producedList = (List) this.producer.invoke(applicationContext);
                ContextProducer contextProducer = new ContextProducer(applicationContext, this, (byte) 0);
                Object companion = StorageSource.Companion;
                CapabilityMapper mapper = CapabilityMapper.INSTANCE;
                ProducerAdapter producerAdapter = new ProducerAdapter(contextProducer, (byte) 2);
                StoreSerializer storeSerializer = StoreSerializer.INSTANCE;
                StorageSource storage = new StorageSource(mapper, storeSerializer, producerAdapter);
                List initTasks = CollectionUtils.listOf(new AerialFetchContinuation(producedList, null, (byte) 4));
                this.instance = new DelegatingSource(new DelegatingSource(new CoroutineFunction(storage, initTasks, this.serializer, this.scope)));
            }
            delegatingSource = this.instance;
            delegatingSource.getClass();
        }
        return delegatingSource;
    }
}
