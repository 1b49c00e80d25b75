// Stand-in for the game engine's positioned sound base: the sound's id, volume, pitch, position and repeat.
package unnamed;

public abstract class Effect {
    protected final ResourceLocation id;
    protected float duration = 1.0F;
    protected float strength = 1.0F;
    protected float offsetX;
    protected float offsetY;
    protected float offsetZ;
    protected boolean looping;
    protected int repeatCount;
    protected Tweens.Interpolation interpolation = Tweens.Interpolation.LINEAR;

    protected Effect(ResourceLocation id) {
        this.id = id;
    }
}
