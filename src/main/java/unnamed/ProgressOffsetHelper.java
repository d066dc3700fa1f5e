/*
 * Supplies a ValueAnimation target that is computed fresh each time as the owner's j plus k.
 */
package unnamed;

class ProgressOffsetHelper extends ValueAnimation {
    final av owner9;

    ProgressOffsetHelper(final av button) {
        super(button);
        owner9 = button;
    }

    @Override
    protected float getTargetValue() {
        return owner9.j + owner9.k;
    }
}
