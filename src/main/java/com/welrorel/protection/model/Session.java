/*
 * Identifies a session by its id. Equality and hash go by the id alone, and two null ids count as
 * equal.
 */
package com.welrorel.protection.model;

import java.util.Objects;

public final class Session {
    public final String id;

    public Session(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Session && Objects.equals(id, ((Session) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
