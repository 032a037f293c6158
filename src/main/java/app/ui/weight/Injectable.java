/*
 * Hook that the Hilt component is cast to; app.ui.weight.BaseHiltFragment calls injectMembers
 * once.
 */
package app.ui.weight;

public interface Injectable {


    void injectMembers();
}
