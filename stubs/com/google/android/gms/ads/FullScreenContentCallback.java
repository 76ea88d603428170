// Stand-in for the Google Mobile Ads SDK (not rebuilt here): callbacks of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError error) {
  }

  public void onAdShowedFullScreenContent() {
  }
}
