/*
 * Callback that receives a single String result through handleString.
 */
package com.lordazo.subway.util.etc;

public interface HandlerStringResult {
    void handleString(String str);
}
