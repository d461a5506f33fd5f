/*
 * Head of a JSON package, keyed by type, version and the common list. equals and hashCode cover
 * all three, comparing common element by element through List.equals. That lets a Header serve as
 * a map key, so bodies with equal heads collect under one entry.
 */
package com.ctrip.ubt.mobile.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Head of a UBT JSON package: type and version, and the common values shared by its bodies.
 * Equal headers (type, version and common) share one package.
 */
public class Header implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String version;
    /**
     * Mutable through addCommon. Changing it after the header is used as a hash key changes its
     * hash, and the entry can no longer be found.
     */
    private List<Object> common = new ArrayList<>();

    public Header(String type, String version) {
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Object> getCommon() {
        return common;
    }

    public void addCommon(Object item) {
        common.add(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Header)) {
            return false;
        }
        Header h = (Header) o;
        // Null-safe: two null types or two null versions count as equal.
        return (type == null ? h.type == null : type.equals(h.type))
                && (version == null ? h.version == null : version.equals(h.version))
                && common.equals(h.common);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal headers always get equal hashes.
        int result = type == null ? 0 : type.hashCode();
        result = result * 31 + (version == null ? 0 : version.hashCode());
        return result * 31 + common.hashCode();
    }
}
