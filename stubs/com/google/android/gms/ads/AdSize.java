/* Stand-in for Google Play Services ads: AdSize, only the SMART_BANNER constant. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
