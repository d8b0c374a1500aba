/*
 * StateHolder subclass holding one ServiceRef, set once at construction.
 */
package unnamed;

public final class ServiceHolder extends StateHolder {
    public final ServiceRef service;

    public ServiceHolder(ServiceRef serviceRef) {
        this.service = serviceRef;
    }
}
