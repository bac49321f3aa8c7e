/* Stand-in for the MoPub SDK, which the registry does not serve: it lets the app's code run and shows no real ads. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
