/*
 * Wraps one fixed value together with a mutable dirty flag.
 */
package app.dialog;

// === Box（值包装类）===
public final class Box<T> {
    public final T value;             // 实际存储的值
    public boolean dirty = false;
    
    public Box(T value) {
        this.value = value;
    }
}
