/*
 * Enum implementing m_2 with one constant, AppOpen, whose getValue returns "deep_link_app_open".
 */
package ge;

import app.events.m_2;

public enum c_2 implements m_2 {
    AppOpen("deep_link_app_open");
    
    private final String value;

    private c_2(String str) {
        this.value = str;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
