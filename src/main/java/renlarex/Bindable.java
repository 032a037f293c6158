/*
 * Callback the register-date fragment calls once on its component at first attach.
 */
package renlarex;

public interface Bindable {
    void bind();
}
