package com.ctrip.fx.ubt.missile.client;

import java.util.Map;

/**
 * Stand-in for the UBT method-hook interface (com.ctrip.fx.ubt.missile, not served by any
 * registry): before() runs ahead of a hooked method and its result is handed to after().
 */
public interface MethodWrapper {
    Map<String, Object> before(Object thiz, Object... args);

    void after(Map<String, Object> ret, Object thiz, Object retVal, Object... args);
}
