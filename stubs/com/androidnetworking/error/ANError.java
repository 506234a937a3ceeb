// Stand-in for Fast Android Networking: a failed request (HTTP error status or I/O failure).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
