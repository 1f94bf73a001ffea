/*
 * Checked exception that carries only a status message.
 */
package com.lzy.okgo.exception;

public class LotusStatusException extends Exception{
    public LotusStatusException(String message) {
        super(message);
    }
}
