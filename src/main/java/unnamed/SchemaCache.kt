/*
 * Exposes _schemaCache as a read-only extension property on every Json.
 */
package unnamed

val Json.schemaCache
    get() = _schemaCache
