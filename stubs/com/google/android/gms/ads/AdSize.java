// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  public final int width;
  public final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** An adaptive banner: the given width, a height of about a tenth of it (50 to 90 dp). */
  public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
    return new AdSize(width, Math.max(50, Math.min(90, width / 10)));
  }
}
