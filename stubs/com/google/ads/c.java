// Stand-in for the ad service's ad request, under the name the game calls. It carries nothing.
package com.google.ads;

public class c {
}
