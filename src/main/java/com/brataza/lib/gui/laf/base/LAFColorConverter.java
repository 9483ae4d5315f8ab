/*
 * Converts colors between sRGB in 0..255, CIE XYZ scaled to 0..100 and CIE L*a*b* relative to the
 * D65 white point, each held as a three-element double array. Every method writes into the
 * caller's output array, allocating one when it is null, and returns null when the input is null.
 * The RGB to LAB and LAB to RGB conversions go through XYZ.
 */
package com.brataza.lib.gui.laf.base;

public class LAFColorConverter {

    /**
     * Reciprocals are stored so the conversions multiply rather than divide; REF_X and REF_Z and
     * their inverses are the X and Z of the reference white, whose Y is 100.
     */
    private static final double INV_REF_X = 1 / 95.047, INV_REF_Z = 1 / 108.883,
            CUBE_ROOT_EXPONENT = (1d / 3.0d), HUNDRED = 100,
            XYZ_SCALE = 0.01, LAB_OFFSET = 16 / 116d, LAB_INVERSE_SLOPE = 1 / 7.787d, 
            LAB_L_SCALE = 1 / 116d, LAB_LINEAR_B_SCALE = 1/500d, LAB_LINEAR_S_SCALE = 1/200d,
            SRGB_ENCODE_EXPONENT = 1/2.4, SRGB_DECODE_SCALE = 1/1.055,
            BYTE_SCALE = 1/255d , LINEAR_RGB_SCALE = 12.92,
            LINEAR_RGB_DECODE_SCALE = 100 / 12.92,
            REF_X = 95.047,
            REF_Z = 108.883;

    /**
     * Maps r, g, b in 0..255 to X, Y, Z in 0..100; white 255, 255, 255 linearizes to 100 per
     * channel and gives Y = 100, X ≈ 95.05, Z ≈ 108.88.
     */
    public static double[] convertRGBtoXYZ(double[] rgb, double[] xyz) {
        if (rgb != null) {
            if (xyz == null) xyz = new double[3];

            // Werte werden nicht begrenzt, Farben außerhalb des Würfels sind möglich
            double r = rgb[0] * BYTE_SCALE;
            double g = rgb[1] * BYTE_SCALE;
            double b = rgb[2] * BYTE_SCALE;

            // sRGB-Gamma entfernen, Ergebnis linear im Bereich 0..100
            r = r > 0.04045 ? HUNDRED * Math.pow(( r + 0.055 ) * SRGB_DECODE_SCALE, 2.4) : r * LINEAR_RGB_DECODE_SCALE;
            g = g > 0.04045 ? HUNDRED * Math.pow(( g + 0.055 ) * SRGB_DECODE_SCALE, 2.4) : g * LINEAR_RGB_DECODE_SCALE;
            b = b > 0.04045 ? HUNDRED * Math.pow(( b + 0.055 ) * SRGB_DECODE_SCALE, 2.4) : b * LINEAR_RGB_DECODE_SCALE;

            // 0..100 r,g,b    >>
            // Annahmen: XYZ mit Bezug auf D65 / 2° Betrachtung,
            //      daher WP: 0.95047, 1.0, 1.08883
            xyz[0] = r * 0.412453  + g *  0.35758   + b * 0.180423;
            xyz[1] = r * 0.212671  + g *  0.71516   + b * 0.072169;
            xyz[2] = r * 0.019334  +  g *  0.119193 +  b * 0.950227;
            // >> 0..100 X, Y, Z

            return xyz;
        }

        return null;
    }

    public static double[] convertXYZtoRGB(double[] xyz, double[] rgb) {
        if (xyz != null) {
            if (rgb == null) rgb = new double[3];

            // Scaling by 0.01 brings X, Y, Z back to about 0..1, so the matrix yields linear r, g,
            // b in 0..1.
            double x = xyz[0] * XYZ_SCALE;
            double y = xyz[1] * XYZ_SCALE;
            double z = xyz[2] * XYZ_SCALE;

            double r = x *  3.2404813432    +   y * -1.5371515163   +   z * -0.4985363262;
            double g = x * -0.96925495      +   y *  1.8759900015   +   z *  0.0415559266;
            double b = x *  0.0556466391    +   y * -0.2040413384   +   z *  1.0573110696;

            // sRGB-Gamma anwenden
            r = ( r > 0.0031308d ) ? 1.055 * Math.pow(r, SRGB_ENCODE_EXPONENT) - 0.055 : LINEAR_RGB_SCALE * r;
            g = ( g > 0.0031308d ) ? 1.055 * Math.pow(g, SRGB_ENCODE_EXPONENT) - 0.055 : LINEAR_RGB_SCALE * g;
            b = ( b > 0.0031308d ) ? 1.055 * Math.pow(b, SRGB_ENCODE_EXPONENT) - 0.055 : LINEAR_RGB_SCALE * b;

            // Negative or overshooting channels are clamped to 0..255 and rounded but kept in the
            // double array; the reference white comes back as 255, 255, 255.
            rgb[0] = (int) Math.round(Math.min(Math.max(r * 255, 0), 255));
            rgb[1] = (int) Math.round(Math.min(Math.max(g * 255, 0), 255));
            rgb[2] = (int) Math.round(Math.min(Math.max(b * 255, 0), 255));

            return rgb;
        }
        return null;
    }

    public static double[] convertXYZtoLAB(double[] xyz, double[] lab) {
        if (xyz != null) {
            if (lab == null) {
                lab = new double[3];
            }

            // Y needs only the 0.01 scale because the reference Y is 100; X and Z are divided by
            // the white point's X and Z.
            double xr = xyz[0] * INV_REF_X;
            double yr = xyz[1] * XYZ_SCALE;
            double zr = xyz[2] * INV_REF_Z;

            double fx = xr > 0.008856 ? Math.pow(xr, CUBE_ROOT_EXPONENT) : 7.787 * xr + (16.0 / 116.0);
            double fy = yr > 0.008856 ? Math.pow(yr, CUBE_ROOT_EXPONENT) : 7.787 * yr + (16.0 / 116.0);
            double fz = zr > 0.008856 ? Math.pow(zr, CUBE_ROOT_EXPONENT) : 7.787 * zr + (16.0 / 116.0);

            // All three inputs are read before lab is written, so lab may be the xyz array itself.
            // For the reference white every ratio is 1, so L = 100 and a = b = 0; for black f =
            // 16/116 gives L = 0.
            lab[0] = 116 * fy - 16;
            lab[1] = 500 * (fx - fy);
            lab[2] = 200 * (fy - fz);

            return lab;
        }
        return null;
    }

    public static double[] convertLABtoXYZ(double[] lab, double[] xyz) {
		   if (lab != null) {
			   if (xyz == null) xyz = new double[3];

		       // Inverts the forward formulas: fy comes from L, then fx and fz are offset from fy
		       // by a/500 and b/200.
		       double fy = (( lab[0] + 16 ) * LAB_L_SCALE );
               double fx = lab[1] * LAB_LINEAR_B_SCALE + fy;
               double fz = fy - lab[2] * LAB_LINEAR_S_SCALE;

		       // Cubes at or below 0.008856 take the linear segment; L = 0 gives fy = 16/116,
		       // whose cube is about 0.0026, so yr = 0.
		       double xr = ( Math.pow(fx, 3) > 0.008856 ) ? Math.pow(fx, 3) : ( fx - LAB_OFFSET ) * LAB_INVERSE_SLOPE;
		       double yr = ( Math.pow(fy, 3) > 0.008856 ) ? Math.pow(fy, 3) : ( fy - LAB_OFFSET ) * LAB_INVERSE_SLOPE;
		       double zr = ( Math.pow(fz, 3) > 0.008856 ) ? Math.pow(fz, 3) : ( fz - LAB_OFFSET ) * LAB_INVERSE_SLOPE;
		       xyz[0] = xr * REF_X;
		       xyz[1] = yr * HUNDRED;
		       xyz[2] = zr * REF_Z;
		       return xyz;
		   }
		   return null;
    }

    public static double[] convertRGBtoLAB(double[] rgb, double[] lab) {
        if (lab == null) {
            lab = new double[3];
        }

        // lab serves as the XYZ buffer and is then converted in place; with null rgb both steps
        // return null.
        double[] bridge = convertRGBtoXYZ(rgb, lab);
        bridge = convertXYZtoLAB(bridge, bridge);
        return bridge;
    }

    public static double[] convertLABtoRGB(double[] lab, double[] rgb) {
        if (rgb == null) {
            rgb = new double[3];
        }
        
        // The XYZ step allocates a temporary array; with null lab the result is null and the rgb
        // allocated above is dropped.
        return convertXYZtoRGB(convertLABtoXYZ(lab, null), rgb);
    }

}
