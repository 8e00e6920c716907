package org.cymevio.exceptions;

/**
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
public class NoTokenException extends RuntimeException {

    public NoTokenException(String msg) {
        super(msg);
    }
}
