package unnamed;

import java.util.Random;

/** Fractal gradient noise over a plane: octaves of lattice noise, each of twice the scale and twice the weight of the one before (as OctaveNoise). */
public class PerlinNoise {
    private final OctaveNoise.Octave[] octaves;

    public PerlinNoise(Random random, int count) {
        this.octaves = new OctaveNoise.Octave[count];
        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new OctaveNoise.Octave(random);
        }
    }

    /** The noise at one point of the plane. */
    public double noise(double x, double z) {
        double sum = 0.0D;
        double scale = 1.0D;
        for (OctaveNoise.Octave octave : this.octaves) {
            sum += octave.noise(x * scale, 0.5D, z * scale) / scale;
            scale /= 2.0D;
        }
        return sum;
    }

    /** The noise over a w*d area from (x, z), steps scaled by sx and sz, times amplitude; index ix + iz * w. */
    public double[] getRegion(double[] out, double x, double z, int w, int d, double sx, double sz, double amplitude) {
        if (out == null || out.length < w * d) {
            out = new double[w * d];
        }
        for (int iz = 0; iz < d; ++iz) {
            for (int ix = 0; ix < w; ++ix) {
                out[ix + iz * w] = this.noise((x + ix) * sx, (z + iz) * sz) * amplitude;
            }
        }
        return out;
    }
}
