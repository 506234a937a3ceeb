// Stand-in for the TopOn ad SDK: information on a shown ad (never created here).
package com.anythink.core.api;

public class ATAdInfo {
}
