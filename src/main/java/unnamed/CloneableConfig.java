/*
 * Small settings holder whose constructor defaults to an empty name, version 1, enabled and not
 * visible. clone, doClone and copy all lead into copyInternal, which uses Object.clone for a
 * shallow field-by-field copy.
 */
package unnamed;

import com.rennonix.ga.base.util.GenericTypeCloneable;

public class CloneableConfig implements GenericTypeCloneable {
    public boolean enabled;
    public String name;
    public int version;
    public boolean visible;

    public CloneableConfig() {
        this.name = "";
        this.version = 1;
        this.enabled = true;
        this.visible = false;
    }

    protected Object clone() throws CloneNotSupportedException {
        return copyInternal();
    }

    @Override
    public Object doClone() throws CloneNotSupportedException {
        return copy();
    }

    protected CloneableConfig copyInternal() throws CloneNotSupportedException {
        return (CloneableConfig) super.clone();
    }

    public CloneableConfig copy() throws CloneNotSupportedException {
        return copyInternal();
    }
}
