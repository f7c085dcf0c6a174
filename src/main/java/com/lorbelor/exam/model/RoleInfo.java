/*
 * A role with an id and name; toString returns the name alone.
 */
package com.lorbelor.exam.model;


public class RoleInfo {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
