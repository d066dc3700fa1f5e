/*
 * INSTANCE is created when this class is first initialized, which the first getInstance call
 * triggers.
 */
package unnamed;

class TbPayManagerHolder {

    static final TbPayManager INSTANCE = new TbPayManager();
}
