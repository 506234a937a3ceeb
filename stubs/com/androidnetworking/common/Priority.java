// Stand-in for Fast Android Networking: request priority (downloads here are not queued).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
