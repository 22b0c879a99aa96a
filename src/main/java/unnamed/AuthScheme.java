/*
 * Wraps an authentication scheme name in an immutable object, with BASIC and BEARER as shared
 * instances and several accessors that all return that name. Also holds two static helpers: an
 * HSL-to-RGB converter that packs the channels into one int, and a lookup that resolves a named
 * file in an Archive3 and builds models from it through SceneLocation. Methods with a try block
 * rethrow any RuntimeException through ErrorHelper.wrapException with a fixed label.
 */
package unnamed;

public class AuthScheme {
    final static AuthScheme BASIC = new AuthScheme("Basic");

    final static AuthScheme BEARER = new AuthScheme("Bearer");

    final String scheme;

    final static int PADDING = 8;

    final static int TIMEOUT_SECONDS = 40;

    public static final int VERSION = 2;

    String schemeName(byte check) {
        try {
            return this.scheme;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qj.ak(" + ')');
        }
    }
    public static final int hslToRgb(double hue, double saturation, double lightness) {
        try {
            double r = lightness;
            double g = lightness;
            double b = lightness;
            // With zero saturation all channels keep the lightness, giving gray; lightness 0.5
            // gives 128 per channel, packed as 8421504 (0x808080).
            if (0.0D != saturation) {
                double q;
                if (lightness < 0.5D) {
                    q = lightness * (saturation + 1.0D);
                } else {
                    q = lightness + saturation - saturation * lightness;
                }

                double p = lightness * 2.0D - q;
                // Red uses hue shifted forward a third and blue hue shifted back a third, each
                // wrapped into 0 to 1; green uses hue as given.
                double tempR = 0.3333333333333333D + hue;
                if (tempR > 1.0D) {
                    tempR--;
                }

                double tempB = hue - 0.3333333333333333D;
                if (tempB < 0.0D) {
                    tempB++;
                }

                // Every channel follows one piecewise curve: rising from p to q over the first
                // sixth, holding q up to one half, falling to p by two thirds, then p.
                if (tempR * 6.0D < 1.0D) {
                    r = p + (q - p) * 6.0D * tempR;
                } else if (tempR * 2.0D < 1.0D) {
                    r = q;
                } else if (tempR * 3.0D < 2.0D) {
                    r = p + (q - p) * (0.6666666666666666D - tempR) * 6.0D;
                } else {
                    r = p;
                }

                if (6.0D * hue < 1.0D) {
                    g = p + (q - p) * 6.0D * hue;
                } else if (2.0D * hue < 1.0D) {
                    g = q;
                } else if (hue * 3.0D < 2.0D) {
                    g = p + (q - p) * (0.6666666666666666D - hue) * 6.0D;
                } else {
                    g = p;
                }

                if (tempB * 6.0D < 1.0D) {
                    b = p + (q - p) * 6.0D * tempB;
                } else if (tempB * 2.0D < 1.0D) {
                    b = q;
                } else if (3.0D * tempB < 2.0D) {
                    b = p + (q - p) * (0.6666666666666666D - tempB) * 6.0D;
                } else {
                    b = p;
                }
            }

            // Example: hue 0, saturation 1, lightness 0.25 gives q 0.5 and p 0, so red 0.5, green
            // and blue 0; red becomes 128 and the packed result is 128 << 16, 8388608.
            int rInt = (int)(256.0D * r);
            int gInt = (int)(g * 256.0D);
            int bInt = (int)(b * 256.0D);
            int packedRGB = bInt + (gInt << 8) + (rInt << 16);
            return packedRGB;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qj.ak(" + ')');
        }
    }
    /**
     * When the file is missing, a check of 1 or more throws; otherwise the method returns null.
     * When the file exists, the group id for name, held in count, selects the group, and subName
     * selects the file within it.
     */
    public static GameCanvas[] findEntries(Archive3 archive, String name, String subName, byte check) {
        try {
            // The existence check comes first so getGroupId and getFileId run only for a name and
            // subName the archive reports as present.
            if (!archive.hasFile(name, subName, (byte) -81)) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                int count = archive.getGroupId(name, (byte) 1);
                return SceneLocation.buildModels(archive, count, archive.getFileId(count, subName, -792008869), 321423357);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qj.ah(" + ')');
        }
    }
    /**
     * getScheme, getAuthScheme, getSchemeName, getHeaderValue and schemeName all return the same
     * field.
     */
    String getScheme() {
        return this.scheme;
    }
    String getAuthScheme() {
        return this.scheme;
    }
    String getSchemeName() {
        return this.scheme;
    }
    String getHeaderValue() {
        return this.scheme;
    }
    AuthScheme(String scheme) {
        this.scheme = scheme;
    }
}
