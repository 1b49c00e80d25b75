package unnamed;

public class TargetSmoother
{
    private Vec3 target = null;
    private long lastUpdateTime = System.currentTimeMillis();

    public Vec3 updateTarget(double x, double y, double z)
    {
        String[] checks = ReflectionGuard.getChecks();

        if (checks == null)
        {
            return this.target;
        }

        if (this.target == null)
        {
            this.target = new Vec3(x, y, z);
            return this.target;
        }
        else
        {
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastUpdateTime;

            if (elapsed == 0L)
            {
                return this.target;
            }
            else
            {
                this.lastUpdateTime = now;

                // Within 0.004 on every axis: the current target is kept as it is
                if (Math.abs(x - this.target.x) < 0.004D && Math.abs(y - this.target.y) < 0.004D && Math.abs(z - this.target.z) < 0.004D)
                {
                    return this.target;
                }

                double factor = ArrayUtils2.clamp((double)elapsed * 0.001D, 0.0D, 1.0D);
                double dx = x - this.target.x;
                double dy = y - this.target.y;
                double dz = z - this.target.z;
                this.target = new Vec3(this.target.x + dx * factor, this.target.y + dy * factor, this.target.z + dz * factor);
                return this.target;
            }
        }
    }
}
