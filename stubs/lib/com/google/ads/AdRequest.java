/*
 * Stand-in for the ad service's AdRequest (Google AdMob): a request that asks for nothing.
 */
package com.google.ads;

public class AdRequest {
}
