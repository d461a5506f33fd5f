/*
 * Base view model with a no-op clean, an isValidate that always accepts, and a shallow clone.
 */
package ctrip.business;

import java.io.Serializable;

public class ViewModel implements Serializable, Cloneable {

    public ViewModel() {
        super();
    }

    public void clean() {
    }

    ///验证合法性
    public boolean isValidate() {
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ViewModel) super.clone();
    }
}
