// Stand-in for the TopOn ad SDK: an ad failure.
package com.anythink.core.api;

public class AdError {
}
