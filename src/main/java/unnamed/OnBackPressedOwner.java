package unnamed;

/**
 * A lifecycle owner that also exposes its back-press dispatcher.
 */
public interface OnBackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
