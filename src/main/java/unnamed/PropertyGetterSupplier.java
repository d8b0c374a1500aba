/*
 * Supplies one of two values, chosen by id. Id 0 returns the owner's configured property getter,
 * creating a default one typed from the settings if none exists, and any other id returns
 * ResultUtils.build(owner, true).
 */
package unnamed;

public final class PropertyGetterSupplier implements ConnectionAction {
    public final byte id;
    public final PropertyOwner owner;

    public PropertyGetterSupplier(PropertyOwner propertyOwner, byte id) {
        this.id = id;
        this.owner = propertyOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                PropertyOwner propertyOwner = this.owner;
                PropertySettings settings = propertyOwner.getDescriptor().getSettings();
                PropertyGetter getter = settings.getGetter();
                // The created getter is not stored back into the settings, so each call with no
                // configured getter builds a new one.
                if (getter == null) {
                    getter = GetterFactory.createGetter(propertyOwner.getDescriptor().getSettings(), GetterOptions.DEFAULT);
                    getter.setReturnType(propertyOwner.getDescriptor().getSettings().getType());
                }
                return getter;
            default:
                return ResultUtils.build(this.owner, true);
        }
    }
}
