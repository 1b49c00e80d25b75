package unnamed;

import java.util.Random;

/**
 * Fractal gradient noise: octaves of lattice gradient noise, each of twice the scale and twice the weight of the
 * one before, seeded from the generator's random.
 */
public class OctaveNoise {
    private final Octave[] octaves;

    public OctaveNoise(Random random, int count) {
        this.octaves = new Octave[count];
        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new Octave(random);
        }
    }

    /** The noise over a w*h*d grid from (x, y, z), steps scaled by sx, sy, sz; index (ix * d + iz) * h + iy. */
    public double[] generateNoise(double[] out, int x, int y, int z, int w, int h, int d, double sx, double sy, double sz) {
        if (out == null || out.length < w * h * d) {
            out = new double[w * h * d];
        }
        java.util.Arrays.fill(out, 0, w * h * d, 0.0D);
        double scale = 1.0D;
        for (Octave octave : this.octaves) {
            int i = 0;
            for (int ix = 0; ix < w; ++ix) {
                for (int iz = 0; iz < d; ++iz) {
                    for (int iy = 0; iy < h; ++iy) {
                        out[i++] += octave.noise(wrap((x + ix) * sx * scale), wrap((y + iy) * sy * scale), wrap((z + iz) * sz * scale)) / scale;
                    }
                }
            }
            scale /= 2.0D;
        }
        return out;
    }

    /** The noise over a w*d grid in one plane; index ix * d + iz. */
    public double[] generateNoise2D(double[] out, int x, int z, int w, int d, double sx, double sz, double exponent) {
        return this.generateNoise(out, x, 10, z, w, 1, d, sx, 1.0D, sz);
    }

    // keeps large coordinates small enough for the lattice to stay exact
    private static double wrap(double value) {
        long whole = (long) Math.floor(value);
        return value - whole + whole % 16777216L;
    }

    /** One octave: gradients at the points of an integer lattice, blended smoothly between them. */
    static class Octave {
        private final int[] perm = new int[512];
        private final double ox;
        private final double oy;
        private final double oz;

        Octave(Random random) {
            this.ox = random.nextDouble() * 256.0D;
            this.oy = random.nextDouble() * 256.0D;
            this.oz = random.nextDouble() * 256.0D;
            for (int i = 0; i < 256; ++i) {
                this.perm[i] = i;
            }
            for (int i = 0; i < 256; ++i) {
                int j = random.nextInt(256 - i) + i;
                int t = this.perm[i];
                this.perm[i] = this.perm[j];
                this.perm[j] = t;
                this.perm[i + 256] = this.perm[i];
            }
        }

        double noise(double x, double y, double z) {
            x += this.ox;
            y += this.oy;
            z += this.oz;
            int fx = MathUtil.floor(x);
            int fy = MathUtil.floor(y);
            int fz = MathUtil.floor(z);
            x -= fx;
            y -= fy;
            z -= fz;
            int X = fx & 255, Y = fy & 255, Z = fz & 255;
            double u = fade(x), v = fade(y), t = fade(z);
            int a = this.perm[X] + Y, aa = this.perm[a] + Z, ab = this.perm[a + 1] + Z;
            int b = this.perm[X + 1] + Y, ba = this.perm[b] + Z, bb = this.perm[b + 1] + Z;
            return lerp(t, lerp(v, lerp(u, grad(this.perm[aa], x, y, z), grad(this.perm[ba], x - 1, y, z)),
                            lerp(u, grad(this.perm[ab], x, y - 1, z), grad(this.perm[bb], x - 1, y - 1, z))),
                    lerp(v, lerp(u, grad(this.perm[aa + 1], x, y, z - 1), grad(this.perm[ba + 1], x - 1, y, z - 1)),
                            lerp(u, grad(this.perm[ab + 1], x, y - 1, z - 1), grad(this.perm[bb + 1], x - 1, y - 1, z - 1))));
        }

        private static double fade(double t) {
            return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
        }

        private static double lerp(double t, double a, double b) {
            return a + t * (b - a);
        }

        private static double grad(int hash, double x, double y, double z) {
            int h = hash & 15;
            double u = h < 8 ? x : y;
            double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }
    }
}
