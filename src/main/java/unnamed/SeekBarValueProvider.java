/*
 * Supplies a value animation with its target value, read live from the owner's j field on every
 * request.
 */
package unnamed;

class SeekBarValueProvider extends ValueAnimation {
    final av owner;

    SeekBarValueProvider(av owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected float getTargetValue() {
        return owner.j;
    }
}
