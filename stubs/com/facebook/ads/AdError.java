// Stand-in for the Audience Network ad SDK, which no registry here serves: it shows no ads.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
