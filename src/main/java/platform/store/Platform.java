/*
 * Lists four runtime targets: Jvm, Native, Browser and Node.
 */
package platform.store;

public enum Platform {
    Jvm,
    Native,
    Browser,
    Node
}
