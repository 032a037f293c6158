/*
 * Callback the kidney-check fragment calls once on its component at first attach.
 */
package renlarex;

public interface Initializable {
    void initialize();
}
