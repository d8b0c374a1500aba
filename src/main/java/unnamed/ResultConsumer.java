package unnamed;

/**
 * A callback that receives one AsyncResult each time accept is called.
 */
public interface ResultConsumer
{
    void accept(AsyncResult asyncresult);
}
