package app.sleeptime.detail;

/**
 * OnAttachListener - Fragment 注入回调接口，在 onAttach() 时调用
 */
public interface OnAttachListener {

    /**
     * Called at most once per fragment, guarded by the injected flag in HiltBaseFragment.
     */
    void onInjected();
}
