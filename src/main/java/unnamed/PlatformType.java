/*
 * Two platform kinds: unknown, or Android with Firebase.
 */
package unnamed;

public enum PlatformType {
    UNKNOWN,
    ANDROID_FIREBASE
}
