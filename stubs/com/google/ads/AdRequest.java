// Stand-in for the ad service's ad request, as the game builds it. It carries nothing.
package com.google.ads;

public class AdRequest {
}
