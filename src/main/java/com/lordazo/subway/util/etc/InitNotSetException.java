/*
 * Unchecked exception with a fixed message saying initialization must run first.
 */
package com.lordazo.subway.util.etc;

public class InitNotSetException extends RuntimeException {

    public InitNotSetException() {
        super("You must Init the library first!!");
    }
}
