/*
 * Unchecked exception with no message or cause, so callers need not declare it.
 */
package org.cymevio.exceptions;

public class InvalidCounterException extends RuntimeException{

    public InvalidCounterException(){
        super();
    }
}
