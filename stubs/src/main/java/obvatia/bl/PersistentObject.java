/* Stand-in for the ABSSolute application server: the base of its objects, equal when of one class with one ID. */
package obvatia.bl;

import java.io.Serializable;

public class PersistentObject implements Serializable {

    private final long id;

    public PersistentObject(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((PersistentObject) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
