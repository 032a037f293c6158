/*
 * Callback contract that receives a ClientAssertion once one is available.
 */
package app.auth5;

import r10.one.auth.ClientAssertion;

public interface AssertionCallback {
    void onAssertion(ClientAssertion assertion);
}
