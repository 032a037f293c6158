/*
 * Receives its InAppMessagePresenter and a flag saying whether it may close.
 */
package app.imagepicker;

public interface PresenterHost {
    void setClosable(boolean z);

    void setPresenter(InAppMessagePresenter presenter);
}
