/*
 * Hook that the Hilt component is cast to; analysis.BaseHiltFragment calls onDataReady once.
 */
package analysis;

public interface Injectable {
    void onDataReady();


}
