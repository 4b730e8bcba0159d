/*
 * Callback that receives a result of any type, as an Object, through handlerTResult.
 */
package com.lordazo.subway.util.etc;

public interface HandlerTResult {
    void handlerTResult(Object resArr);
}
